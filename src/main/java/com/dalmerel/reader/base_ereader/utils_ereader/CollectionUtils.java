/*
 * Builds the path of a named folder inside the app's private files directory.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;

import java.io.File;

public abstract class CollectionUtils {

    /**
     * 应用私有目录下的子目录路径（不创建目录）
     */
    public static String getDirPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getPath();
    }

}
