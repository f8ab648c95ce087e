/*
 * Works the same way as EntryNameResourceLoader, registering the app's own Resources under the
 * skin name, except that lookup names put the skin name first. Type 2 marks this order.
 */
package app.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public class NameEntryResourceLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getStringResource(Context context, String skinPackageName, int resId) {
        // Throws Resources.NotFoundException if the id has no entry in the app's resources.
        String entryName = context.getResources().getResourceEntryName(resId);
        // For skin "night" and entry "bg_main" this gives "night_bg_main", the reverse of the type
        // 1 loader.
        return skinPackageName + "_" + entryName;
    }

    @Override
    public String loadSkinPath(Context context, String skinPackageName) {
        // Always succeeds and returns the skin name, since only the app's built-in resources are
        // registered.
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
