/*
 * Holds two nullable Boolean flags with plain getters and setters; unlike the getter in
 * AdFrequencyBean, these return null unchanged rather than defaulting it.
 */
package com.dalmerel.reader.page_ereader.library_ereader.bean_ereader;

public class FbReportBean {
    private Boolean ad_valuable;
    private Boolean top_up;

    public Boolean getAd_valuable() {
        return ad_valuable;
    }

    public Boolean getTop_up() {
        return top_up;
    }

    public void setAd_valuable(Boolean ad_valuable) {
        this.ad_valuable = ad_valuable;
    }

    public void setTop_up(Boolean top_up) {
        this.top_up = top_up;
    }
}
