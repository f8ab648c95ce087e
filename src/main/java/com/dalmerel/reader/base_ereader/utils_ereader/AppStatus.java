/*
 * Process-wide holder for mode flags. Debug and release modes live on a lazily created singleton,
 * while globalFlag and secondaryFlag are static and shared without it.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

public class AppStatus {
    public static AppStatus instance;
    public static AppStatus getInstance(){
        // Double-checked creation: only the first caller that still sees null inside the lock
        // builds the instance.
        if(instance == null){
            synchronized (AppStatus.class){
                if(instance == null){
                    instance = new AppStatus();
                }
            }
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Both default to false and are set independently; nothing keeps them mutually exclusive.
     */
    public boolean debugMode;
    public boolean releaseMode;

    public boolean isReleaseMode() {
        return releaseMode;
    }

    public void   setReleaseMode(boolean releaseMode) {
        this.releaseMode = releaseMode;
    }
    public static boolean globalFlag;
    public static boolean secondaryFlag;

    public static boolean getGlobalFlag() {
        return globalFlag;
    }

    public static boolean getSecondaryFlag() {
        return secondaryFlag;
    }

    public static void setSecondaryFlag(boolean secondary) {
        secondaryFlag = secondary;
    }

    public static void setGlobalFlag(boolean globalFlag) {
        AppStatus.globalFlag = globalFlag;
    }

}
