package app.reader.prefs;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;

import app.readtask.BookBackgroundManager;

/**
 * Reads and writes reader preferences through SpUtils, mostly against the store returned by
 * Utils.getApp().
 */
public class ReaderSettings{

    // 4 means the page mode has not been read from the preferences yet
    public int pageModeCache = 4;
    /**
     * Read once at construction; an unset key gives 15.
     */
    public int scrollSpeed = SPUtils.getInstance().getInt("scrollSpeed", 15);

    /**
     * The argument is ignored.
     */
    public ReaderSettings(SettingsBase settingsBase) {
        this();
    }

    public ReaderSettings() {}

    public abstract static class InstanceHolder {
        /**
         * The JVM creates this only when the holder is first used, and class initialization is
         * thread-safe.
         */
        public static final ReaderSettings INSTANCE = new ReaderSettings(null);

        public static ReaderSettings get() {
            return INSTANCE;
        }
    }

    public static ReaderSettings getInstance(){
        return InstanceHolder.get();
    }

    /**
     * Reads the store on every call with default 2 and never touches pageModeCache.
     */
    public int readPageMode(){
        return SpUtils.getIntPrefFrom(Utils.getApp(), "shared_book_page_mode", 2);
    }

    /**
     * The mode goes to a separate "_pre" key, but it also replaces the cached value that
     * getPageMode returns.
     */
    public void savePageModePre(int mode){
        SpUtils.putCache(Utils.getApp(), "shared_book_page_mode_pre", mode);
        pageModeCache = mode;
    }

    public int getPageStyleIndex(){
        return SpUtils.getIntPref("book_page_style_index", 1);
    }

    public int getTextFont(){
        return SpUtils.getIntPrefFrom(Utils.getApp(), "shared_book_text_font", 1);
    }

    public void setHorizontalGuideTips(boolean isShow){
        SpUtils.putCache(Utils.getApp(), "shared_h_book_guide_tips", isShow);
    }

    public void setSpacingRatio(float spacingRatio){
        SpUtils.putCache(Utils.getApp(), "shared_book_spacing_ratio", spacingRatio);
    }

    public int getTextSize(){
        return SpUtils.getIntPrefFrom(Utils.getApp(), "shared_book_text_size", 16);
    }

    public void setBrightness(int progress){
        SpUtils.putCache(Utils.getApp(), "shared_book_brightness", progress);
    }

    /**
     * The progress setBrightness stored (0..255), -1 when none was stored.
     */
    public int getBrightness(){
        return SpUtils.getIntPrefFrom(Utils.getApp(), "shared_book_brightness", -1);
    }

    public void setTextSize(int textSize){
        SpUtils.putCache(Utils.getApp(), "shared_book_text_size", textSize);
    }

    public boolean isVerticalGuideTips(){
        return SpUtils.getBooleanPrefFrom(Utils.getApp(), "shared_v_book_guide_tips", true);
    }

    public boolean isHorizontalGuideTips(){
        return SpUtils.getBooleanPrefFrom(Utils.getApp(), "shared_h_book_guide_tips", true);
    }

    public void setPageMode(int pageMode){
        SpUtils.putCache(Utils.getApp(), "shared_book_page_mode", pageMode);
        pageModeCache = pageMode;
    }

    public void setVerticalGuideTips(boolean isShow){
        SpUtils.putCache(Utils.getApp(), "shared_v_book_guide_tips", isShow);
    }

    public void setTextFont(int textFont){
        SpUtils.putCache(Utils.getApp(), "shared_book_text_font", textFont);
    }

    /**
     * Uses the background for the current style index; it is the night background when its
     * bgDarkMode is 0, taken from the color or the image depending on its type.
     */
    public boolean isNightBackground() {
        BookBackgroundBean bean = BookBackgroundManager.getInstance().getBackground(ReaderSettings.getInstance().getPageStyleIndex());
        if (bean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR) {
            return bean.getBackgroundColor().getBgDarkMode() == 0;
        } else {
            return bean.getBackgroundImage().getBgDarkMode() == 0;
        }
    }

    public void setPageStyleIndex(int pageStyleIndex){
        SpUtils.putCache(Utils.getApp(), "book_page_style_index",  pageStyleIndex);
    }

    /**
     * The night background switches to style index 1, any other to index 0.
     */
    public void togglePageStyle() {
        if (ReaderSettings.getInstance().isNightBackground()) {
            ReaderSettings.getInstance().setPageStyleIndex(1);
        } else {
            ReaderSettings.getInstance().setPageStyleIndex(0);
        }
    }

    public float getSpacingRatio() {
        return SpUtils.getFloatPrefFrom(Utils.getApp(), "shared_book_spacing_ratio", 0.8f);
    }

    /**
     * The store is read once, on the first call, with default 2; later calls return the cached
     * value.
     */
    public int getPageMode(){
        if(pageModeCache == 4){
            pageModeCache = SpUtils.getIntPrefFrom(Utils.getApp(), "shared_book_page_mode", 2);
        }
        return  pageModeCache;
    }

    /**
     * Persists under the same "scrollSpeed" key read at construction.
     */
    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
        SPUtils.getInstance().put("scrollSpeed", scrollSpeed);
    }

    public int getScrollSpeed() {
        return scrollSpeed;
    }

    /**
     * bgDarkMode 0 marks the night background (BookBackgroundManager.buildNightBackground), which
     * is the background isNightBackground answers true for.
     */
    public boolean isNightMode() {
        return isNightBackground();
    }

}
