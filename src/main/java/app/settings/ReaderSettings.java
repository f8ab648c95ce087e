/*
 * Holds reader settings read from SPUtils storage when the instance is created, and shares one
 * instance through a holder class. Only scroll speed writes back to storage; pageMode is read
 * once.
 */
package app.settings;

import com.blankj.utilcode.util.SPUtils;

public class ReaderSettings {
    /**
     * If a key is absent, the defaults apply: page mode 0 and scroll speed 15.
     */
    public int pageMode = SPUtils.getInstance().getInt("PageMode", 0);
    public int scrollSpeed = SPUtils.getInstance().getInt("scrollSpeed", 15);

    /**
     * The marker is ignored; this only delegates to the no-argument constructor.
     */
    public ReaderSettings(SettingsMarker marker) {
        this();
    }

    public static ReaderSettings getInstance() {
        return ReaderSettings.InstanceHolder.getInstance();
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
        SPUtils.getInstance().put("scrollSpeed", scrollSpeed);
    }

    public int getScrollSpeed() {
        return scrollSpeed;
    }

    public ReaderSettings() {
    }

    public abstract static class InstanceHolder {
        /**
         * Created when the holder class is first accessed.
         */
        public static final ReaderSettings INSTANCE = new ReaderSettings(null);


        public static ReaderSettings getInstance() {
            return ReaderSettings.InstanceHolder.INSTANCE;
        }
    }
}
