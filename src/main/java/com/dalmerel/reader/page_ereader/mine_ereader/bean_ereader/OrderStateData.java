package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

/**
 * Answer of the order-state query, not wrapped in HttpResponse. data is the order's state as text.
 */
public class OrderStateData {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
