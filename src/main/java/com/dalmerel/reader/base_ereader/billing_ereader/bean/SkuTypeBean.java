/*
 * Mutable ViewBean that pairs a product id with a flag saying whether that product supports
 * subscriptions.
 */
package com.dalmerel.reader.base_ereader.billing_ereader.bean;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class SkuTypeBean implements ViewBean {

    /**
     * A fixed serial id keeps serialized instances from depending on a computed default.
     */
    private static final long serialVersionUID = -1434286269333780094L;
    private String productId;
    /**
     * Stays false until setSupportSubs is called.
     */
    private boolean supportSubs;

    public String getProductId() {
        return productId;
    }

    public boolean isSupportSubs() {
        return supportSubs;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSupportSubs(boolean supportSubs) {
        this.supportSubs = supportSubs;
    }

    @Override
    public String toString() {
        return "SkuTypeBean{" +
                "productId='" + productId + '\'' +
                ", supportSubs=" + supportSubs +
                '}';
    }
}
