package com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader;

/**
 * Order the H5 page hands over for payment; value is the product to pay for.
 */
public class H5OrderInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean extends ProductInfoBean {
    }
}
