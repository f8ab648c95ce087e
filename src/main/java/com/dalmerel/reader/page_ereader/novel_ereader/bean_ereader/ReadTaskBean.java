/*
 * Describes one reading task: display texts, a command string, completion counts, a needed time,
 * task ids and types, and two lists of ReadAward entries. getAwardAmount is the one method with
 * logic: it picks an award amount by type from awardList, falling back to the single awardAmount
 * field. AwardType names the five award codes 0 to 4 that ReadAward.awardType uses, but nothing in
 * this class converts between them.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import com.blankj.utilcode.util.CollectionUtils;
import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.io.Serializable;
import java.util.List;

public class ReadTaskBean implements ViewBean {

    private String botHint;
    private String button;
    private String cmd;
    private String content;
    private String title;
    private String topHint;
    /**
     * adAwardClaimed and canAcceptAward are boxed Boolean and can be null, unlike the primitive
     * done flag; unboxing a null in a condition throws NullPointerException.
     */
    private Boolean adAwardClaimed;
    private Boolean canAcceptAward;
    private boolean done;
    /**
     * Of the two award lists, adAwardList only has a getter and setter here, while awardList feeds
     * getAwardAmount.
     */
    private List<ReadAward> adAwardList;
    private List<ReadAward> awardList;
    /**
     * Fallback amount, returned by getAwardAmount only when awardList has entries but none matches
     * the requested type.
     */
    private int awardAmount;
    private int awardType;
    private int cycleCount;
    private int doneCount;
    private int needTime;
    private int readType;
    private int taskId;
    private int taskType;

    public Boolean getAdAwardClaimed() {
        return adAwardClaimed;
    }

    public List<ReadAward> getAdAwardList() {
        return adAwardList;
    }

    /**
     * Scans awardList in order and returns the first entry whose type equals the argument. With
     * entries {1, 50} and {0, 20}, type 0 yields 20 and type 4 yields the awardAmount field. A
     * null or empty list yields 0 even if awardAmount is set.
     */
    public int getAwardAmount(int type) {
        // no award list: nothing to claim
        if (CollectionUtils.isEmpty(awardList)) {
            return 0;
        }
        // If several entries share a type, only the earliest one counts.
        for (int i = 0; i < awardList.size(); i++) {
            if (awardList.get(i).getAwardType() == type) {
                return awardList.get(i).getAwardAmount();
            }
        }

        // Reached only when the list is non-empty and no entry matched.
        return awardAmount;
    }

    public List<ReadAward> getAwardList() {
        return awardList;
    }

    public int getAwardType() {
        return awardType;
    }

    public String getBotHint() {
        return botHint;
    }

    public String getButton() {
        return button;
    }

    public Boolean getCanAcceptAward() {
        return canAcceptAward;
    }

    public String getCmd() {
        return cmd;
    }

    public String getContent() {
        return content;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getNeedTime() {
        return needTime;
    }

    public int getReadType() {
        return readType;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public String getTopHint() {
        return topHint;
    }

    public boolean isDone() {
        return done;
    }

    public void setAdAwardClaimed(Boolean adAwardClaimed) {
        this.adAwardClaimed = adAwardClaimed;
    }

    public void setAdAwardList(List<ReadAward> adAwardList) {
        this.adAwardList = adAwardList;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardList(List<ReadAward> awardList) {
        this.awardList = awardList;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setBotHint(String botHint) {
        this.botHint = botHint;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCanAcceptAward(Boolean canAcceptAward) {
        this.canAcceptAward = canAcceptAward;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public void setNeedTime(int needTime) {
        this.needTime = needTime;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopHint(String topHint) {
        this.topHint = topHint;
    }

    /**
     * Implements Serializable; its fields are public, so they can be read or set directly as well
     * as through the accessors.
     */
    public final static class ReadAward implements Serializable {

        /**
         * 奖励类型 0：coin；1：bonus；2：普通pass卡；3:特殊pass卡；4：积分
         */
        public int awardType;
        /**
         * 奖励数量
         */
        public int awardAmount;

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

    /**
     * Maps each award code to English and Chinese labels; getAwardType() gives the int that
     * getAwardAmount and ReadAward compare against.
     */
    public enum AwardType {
        COIN(0, "Coin", "金币"),
        BONUS(1, "Bonus", "书券"),
        PASS_CARD(2, "PassCard", "pass卡"),
        SPECIAL_PASS_CARD(3, "Special PassCard", "特殊pass卡"),
        POINT(4, "point", "积分");

        /**
         * Set only by the constructor, and no setters exist.
         */
        private int awardType;
        private String awardTypeEn;
        private String awardTypeCn;

        AwardType(int awardType, String awardTypeEn, String awardTypeCn) {
            this.awardType = awardType;
            this.awardTypeEn = awardTypeEn;
            this.awardTypeCn = awardTypeCn;
        }

        public int getAwardType() {
            return awardType;
        }

        public String getAwardTypeCn() {
            return awardTypeCn;
        }

        public String getAwardTypeEn() {
            return awardTypeEn;
        }
    }
}
