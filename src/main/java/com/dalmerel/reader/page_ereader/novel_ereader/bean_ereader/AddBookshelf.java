/*
 * Plain holder for two int values, awardType and awardAmount, each with only a getter and setter
 * and no other logic; both stay 0 until set.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

public class AddBookshelf {
    private int awardType;
    private int awardAmount;

    public int getAwardAmount() {
        return awardAmount;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }
}
