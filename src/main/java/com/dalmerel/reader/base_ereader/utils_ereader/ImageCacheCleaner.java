/*
 * Clears Glide's memory and disk caches and deletes a cache folder under the external cache
 * directory. Each Glide call is routed by thread: memory clearing runs only on the main thread,
 * and disk clearing runs off it. Exceptions are printed and swallowed.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageCacheCleaner {
    public static ImageCacheCleaner instance;

    public static ImageCacheCleaner getInstance() {
        if (instance == null) {
            instance = new ImageCacheCleaner();
        }
        return instance;
    }

    public void clearMemoryCache(Context context) {
        try {
            // Off the main thread this does nothing, because Glide requires clearMemory to run on
            // the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void clearCache(Context context){
        clearDiskCache(context);
        clearMemoryCache(context);
        // Disk clearing may still be running on its own thread when this deletion starts, since
        // clearDiskCache does not wait for it.
        deleteRecursive( context.getExternalCacheDir() + File.separator + "image_manager_disk_cache",true);
    }


    public void clearDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // clearing the disk cache must not run on the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Works depth first. Children are deleted with delete=true, and a directory is removed only
     * once it is empty, so delete=false empties a directory but keeps it. A child that fails to
     * delete leaves its parent in place. Empty or null paths do nothing.
     */
    public final void deleteRecursive(String fileOrDirectory, boolean delete) {
        if (!TextUtils.isEmpty(fileOrDirectory)) {
            try {
                File fileOrDir = new File(fileOrDirectory);
                if (fileOrDir.isDirectory()) {
                    File[] listFiles = fileOrDir.listFiles();
                    for (File child : listFiles) {
                        deleteRecursive(child.getAbsolutePath(), true);
                    }
                }
                if (delete) {
                    if (!fileOrDir.isDirectory()) {
                        fileOrDir.delete();
                    } else if (fileOrDir.listFiles().length == 0) {
                        fileOrDir.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
