/*
 * Plain ViewBean holder for one product entry. It keeps each value exactly as set, with a getter
 * and setter per field and no computation between them.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class BookProductBean implements ViewBean {
    /**
     * baseCoins and handselCoins are Strings, while coinValue, bonusValue and handselRatio are
     * ints; nothing here converts between them, so any parsing or formatting is left to the
     * callers.
     */
    private String baseCoins;
    private int bonusValue;
    private int coinValue;
    private String handselCoins;
    private int handselRatio;
    private int percent;
    /**
     * price and productId are Strings kept as given, with no currency or format handling in this
     * class.
     */
    private String price;
    private String productId;
    private String tag;
    private String typeName;
    
    /**
     * type is an int code and typeName a separate String; they are set independently, and nothing
     * here keeps them consistent.
     */
    private int type;

    public String getBaseCoins() {
        return baseCoins;
    }

    public int getBonusValue() {
        return bonusValue;
    }

    public int getCoinValue() {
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

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
		return type;
	}
    
	public String getTypeName() {
		return typeName;
	}
    public void setBaseCoins(String baseCoins) {
        this.baseCoins = baseCoins;
    }

    public void setBonusValue(int bonusValue) {
        this.bonusValue = bonusValue;
    }

    public void setCoinValue(int coinValue) {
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
		this.type = type;
	}
    
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
