/*
 * Cache helpers. A lazily created singleton picks a disk cache directory, sums the sizes of a file
 * tree and deletes files recursively. A static formatter turns a byte count into a two-decimal B,
 * KB, MB or GB string.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class CacheManager {//缓存管理器
    public volatile static CacheManager instance;

    /**
     * 格式化文件大小
     *
     * @param size 文件大小，计算单位为 byte
     * @return 格式化后的字符串
     */
    public static String formatFileSize(long size) {
        // Negative sizes return a message string rather than a size.
        if (size < 0) {
            return "shouldn't be less than zero!";
        } else if (size < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) size);
        } else if (size < (1 << 20)) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) size / (1 << 10));
        } else if (size < (1 << 30)) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) size / (1 << 20));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) size / (1 << 30));
        }
    }
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }
    public String getDiskCachePath(Context context) {
        // The external cache is preferred when storage is mounted read-write, and the internal
        // cache is used otherwise. Null is returned if neither yields a path.
        String cachePath = null;
        //检测SD卡mounted属性。返回mounted表示挂载为可读写
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File extCacheDir = context.getExternalCacheDir();
            if (extCacheDir != null) {
                cachePath = extCacheDir.getPath();
            }
        }
        if (cachePath == null) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            }
        }
        return cachePath;
    }
    /**
     * 计算文件或文件夹的大小
     */
    public long getFolderSize(File file) {
        long size = 0;
        if (file.isFile()) {//如果是文件直接返回文件长度
            return file.length();
        } else {
            // A missing path is neither a file nor a listable directory, so it counts as 0, as
            // does an unreadable directory.
            File[] children = file.listFiles();
            if (children != null){
                for (File child : children) {
                    size += getFolderSize(child);//递归调用
                }
            }
            return size;
        }
    }

    /**
     * With fileOrDir false the directory is emptied but path itself is kept; nested entries are
     * always removed. Directories are deleted only once empty, since File.delete cannot remove a
     * non-empty one. Any exception ends the call silently.
     */
    public void deleteFile(String path, boolean fileOrDir) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (fileOrDir) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
