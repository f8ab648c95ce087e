/*
 * Plain holder, usable wherever a ViewBean is expected, for an int discount and two boolean flags,
 * showDownload and showOff; each field has only a getter and setter and starts at 0 or false until
 * set.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class BatchUnlockButton implements ViewBean {
    private int discount;
    private boolean showDownload;
    private boolean showOff;

    public int getDiscount() {
        return discount;
    }

    public boolean isShowDownload() {
        return showDownload;
    }

    public boolean isShowOff() {
        return showOff;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    public void setShowOff(boolean showOff) {
        this.showOff = showOff;
    }
}
