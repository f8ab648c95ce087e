/*
 * A skin strategy that loads nothing. Its type is -1, path and string lookups give the empty
 * string, and colour, drawable and tint lookups give null.
 */
package app.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import skin.support.SkinCompatManager;

public class EmptyResourceLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getStringResource(Context context, String skinPackageName, int resId) {
        return "";
    }

    @Override
    public String loadSkinPath(Context context, String skinPackageName) {
        // Unlike the null that AbstractResourceLoader returns on failure, this returns a non-null
        // empty string and registers no resources.
        return "";
    }

    @Override
    public ColorStateList getColorResource(Context context, String skinPackageName, int resId) {
        return null;
    }

    @Override
    public Drawable getDrawableResource(Context context, String skinPackageName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getTintResource(Context context, String skinPackageName, int resId) {
        return null;
    }
}
