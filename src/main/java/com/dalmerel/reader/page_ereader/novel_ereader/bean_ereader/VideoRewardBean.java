/*
 * Carries the result of a video reward. It holds the award text and type, a count of ad unlocks,
 * and the countdown and expiry values for an ad-free period. All of these are exposed through
 * plain getters and setters.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

public class VideoRewardBean {
    private String award;

    private int awardType;
    private int countAdUnlocked;
    private int noAdCountDown;
    /**
     * An int, while expireAt below is a long, so the two expiry values do not share a type.
     */
    private int noAdExpireAt;
    private long expireAt;

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getNoAdExpireAt() {
        return noAdExpireAt;
    }

    public void setNoAdExpireAt(int noAdExpireAt) {
        this.noAdExpireAt = noAdExpireAt;
    }

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }

    public void setCountAdUnlocked(int countAdUnlocked) {
        this.countAdUnlocked = countAdUnlocked;
    }

    public int getNoAdCountDown() {
        return noAdCountDown;
    }

    public void setNoAdCountDown(int noAdCountDown) {
        this.noAdCountDown = noAdCountDown;
    }

    /**
     * The accessors are named getExpiredAt and setExpiredAt while the field is expireAt. Callers
     * must use the accessor names.
     */
    public long getExpiredAt() {
        return expireAt;
    }

    public void setExpiredAt(long expireAt) {
        this.expireAt = expireAt;
    }

}
