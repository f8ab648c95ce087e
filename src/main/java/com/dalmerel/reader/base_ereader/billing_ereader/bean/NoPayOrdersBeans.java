/*
 * Serializable container for the pending-order list. The outer type wraps one list, and each
 * nested entry carries an order id, the raw purchase data and a product id. The manager converts
 * it to and from JSON with Gson, so the field names set the stored format.
 */
package com.dalmerel.reader.base_ereader.billing_ereader.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 记录待补单的订单，订单处理完毕后再移除对应实体。
 */
public class NoPayOrdersBeans implements Serializable {

    /**
     * Can be null after Gson parses JSON that lacks this field, which is why the manager checks it
     * before adding.
     */
    private List<NoPayOrdersBean> noPayOrdersBeanList;

    public NoPayOrdersBeans(List<NoPayOrdersBean> noPayOrdersBeanList) {
        this.noPayOrdersBeanList = noPayOrdersBeanList;
    }

    public List<NoPayOrdersBean> getNoPayOrdersBeanList() {
        return noPayOrdersBeanList;
    }

    public void setNoPayOrdersBeanList(List<NoPayOrdersBean> noPayOrdersBeanList) {
        this.noPayOrdersBeanList = noPayOrdersBeanList;
    }

    @Override
    public String toString() {
        return "NoPayOrdersBeans{" +
                "noPayOrdersBeanList=" + noPayOrdersBeanList +
                '}';
    }

    /**
     * productId is not a constructor parameter; it stays null until setProductId is called.
     */
    public static class NoPayOrdersBean implements Serializable {

        /**
         * The accessors are named getOrderId and setOrderId, but Gson writes this value under the
         * field name kOrderId.
         */
        private String kOrderId;
        private String purchaseData;
        private String productId;

        public NoPayOrdersBean(String kOrderId, String purchaseData) {
            this.kOrderId = kOrderId;
            this.purchaseData = purchaseData;
        }

        public String getOrderId() {
            return kOrderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getPurchaseData() {
            return purchaseData;
        }

        public void setOrderId(String kOrderId) {
            this.kOrderId = kOrderId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPurchaseData(String purchaseData) {
            this.purchaseData = purchaseData;
        }
    }

}
