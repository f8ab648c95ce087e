/*
 * Mutable bean describing one purchasable product: integer type and charge-type codes, a type
 * name, a product id, a price kept as text, and coin and bonus amounts. Each field has a plain
 * getter and setter and no validation. toString prints all seven fields.
 */
package com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader;

public class ProductInfoBean {

    private int type;
    private int chargeType;
    private String typeName;
    private String productId;
    /**
     * Kept as a String rather than a number, so any formatting or currency text is stored as
     * given.
     */
    private String price;
    /**
     * coinValue and bonusValue are separate ints and are never summed here.
     */
    private int coinValue;
    private int bonusValue;

    public int getBonusValue() {
        return bonusValue;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getCoinValue() {
        return coinValue;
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

    public void setBonusValue(int bonusValue) {
        this.bonusValue = bonusValue;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setCoinValue(int coinValue) {
        this.coinValue = coinValue;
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as null, so empty and
        // unset values can be told apart.
        return "ProductInfoBean{" +
                "type=" + type +
                ", chargeType=" + chargeType +
                ", typeName='" + typeName + '\'' +
                ", productId='" + productId + '\'' +
                ", price='" + price + '\'' +
                ", coinValue=" + coinValue +
                ", bonusValue=" + bonusValue +
                '}';
    }
}
