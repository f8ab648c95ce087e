/*
 * Base skin-loading strategy for the skin-support library. A subclass supplies a file path for a
 * skin name. loadSkinPath then checks that the path is a skin file, asks SkinCompatManager for
 * that file's package name and Resources, and registers them with SkinCompatResources under the
 * skin name. Colour, drawable and tint lookups return null, and getStringResource and getType are
 * left to subclasses.
 */
package app.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinFileUtils;

public abstract class AbstractResourceLoader implements SkinCompatManager.SkinLoaderStrategy {

    public abstract String getSkinFilePath(Context context, String skinPackageName);

    /**
     * 加载皮肤
     */
    @Override
    public String loadSkinPath(Context context, String skinPackageName) {
        // A null or empty name is returned unchanged, with no file lookup or registration.
        if (TextUtils.isEmpty(skinPackageName)) {
            return skinPackageName;
        }
        //init skin file path
        String skinFilePath = getSkinFilePath(context, skinPackageName);
        if (SkinFileUtils.isSkinPath(skinFilePath)) {
            String pkgName = SkinCompatManager.getInstance().getSkinPackageName(skinFilePath);
            Resources resources = SkinCompatManager.getInstance().getSkinResources(skinFilePath);
            // Registration needs both loaded Resources and a non-empty package name. Otherwise
            // control falls through to the null result, which callers get back for any failed
            // load.
            if (resources != null && !TextUtils.isEmpty(pkgName)) {
                SkinCompatResources.getInstance().register(resources, pkgName, skinPackageName, this);
                // On success the original skin name is returned, not the file path.
                return skinPackageName;
            }
        }
        return null;
    }

    /**
     * 获取颜色选择器
     *
     * ColorStateList : 不同状态下对应着不同颜色的集合
     */
    @Override
    public ColorStateList getColorResource(Context context, String skinPackageName, int resId) {
        return null;
    }

    /**
     * 获取图片
     */
    @Override
    public Drawable getDrawableResource(Context context, String skinPackageName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getTintResource(Context context, String skinPackageName, int resId) {
        return null;
    }
}
