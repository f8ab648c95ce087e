/*
 * Keeps a list of orders still waiting to be completed, saved in preferences as one JSON string
 * under a single key. startCheckBilling reads the saved list, appends a new entry and writes the
 * whole list back. payComplete reads the list, removes the first entry with a matching order id
 * and writes it back. Both methods read through getNotCheckedBillingList, which turns the JSON
 * back into a NoPayOrdersBeans, so every change rewrites the full list.
 */
package com.dalmerel.reader.base_ereader.billing_ereader.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NoCompleteOrderManager {

    /**
     * Preference key that holds the whole pending list as JSON; every public method here reads or
     * writes only this key.
     */
    private final static String NO_COMPLETE_ORDER = "not_completed_order";

    /**
     * 创建一个补单实例
     */
    private static NoPayOrdersBeans.NoPayOrdersBean buildParOrder(String kOrderId, String orderData, String productId) {
        // The constructor already sets id and purchase data; the setters repeat them and add the
        // product id, which the constructor does not take. Any exception yields null.
        try {
            NoPayOrdersBeans.NoPayOrdersBean order = new NoPayOrdersBeans.NoPayOrdersBean(kOrderId, orderData);
            order.setOrderId(kOrderId);
            order.setPurchaseData(orderData);
            order.setProductId(productId);
            return order;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 没有补单完成 的订单列表
     */
    public static NoPayOrdersBeans getNotCheckedBillingList() {
        try {
            // A null default separates "never saved" from a saved list.
            String jsonData = SpUtils.getStringPref(NO_COMPLETE_ORDER, null);
            if (jsonData == null) {
                return null;
            }
            // A parse failure falls into the catch, so a corrupt stored string also reads as null,
            // like no data at all.
            return (NoPayOrdersBeans) GsonUtils.fromJson(jsonData, NoPayOrdersBeans.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 购买完成。移除补单列表的orderId
     */
    public static void payComplete(String kOrderId) {
        NoPayOrdersBeans noPayOrdersBeans = getNotCheckedBillingList();
        if (noPayOrdersBeans != null) {
            Iterator<NoPayOrdersBeans.NoPayOrdersBean> iterator = noPayOrdersBeans.getNoPayOrdersBeanList().iterator();
            while (iterator.hasNext()) {
                NoPayOrdersBeans.NoPayOrdersBean noPayOrdersBean = iterator.next();
                // equals is called on the argument, so kOrderId must be non-null; a stored entry
                // with a null id simply never matches.
                if (kOrderId.equals(noPayOrdersBean.getOrderId())) {
                    // The list is changed directly rather than through the iterator, and the
                    // return right after keeps the loop from advancing. Only the first match goes,
                    // so an id stored twice leaves one copy.
                    noPayOrdersBeans.getNoPayOrdersBeanList().remove(noPayOrdersBean);
                    // The write happens only on a match; an unknown id leaves storage untouched.
                    SpUtils.putPref(NO_COMPLETE_ORDER, GsonUtils.toJson(noPayOrdersBeans));
                    return;
                }
            }
        }
    }

    /**
     * 开始一个补单流程
     */
    public static void startCheckBilling(String kOrderId, String orderPurchase, String productId) {
        // If any argument is null, the call does nothing and nothing is stored.
        if (kOrderId != null && orderPurchase != null && productId != null) {
            try {
                NoPayOrdersBeans.NoPayOrdersBean order = buildParOrder(kOrderId, orderPurchase, productId);
                NoPayOrdersBeans noPayOrdersBeans = getNotCheckedBillingList();
                // This covers three cases: nothing saved yet, a saved list, or a saved object
                // whose list is null (JSON without that field). Each case ends with the new order
                // in the list.
                if (noPayOrdersBeans == null) {
                    List<NoPayOrdersBeans.NoPayOrdersBean> list = new ArrayList<>();
                    list.add(order);
                    noPayOrdersBeans = new NoPayOrdersBeans(list);
                } else if (noPayOrdersBeans.getNoPayOrdersBeanList() != null) {
                    noPayOrdersBeans.getNoPayOrdersBeanList().add(order);
                } else {
                    List<NoPayOrdersBeans.NoPayOrdersBean> list = new ArrayList<>();
                    list.add(order);
                    noPayOrdersBeans.setNoPayOrdersBeanList(list);
                }
                // There is no duplicate check, so calling twice with the same id stores two
                // entries. Any exception is swallowed and the earlier saved state stays.
                SpUtils.putPref(NO_COMPLETE_ORDER, GsonUtils.toJson(noPayOrdersBeans));
            } catch (Exception e) {
            }
        }
    }

}
