/*
 * Holds read-only counts for an account-cancellation view: bonus, coin, free passes, points and
 * unlocked books.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

public class AccountCancellationInfo {
    /**
     * All fields are boxed Integers with getters only, so values that were never set stay null,
     * and unboxing one into an int throws NullPointerException.
     */
    private Integer bonus;
    private Integer coin;
    private Integer freePassCount;
    private Integer point;
    private Integer unlockedBooks;

    public Integer getBonus() {
        return this.bonus;
    }

    public Integer getCoin() {
        return this.coin;
    }

    public Integer getFreePassCount() {
        return this.freePassCount;
    }

    public Integer getPoint() {
        return this.point;
    }

    public Integer getUnlockedBooks() {
        return this.unlockedBooks;
    }
}
