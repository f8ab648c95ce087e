/*
 * Wraps one int coin amount for a day, which reads as 0 until set.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

public class DayCoinsModel {
    private int coinsValue;

    public int getCoinsValue() {
        return this.coinsValue;
    }

    public void setCoinsValue(int coinsValue) {
        this.coinsValue = coinsValue;
    }
}
