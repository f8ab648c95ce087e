/*
 * Holds one purchase record: order number, item name, price text, a pay type code and three long
 * time values for buying, taking effect and expiring. It implements ViewBean and is a plain getter
 * and setter holder with no parcelling. No setter relates the time fields, so nothing here keeps
 * expireTime after effectiveTime.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class PurchaseHistoryBean implements ViewBean {

    private long effectiveTime;
    private String orderNo;
    /**
     * Kept as a String, so the text and format are exactly what the source supplied.
     */
    private String price;
    private long expireTime;
    private int payType;
    private String name;
    private long buyTime;

    public long getBuyTime() {
        return buyTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
