/*
 * Skins the app from its own resources rather than a separate file. loadSkinPath registers the
 * app's Resources and package name under the skin name. getStringResource maps a resource id to a
 * name built as entry name, underscore, skin name. Type 1 distinguishes it from the name-first
 * variant.
 */
package app.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * resName_themeName
 */
public class EntryNameResourceLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getStringResource(Context context, String skinPackageName, int resId) {
        // getResourceEntryName throws Resources.NotFoundException for an id the app doesn't have.
        String entryName = context.getResources().getResourceEntryName(resId);
        // For an entry "bg_main" and skin "night" this gives "bg_main_night". A null skin name
        // gives "bg_main_null".
        return entryName + "_" + skinPackageName;
    }

    @Override
    public String loadSkinPath(Context context, String skinPackageName) {
        // No file is read, so this always registers and returns the skin name unchanged.
        SkinCompatResources.getInstance().register(context.getResources(), context.getPackageName(), skinPackageName, this);
        return skinPackageName;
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
