// Stand-in for Android-skin-support (skin.support): where skin files are kept.
package skin.support.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class SkinFileUtils {
    private SkinFileUtils() {
    }

    /** True when a skin file exists at this path. */
    public static boolean isSkinPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** The skins directory in the app's cache, made if missing. */
    public static String getSkinDir(Context context) {
        File dir = new File(context.getCacheDir(), "skins");
        if (!dir.isDirectory()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
