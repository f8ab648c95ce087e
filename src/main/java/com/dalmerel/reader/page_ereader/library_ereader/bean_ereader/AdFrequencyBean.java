/*
 * Holds one optional flag whose getter reads an unset value as true, so only an explicit false
 * turns it off.
 */
package com.dalmerel.reader.page_ereader.library_ereader.bean_ereader;

public class AdFrequencyBean {
    private Boolean wnMotivateAdLimit;


    public Boolean getWnMotivateAdLimit() {
        // Null and TRUE both return true; only FALSE returns false.
        return wnMotivateAdLimit == null || wnMotivateAdLimit;
    }

    public void setWnMotivateAdLimit(Boolean wnMotivateAdLimit) {
        this.wnMotivateAdLimit = wnMotivateAdLimit;
    }
}
