/*
 * Holds a book's last-page reward state: the book id, a percentage, a reward amount, and two flags
 * for whether the reward can be received and whether it already has been.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

public class LastPageRewardVO {
    private int bookId;
    /**
     * The two booleans are set independently; nothing stops both being true or both being false.
     */
    private boolean isAlreadyReceive;
    private boolean isReceive;
    /**
     * percentage is a plain int with no enforced range, so values outside 0 to 100 are stored as
     * given.
     */
    private int percentage;
    private int reward;

    public int getBookId() {
        return this.bookId;
    }

    /**
     * The accessors use get and set with the is-prefixed field name, for example
     * getIsAlreadyReceive and setIsAlreadyReceive, rather than the usual boolean is form.
     */
    public boolean getIsAlreadyReceive() {
        return this.isAlreadyReceive;
    }

    public boolean getIsReceive() {
        return this.isReceive;
    }

    public int getPercentage() {
        return this.percentage;
    }

    public int getReward() {
        return this.reward;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setIsAlreadyReceive(boolean isAlreadyReceive) {
        this.isAlreadyReceive = isAlreadyReceive;
    }

    public void setIsReceive(boolean isReceive) {
        this.isReceive = isReceive;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * Lists all five fields, with the two flags in the order isReceive, then isAlreadyReceive.
     */
    public String toString() {
        return "LastPageRewardVO{bookId=" + this.bookId + ", percentage=" + this.percentage + ", reward=" + this.reward + ", isReceive=" + this.isReceive + ", isAlreadyReceive=" + this.isAlreadyReceive + '}';
    }
}
