/*
 * Carries a product listing made of two account flags and a list of nested ItemsBean entries. Each
 * ItemsBean holds one purchasable item's type code, type name, price, product id, coin figures,
 * ratio, percent and tag. Both classes implement Parcelable and ViewBean. In each class,
 * writeToParcel and the Parcel constructor share one field order, and CREATOR calls that
 * constructor to rebuild an instance. After construction, state changes only through the setters.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.List;

public class ProductData implements Parcelable, ViewBean {
    private boolean isYearBought;

    private boolean isFirstBuy;

    /**
     * setItems stores the caller's list reference directly and getItems hands the same reference
     * back, so edits made through either one show up in this object.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public boolean isIsFirstBuy() {
        return isFirstBuy;
    }

    public boolean isYearBought() {
        return isYearBought;
    }

    public void setIsFirstBuy(boolean isFirstBuy) {
        this.isFirstBuy = isFirstBuy;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setYearBought(boolean yearBought) {
        isYearBought = yearBought;
    }

    /**
     * This is the only constructor, so building an instance needs a Parcel. It reads the single
     * byte that writeToParcel writes: any nonzero value gives true, so 1 reads back as true and 0
     * as false. Fields it does not read keep the Java defaults of false and null.
     */
    public ProductData(Parcel in) {
        isFirstBuy = in.readByte() != 0;
    }

    /**
     * Android looks up a public static field with exactly this name to unparcel the class.
     * newArray only allocates an array of the requested size filled with nulls.
     */
    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel in) {
            return new ProductData(in);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor. A value added here has to be read there
        // at the same position, or every later read picks up the wrong bytes.
        dest.writeByte((byte) (isFirstBuy ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One priced entry of the listing. Price and coin amounts are Strings, so this class does no
     * arithmetic on them, while handselRatio and percent are ints.
     */
    public static class ItemsBean  implements Parcelable, ViewBean {
        private boolean isBought;

        private int type;

        private String typeName;

        private String price;

        private String productId;
        private String coinValue;
        private String baseCoins;
        private String bonusValue;
        private String handselCoins;
        private int handselRatio;
        private int percent;
        private String tag;

        public boolean isBought() {
            return isBought;
        }

        public void setBought(boolean bought) {
            this.isBought = bought;
        }


        public String getBaseCoins() {
            return baseCoins;
        }

        public String getBonusValue() {
            return bonusValue;
        }

        public void setBaseCoins(String baseCoins) {
            this.baseCoins = baseCoins;
        }

        public void setBonusValue(String bonusValue) {
            this.bonusValue = bonusValue;
        }

        public String getCoinValue() {
            return coinValue;
        }

        public String getHandselCoins() {
            return handselCoins;
        }

        public int getHandselRatio() {
            return handselRatio;
        }

        public int getPercent() {
            return percent;
        }

        public void setCoinValue(String coinValue) {
            this.coinValue = coinValue;
        }

        public void setHandselCoins(String handselCoins) {
            this.handselCoins = handselCoins;
        }

        public void setHandselRatio(int handselRatio) {
            this.handselRatio = handselRatio;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }


        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Reads eleven values in writeToParcel's exact order: an int, seven strings, two ints,
         * then a string. Swapping two readString calls would, for example, put the price text into
         * typeName, and mixing up readInt and readString shifts every read after it.
         */
        public ItemsBean(Parcel in) {
            type = in.readInt();
            typeName = in.readString();
            price = in.readString();
            productId = in.readString();
            coinValue = in.readString();
            baseCoins = in.readString();
            bonusValue = in.readString();
            handselCoins = in.readString();
            handselRatio = in.readInt();
            percent = in.readInt();
            tag = in.readString();
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the parcel layout the constructor relies on. writeString accepts
            // null, and readString returns it as null, so unset Strings round-trip unchanged.
            dest.writeInt(type);
            dest.writeString(typeName);
            dest.writeString(price);
            dest.writeString(productId);
            dest.writeString(coinValue);
            dest.writeString(baseCoins);
            dest.writeString(bonusValue);
            dest.writeString(handselCoins);
            dest.writeInt(handselRatio);
           dest.writeInt(percent);
            dest.writeString(tag);
        }
    }
}
