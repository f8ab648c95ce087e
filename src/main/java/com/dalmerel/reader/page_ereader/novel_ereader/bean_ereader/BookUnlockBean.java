/*
 * Holds two int amounts, bonus and coin, and an autoUnlock flag, with plain getters and setters
 * and no other logic; unset fields read 0 and false.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class BookUnlockBean implements ViewBean {

    private int bonus;
    private int coin;
    private boolean autoUnlock;


    public int getBonus() {
        return bonus;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isAutoUnlock() {
        return autoUnlock;
    }

    public void setAutoUnlock(boolean autoUnlock) {
        this.autoUnlock = autoUnlock;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
