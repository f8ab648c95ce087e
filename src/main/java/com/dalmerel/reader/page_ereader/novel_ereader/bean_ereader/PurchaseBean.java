package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

/**
 * The part of a Play purchase's original JSON the app reads: the account id it attached to the
 * purchase, which carries the order number.
 */
public class PurchaseBean {
    private String obfuscatedAccountId;

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
