/*
 * Holds the app configuration as four optional sections: general switches and links (Config),
 * chapter unlock costs, splash screen data and ad display settings. Each section is a static
 * nested class with plain getters and setters. ConfigBean only stores and returns references to
 * them, so any section is null until its setter runs. Primitive fields read as false or 0 when
 * never set, while the boxed Boolean and Integer fields read as null, so callers unboxing them
 * must check first.
 */
package com.dalmerel.reader.base_ereader.beans_ereader;

import java.io.Serializable;

public class ConfigBean implements Serializable {

    private Config config;
    private UnlockChapterConfig unlockChapterConfig;
    private Splash splash;

    /**
     * Returns the adConfig field declared below it; declaration order in the class has no effect
     * on the value.
     */
    public AdConfig getAdConfig() {
        return adConfig;
    }

    private AdConfig adConfig;

    public Config getConfig() {
        return config;
    }

    public Splash getSplash() {
        return splash;
    }

    public UnlockChapterConfig getUnlockChapterConfig() {
        return unlockChapterConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setSplash(Splash splash) {
        this.splash = splash;
    }

    public void setUnlockChapterConfig(UnlockChapterConfig unlockChapterConfig) {
        this.unlockChapterConfig = unlockChapterConfig;
    }

    /**
     * General switches, login options, links, welfare icon data and Facebook identifiers. Most
     * flags are primitive booleans that default to false, so an unset flag reads as switched off.
     */
    public static class Config {

        private String version;
        private int update;
        /**
         * The field keeps the is prefix while its accessors are isShareOpen and setShareOpen; the
         * same pattern holds for isFirstLoginPageOpen and isSignOpen.
         */
        private boolean isShareOpen;
        private boolean isFirstLoginPageOpen;
        private boolean isSignOpen;
        private boolean vest;

        public boolean isVest() {
            return vest;
        }

        public void setVest(boolean vest) {
            this.vest = vest;
        }

        public boolean isShareOpen() {
            return isShareOpen;
        }

        public void setShareOpen(boolean shareOpen) {
            isShareOpen = shareOpen;
        }

        public boolean isFirstLoginPageOpen() {
            return isFirstLoginPageOpen;
        }

        public void setFirstLoginPageOpen(boolean firstLoginPageOpen) {
            isFirstLoginPageOpen = firstLoginPageOpen;
        }

        public boolean isSignOpen() {
            return isSignOpen;
        }

        public void setSignOpen(boolean signOpen) {
            isSignOpen = signOpen;
        }

        private String serviceEmail;

        /**
         * Returns the same field as getOpenForceLogin below; being a boxed Boolean it can be null,
         * and an unboxing caller would get a NullPointerException.
         */
        public Boolean getIsOpenForceLogin() {
            return isOpenForceLogin;
        }

        /**
         * Read by two getters, getIsOpenForceLogin and getOpenForceLogin, and written by two
         * setters, setOpenForceLogin and setIsOpenForceLogin; all four act on this one field.
         */
        private Boolean isOpenForceLogin;
        private String downloadUrl;
        private String profileUrl;
        private boolean proxyFilter;
        private boolean facebookLogin;
        private boolean googleLogin;
        private boolean emailLogin;

        /**
         * signedIn is a separate field from isSignOpen and sign; each has its own accessors and
         * this class never keeps them in sync.
         */
        private boolean signedIn;
        private String welfareSvgIcon;
        private String welfareIcon;
        private String welfareGifIcon;
        private String welfareSelectedIcon;
        /**
         * Boxed, so it is null when unset, unlike the primitive fields around it.
         */
        private Integer welfareState;
        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * The Facebook identifiers are plain strings with getters and setters; nothing in this
         * class checks their contents.
         */
        private String facebookAppid;
        private String facebookClientToken;
        private String facebookHomepage;

        private String changeLog;

        public String getChangeLog() {
            return changeLog;
        }

        public void setChangeLog(String changeLog) {
            this.changeLog = changeLog;
        }

        public Boolean getOpenForceLogin() {
            return isOpenForceLogin;
        }

        public void setOpenForceLogin(Boolean openForceLogin) {
            isOpenForceLogin = openForceLogin;
        }

        public String getFacebookAppid() {
            return facebookAppid;
        }

        public String getFacebookClientToken() {
            return facebookClientToken;
        }

        public String getFacebookHomepage() {
            return facebookHomepage;
        }

        public void setFacebookClientToken(String facebookClientToken) {
            this.facebookClientToken = facebookClientToken;
        }

        public void setFacebookAppid(String facebookAppid) {
            this.facebookAppid = facebookAppid;
        }

        public void setFacebookHomepage(String facebookHomepage) {
            this.facebookHomepage = facebookHomepage;
        }

        public String getVersion() {
            return version;
        }

        public int getUpdate() {
            return update;
        }

        public String getServiceEmail() {
            return serviceEmail;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        /**
         * getProxyFilter and isProxyFilter both return the proxyFilter field, so either name gives
         * the same value.
         */
        public boolean getProxyFilter() {
            return proxyFilter;
        }

        public boolean isProxyFilter() {
            return proxyFilter;
        }

        public boolean isGoogleLogin() {
            return googleLogin;
        }

        public boolean isEmailLogin() {
            return emailLogin;
        }

        public boolean isSignedIn() {
            return signedIn;
        }

        public String getWelfareSvgIcon() {
            return welfareSvgIcon;
        }

        public String getWelfareIcon() {
            return welfareIcon;
        }

        public String getWelfareGifIcon() {
            return welfareGifIcon;
        }

        public String getWelfareSelectedIcon() {
            return welfareSelectedIcon;
        }

        public Integer getWelfareState() {
            return welfareState;
        }

        public boolean isFacebookLogin() {
            return facebookLogin;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setEmailLogin(boolean emailLogin) {
            this.emailLogin = emailLogin;
        }

        public void setFacebookLogin(boolean facebookLogin) {
            this.facebookLogin = facebookLogin;
        }

        public void setGoogleLogin(boolean googleLogin) {
            this.googleLogin = googleLogin;
        }

        /**
         * Writes the same field as setOpenForceLogin, so whichever of the two is called last
         * decides the value.
         */
        public void setIsOpenForceLogin(Boolean openForceLogin) {
            isOpenForceLogin = openForceLogin;
        }

        public void setProfileUrl(String profileUrl) {
            this.profileUrl = profileUrl;
        }

        public void setProxyFilter(boolean proxyFilter) {
            this.proxyFilter = proxyFilter;
        }

        public void setServiceEmail(String serviceEmail) {
            this.serviceEmail = serviceEmail;
        }

        public void setSignedIn(boolean signedIn) {
            this.signedIn = signedIn;
        }

        public void setUpdate(int update) {
            this.update = update;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWelfareGifIcon(String welfareGifIcon) {
            this.welfareGifIcon = welfareGifIcon;
        }

        public void setWelfareIcon(String welfareIcon) {
            this.welfareIcon = welfareIcon;
        }

        public void setWelfareSelectedIcon(String welfareSelectedIcon) {
            this.welfareSelectedIcon = welfareSelectedIcon;
        }

        public void setWelfareState(Integer welfareState) {
            this.welfareState = welfareState;
        }

        public void setWelfareSvgIcon(String welfareSvgIcon) {
            this.welfareSvgIcon = welfareSvgIcon;
        }
    }

    /**
     * Two integer costs for unlocking a chapter; both read 0 when never set.
     */
    public static class UnlockChapterConfig {

        /**
         * bonusCost and coinCost are independent; this class does not compare or combine them.
         */
        private int bonusCost;
        private int coinCost;

        public int getBonusCost() {
            return bonusCost;
        }

        public int getCoinCost() {
            return coinCost;
        }

        public void setBonusCost(int bonusCost) {
            this.bonusCost = bonusCost;
        }

        public void setCoinCost(int coinCost) {
            this.coinCost = coinCost;
        }
    }

    /**
     * Splash screen data: an image string, a cmd string, an id, a long time value and a skip flag,
     * all returned as stored.
     */
    public static class Splash {

        private String img;
        private String cmd;
        private int id;
        /**
         * Stored as long, so values beyond the int range are kept.
         */
        private long time;
        private boolean skip;

        public String getCmd() {
            return cmd;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public long getTime() {
            return time;
        }

        public boolean isSkip() {
            return skip;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setSkip(boolean skip) {
            this.skip = skip;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Four show flags (bannerShow, interShow, splashShow, nativeShow) and three int gap values;
     * all read false or 0 when unset.
     */
    public static class AdConfig {
        private boolean bannerShow;
        private boolean interShow;
        private boolean splashShow;
        private boolean nativeShow;
        /**
         * The gap values are plain ints with no range checks here, so zero or negative values pass
         * through unchanged to whatever reads them.
         */
        private int interAdGap;
        private int adGapSeconds;
        private int nativeAdGap;

        public int getAdGapSeconds() {
            return adGapSeconds;
        }

        public int getInterAdGap() {
            return interAdGap;
        }

        public int getNativeAdGap() {
            return nativeAdGap;
        }

        public boolean isBannerShow() {
            return bannerShow;
        }

        public boolean isInterShow() {
            return interShow;
        }

        public boolean isNativeShow() {
            return nativeShow;
        }

        public boolean isSplashShow() {
            return splashShow;
        }

        public void setAdGapSeconds(int adGapSeconds) {
            this.adGapSeconds = adGapSeconds;
        }

        public void setBannerShow(boolean bannerShow) {
            this.bannerShow = bannerShow;
        }

        public void setInterAdGap(int interAdGap) {
            this.interAdGap = interAdGap;
        }

        public void setInterShow(boolean interShow) {
            this.interShow = interShow;
        }

        public void setNativeAdGap(int nativeAdGap) {
            this.nativeAdGap = nativeAdGap;
        }

        public void setNativeShow(boolean nativeShow) {
            this.nativeShow = nativeShow;
        }

        public void setSplashShow(boolean splashShow) {
            this.splashShow = splashShow;
        }
    }
}
