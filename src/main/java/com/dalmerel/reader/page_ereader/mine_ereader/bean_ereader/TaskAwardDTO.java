/*
 * Plain holder for a task award: an award type code, a book id and an amount, all ints that
 * default to 0 and are set without validation.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

public class TaskAwardDTO {
    private int awardType;
    private int bookId;
    private int awardAmount;

    public int getAwardAmount() {
        return awardAmount;
    }

    public int getAwardType() {
        return awardType;
    }

    public int getBookId() {
        return bookId;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
