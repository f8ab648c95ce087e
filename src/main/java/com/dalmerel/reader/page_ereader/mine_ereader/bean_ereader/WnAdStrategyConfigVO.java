/*
 * Holds unlock state that the field comments tie to incentive video: an unlock switch, a type
 * code, a domain id, counts already unlocked and still available, the number needed per chapter, a
 * countdown and a url. The only constructor copies another instance and replaces its countdown, so
 * a new snapshot can carry a fresh countdown while the source stays unchanged. All later changes
 * go through setters, which store values without checks.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

public class WnAdStrategyConfigVO {
    private boolean wnMotivateAdUnlockSwitch;
    /**
     * 域名
     */
    private int domainId;
    private int type;

    /**
     * Calls getters on the argument, so passing null throws NullPointerException before any field
     * is set. Example: copying a source whose countdown is 30, with 10 as the argument, yields an
     * object with countdown 10 and every other field equal to the source's. The source keeps 30.
     */
    public WnAdStrategyConfigVO(WnAdStrategyConfigVO wnAdStrategyConfigVO, int countdown) {
        this.wnMotivateAdUnlockSwitch = wnAdStrategyConfigVO.getWnMotivateAdUnlockSwitch();
        this.type = wnAdStrategyConfigVO.getType();

        this.countdown = countdown;

        this.currentCount = wnAdStrategyConfigVO.getCurrentCount();
        this.singleChapterUnlockRequiredCount = wnAdStrategyConfigVO.getSingleChapterUnlockRequiredCount();
        this.wnMotivateAdAlreadyUnlockCount = wnAdStrategyConfigVO.getWnMotivateAdAlreadyUnlockCount();
        this.wnMotivateAdAbleUnlockCount = wnAdStrategyConfigVO.getWnMotivateAdAbleUnlockCount();
        this.url = wnAdStrategyConfigVO.getUrl();
        this.domainId = wnAdStrategyConfigVO.getDomainId();

        this.wnSingleChapterUnlockRequiredInformationCount = wnAdStrategyConfigVO.getWnSingleChapterUnlockRequiredInformationCount();
        // The boxed Boolean is copied as is, so a null in the source stays null rather than
        // becoming false.
        this.wnExternalInformationAdShow = wnAdStrategyConfigVO.getWnExternalInformationAdShow();

    }

    public boolean getWnMotivateAdUnlockSwitch() {
        return wnMotivateAdUnlockSwitch;
    }

    public int getDomainId() {
        return domainId;
    }

    public int getType() {
        return type;
    }

    public void setWnMotivateAdUnlockSwitch(boolean wnMotivateAdUnlockSwitch) {
        this.wnMotivateAdUnlockSwitch = wnMotivateAdUnlockSwitch;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public void setType(int type) {
        this.type = type;
    }

    //计时
    private int countdown;
    /**
     * 当前计数
     */
    private int currentCount;
    /**
     * 激励视频单章单次解锁所需数量
     */
    private int singleChapterUnlockRequiredCount;
    /**
     * 激励视频已解锁数量
     */
    private int wnMotivateAdAlreadyUnlockCount;
    /**
     * 激励视频当前可解锁数量
     */
    private int wnMotivateAdAbleUnlockCount;
    /**
     * 供详情或者阅读页面跳转使用
     */
    private String url;

    private int wnSingleChapterUnlockRequiredInformationCount;
    /**
     * A boxed Boolean, unlike the other flag here, so it can be null. Unboxing it, as in if
     * (getWnExternalInformationAdShow()), then throws NullPointerException. The same-named setting
     * in WnAdConfigVO is a primitive boolean, and the unlock count beside it is a String there but
     * an int here.
     */
    private Boolean wnExternalInformationAdShow;

    public int getCountdown() {
        return countdown;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getSingleChapterUnlockRequiredCount() {
        return singleChapterUnlockRequiredCount;
    }

    public int getWnMotivateAdAlreadyUnlockCount() {
        return wnMotivateAdAlreadyUnlockCount;
    }

    public int getWnMotivateAdAbleUnlockCount() {
        return wnMotivateAdAbleUnlockCount;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Changes countdown on this instance in place, whereas the copy constructor leaves the source
     * untouched and sets the new value on a fresh object.
     */
    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setSingleChapterUnlockRequiredCount(int singleChapterUnlockRequiredCount) {
        this.singleChapterUnlockRequiredCount = singleChapterUnlockRequiredCount;
    }

    public void setWnMotivateAdAlreadyUnlockCount(int wnMotivateAdAlreadyUnlockCount) {
        this.wnMotivateAdAlreadyUnlockCount = wnMotivateAdAlreadyUnlockCount;
    }

    public void setWnMotivateAdAbleUnlockCount(int wnMotivateAdAbleUnlockCount) {
        this.wnMotivateAdAbleUnlockCount = wnMotivateAdAbleUnlockCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public Boolean getWnExternalInformationAdShow() {
        return wnExternalInformationAdShow;
    }

    public int getWnSingleChapterUnlockRequiredInformationCount() {
        return wnSingleChapterUnlockRequiredInformationCount;
    }

    public void setWnExternalInformationAdShow(Boolean wnExternalInformationAdShow) {
        this.wnExternalInformationAdShow = wnExternalInformationAdShow;
    }

    public void setWnSingleChapterUnlockRequiredInformationCount(int wnSingleChapterUnlockRequiredInformationCount) {
        this.wnSingleChapterUnlockRequiredInformationCount = wnSingleChapterUnlockRequiredInformationCount;
    }



}
