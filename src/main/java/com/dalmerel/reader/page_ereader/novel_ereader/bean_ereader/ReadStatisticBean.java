/*
 * Holds two ints for today, a read time and an award amount, with plain getters and setters. Both
 * read 0 until set, and no unit conversion happens here.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

public class ReadStatisticBean {
    /**
     * todayReadTime : 1115
     * todayAwardAmount : 800
     */

    private int todayReadTime;
    private int todayAwardAmount;

    public int getTodayAwardAmount() {
        return todayAwardAmount;
    }

    public int getTodayReadTime() {
        return todayReadTime;
    }

    public void setTodayAwardAmount(int todayAwardAmount) {
        this.todayAwardAmount = todayAwardAmount;
    }

    public void setTodayReadTime(int todayReadTime) {
        this.todayReadTime = todayReadTime;
    }
}
