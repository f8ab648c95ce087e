/*
 * Holds advertising settings as flat fields with plain getters and setters and the default
 * constructor. The native, interScreen, banner and startScreen groups each pair a boolean show
 * switch with int day and hour settings, and all of these groups except native also carry a gap.
 * Other switches and counts sit alongside: an external-information switch, a motivate switch, a
 * welfare-page switch, stimulate day and hour values, and several counts held as Strings. No value
 * is derived or validated, and every getter returns its field unchanged.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

public class WnAdConfigVO {

    /**
     * These fields are primitives, so a setting never assigned stays false or 0. A zero gap or
     * hour therefore cannot be told apart from one that was never set.
     */
    private boolean wnNativeAdShow;
    private int startScreenGap;
    private int interScreenDay;
    private int interScreenHour;
    private int bannerHour;
    private int startScreenHour;
    private int nativeDay;
    private int nativeHour;
    private int bannerDay;
    private boolean wnBannerAdShow;
    private boolean wnScreenScreenAdShow;
    private int interScreenGap;
    private int bannerGap;
    private boolean wnInsertScreenAdShow;
    private int stimulateHour;
    private boolean wnWelfarePageAdShow;
    private int stimulateDay;
    private int startScreenDay;


    private String wnReaderPageNativeAdInterval; //阅读页原生信息流广告展示间隔章节
    private boolean wnExternalInformationAdShow; //外部信息条广告展示控制
    private String wnSingleChapterUnlockRequiredInformationCount; //单章完全解锁所需外部信息条广告数量
    private boolean wnMotivateAdShow; //激励广告展示控制
    /**
     * Like the interval and unlock count above, this count is a String rather than an int. A
     * caller needing a number must parse it, and Integer.parseInt throws NumberFormatException on
     * null or on non-digit text.
     */
    private String wnMotivateAdDailyCount;

    /**
     * Returns the primitive field, so an unset value reads as false, unlike the boxed field of the
     * same name in WnAdStrategyConfigVO.
     */
    public boolean getWnExternalInformationAdShow() {
        return wnExternalInformationAdShow;
    }

    public String getWnReaderPageNativeAdInterval() {
        return wnReaderPageNativeAdInterval;
    }

    public String getWnSingleChapterUnlockRequiredInformationCount() {
        return wnSingleChapterUnlockRequiredInformationCount;
    }

    public void setWnExternalInformationAdShow(boolean wnExternalInformationAdShow) {
        this.wnExternalInformationAdShow = wnExternalInformationAdShow;
    }

    public void setWnReaderPageNativeAdInterval(String wnReaderPageNativeAdInterval) {
        this.wnReaderPageNativeAdInterval = wnReaderPageNativeAdInterval;
    }

    public void setWnSingleChapterUnlockRequiredInformationCount(String wnSingleChapterUnlockRequiredInformationCount) {
        this.wnSingleChapterUnlockRequiredInformationCount = wnSingleChapterUnlockRequiredInformationCount;
    }

    //激励视频
    public boolean getWnMotivateAdShow() {
        return wnMotivateAdShow;
    }

    /**
     * Returns the raw String with no default applied, so an unset value is null.
     */
    public String getWnMotivateAdDailyCount() {
        return wnMotivateAdDailyCount;
    }

    public void setWnMotivateAdShow(boolean wnMotivateAdShow) {
        this.wnMotivateAdShow = wnMotivateAdShow;
    }

    public void setWnMotivateAdDailyCount(String wnMotivateAdDailyCount) {
        this.wnMotivateAdDailyCount = wnMotivateAdDailyCount;
    }

    //插屏
    public boolean getWnInsertScreenAdShow() {
        return wnInsertScreenAdShow;
    }

    /**
     * The gap, day and hour values are stored exactly as given. No range is enforced, and reading
     * them never consults the matching show switch.
     */
    public int getInterScreenGap() {
        return interScreenGap;
    }

    public int getInterScreenDay() {
        return interScreenDay;
    }

    public int getInterScreenHour() {
        return interScreenHour;
    }

    public void setWnInsertScreenAdShow(boolean wnInsertScreenAdShow) {
        this.wnInsertScreenAdShow = wnInsertScreenAdShow;
    }

    public void setInterScreenGap(int interScreenGap) {
        this.interScreenGap = interScreenGap;
    }

    public void setInterScreenDay(int interScreenDay) {
        this.interScreenDay = interScreenDay;
    }

    public void setInterScreenHour(int interScreenHour) {
        this.interScreenHour = interScreenHour;
    }

    //原生
    public boolean getWnNativeAdShow() {
        return wnNativeAdShow;
    }

    /**
     * The native group has day and hour values but no gap field.
     */
    public int getNativeDay() {
        return nativeDay;
    }

    public int getNativeHour() {
        return nativeHour;
    }

    public void setWnNativeAdShow(boolean wnNativeAdShow) {
        this.wnNativeAdShow = wnNativeAdShow;
    }

    public void setNativeDay(int nativeDay) {
        this.nativeDay = nativeDay;
    }

    public void setNativeHour(int nativeHour) {
        this.nativeHour = nativeHour;
    }

    //banner
    public boolean getWnBannerAdShow() {
        return wnBannerAdShow;
    }

    public int getBannerDay() {
        return bannerDay;
    }

    public int getBannerHour() {
        return bannerHour;
    }

    /**
     * Banner is one of the three groups with a gap value next to its day and hour.
     */
    public int getBannerGap() {
        return bannerGap;
    }

    public void setWnBannerAdShow(boolean wnBannerAdShow) {
        this.wnBannerAdShow = wnBannerAdShow;
    }

    public void setBannerDay(int bannerDay) {
        this.bannerDay = bannerDay;
    }

    public void setBannerHour(int bannerHour) {
        this.bannerHour = bannerHour;
    }

    public void setBannerGap(int bannerGap) {
        this.bannerGap = bannerGap;
    }

    //开屏
    public boolean getWnScreenScreenAdShow() {
        return wnScreenScreenAdShow;
    }

    public int getStartScreenGap() {
        return startScreenGap;
    }

    public int getStartScreenDay() {
        return startScreenDay;
    }

    public int getStartScreenHour() {
        return startScreenHour;
    }

    public void setWnScreenScreenAdShow(boolean wnScreenScreenAdShow) {
        this.wnScreenScreenAdShow = wnScreenScreenAdShow;
    }

    public void setStartScreenGap(int startScreenGap) {
        this.startScreenGap = startScreenGap;
    }

    public void setStartScreenDay(int startScreenDay) {
        this.startScreenDay = startScreenDay;
    }

    public void setStartScreenHour(int startScreenHour) {
        this.startScreenHour = startScreenHour;
    }

    /**
     * This switch stands alone, with no day, hour or gap values tied to it here.
     */
    public boolean getWnWelfarePageAdShow() {
        return wnWelfarePageAdShow;
    }

    public void setWnWelfarePageAdShow(boolean wnWelfarePageAdShow) {
        this.wnWelfarePageAdShow = wnWelfarePageAdShow;
    }


    /**
     * Stimulate day and hour have no show switch or gap of their own in this class.
     */
    public int getStimulateHour() {
        return stimulateHour;
    }

    public void setStimulateHour(int stimulateHour) {
        this.stimulateHour = stimulateHour;
    }

    public int getStimulateDay() {
        return stimulateDay;
    }

    public void setStimulateDay(int stimulateDay) {
        this.stimulateDay = stimulateDay;
    }

}
