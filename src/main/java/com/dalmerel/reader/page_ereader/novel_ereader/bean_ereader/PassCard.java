/*
 * Holds two int counts, special and general, exposed only through getters; both read 0 until
 * filled.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

public class PassCard {
    /**
     * special : 0
     * general : 0
     */

    private int special;
    private int general;

    public int getGeneral() {
        return general;
    }

    public int getSpecial() {
        return special;
    }
}
