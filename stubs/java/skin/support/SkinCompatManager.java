// Stand-in for Android-skin-support (skin.support): set up once with its skin loaders; reads skin packages for them.
package skin.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;

import skin.support.content.res.SkinCompatResources;

/**
 * {@code SkinCompatManager.with(app).addLoader(..).setLoggable(..).setAsync(..).apply()}: the loaders
 * are kept by their type; apply() starts with the app's own resources as the skin.
 */
public final class SkinCompatManager {
    private static volatile SkinCompatManager instance;

    private final Context appContext;
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private boolean loggable;
    private boolean async;

    /** How a kind of skin is found and read (a skin file, an asset, resources of the app under other names). */
    public interface SkinLoaderStrategy {
        int getType();

        /** Loads the skin; returns its name when loaded, else null. */
        String loadSkinPath(Context context, String skinName);

        /** The entry name of resId in the skin, or null for the same name. */
        String getStringResource(Context context, String skinName, int resId);

        ColorStateList getColorResource(Context context, String skinName, int resId);

        Drawable getDrawableResource(Context context, String skinName, int resId);

        ColorStateList getTintResource(Context context, String skinName, int resId);
    }

    private SkinCompatManager(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static SkinCompatManager with(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) instance = new SkinCompatManager(context);
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    /** A loader for skins of its type; a later loader of the same type replaces it. */
    public SkinCompatManager addLoader(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager setLoggable(boolean loggable) {
        this.loggable = loggable;
        return this;
    }

    public SkinCompatManager setAsync(boolean async) {
        this.async = async;
        return this;
    }

    /** Ends the set-up: the app's own resources are the skin in use. */
    public void apply() {
        SkinCompatResources.getInstance().reset();
        if (loggable) Log.i("SkinCompatManager", strategies.size() + " skin loaders, " + (async ? "async" : "sync"));
    }

    /** The package name of the skin package at this path, or null. */
    public String getSkinPackageName(String skinPkgPath) {
        PackageInfo info = appContext.getPackageManager().getPackageArchiveInfo(skinPkgPath, PackageManager.GET_ACTIVITIES);
        return info != null ? info.packageName : null;
    }

    /** The resources of the skin package at this path, or null when it can't be read. */
    public Resources getSkinResources(String skinPkgPath) {
        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(skinPkgPath, 0);
            if (info == null || info.applicationInfo == null) return null;
            info.applicationInfo.sourceDir = skinPkgPath;
            info.applicationInfo.publicSourceDir = skinPkgPath;
            return pm.getResourcesForApplication(info.applicationInfo);
        } catch (Exception e) {
            if (loggable) Log.w("SkinCompatManager", "cannot read skin " + skinPkgPath, e);
            return null;
        }
    }
}
