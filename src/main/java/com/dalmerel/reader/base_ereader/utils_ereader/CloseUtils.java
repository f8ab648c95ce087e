/*
 * Forwards closeQuietly to the utilcode library's closeIOQuietly, passing the closeables through
 * unchanged.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import java.io.Closeable;

/**
 * 关闭流的工具类
 */
public abstract class CloseUtils {

    public static void closeQuietly(Closeable... closeables) {
        com.blankj.utilcode.util.CloseUtils.closeIOQuietly(closeables);
    }

}
