/*
 * Describes one VIP offer: id, type code and name, day count, product id, prices and coin values
 * as text, a tag, and a selection flag. It implements ViewBean and only stores and returns values.
 * Field declarations are scattered among the methods, which has no effect on behaviour. No setter
 * validates a value or ties fields together, so price and originalPrice change independently.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class VIPInfoListModel implements ViewBean {
    private String onceCoinValue;
    private int id;
    private String typeName;
    private String dayCoinValue;
    private String totalCoinValue;
    /**
     * Prices and coin values are Strings, so comparing or summing them needs parsing first.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    private String tag;
    private String originalPrice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Starts false and changes only through setSelected. Keeping a single selected entry across a
     * list is left to the caller, since nothing here clears the flag on other instances.
     */
    private boolean isSelected;

    public String getOnceCoinValue() {
        return onceCoinValue;
    }

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDayCoinValue() {
        return dayCoinValue;
    }

    public int getDays() {
        return days;
    }

    public String getTotalCoinValue() {
        return totalCoinValue;
    }

    public String getProductId() {
        return productId;
    }

    public void setOnceCoinValue(String once_coin_value) {
        this.onceCoinValue = once_coin_value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeName(String type_name) {
        this.typeName = type_name;
    }

    public void setDayCoinValue(String day_coin_value) {
        this.dayCoinValue = day_coin_value;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setTotalCoinValue(String total_coin_value) {
        this.totalCoinValue = total_coin_value;
    }

    public void setProductId(String product_id) {
        this.productId = product_id;
    }

    private int days;
    private String productId;
}
