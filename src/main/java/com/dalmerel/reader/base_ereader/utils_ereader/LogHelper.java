/*
 * Three logging methods with empty bodies, so any call has no effect.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

public abstract class LogHelper {

    public static void logDebug(String content) {
    }

    public static void logInfo(String content) {
    }

    public static void logError(String content) {
    }
}
