// Stand-in for AndroidAutoSize (me.jessyan:autosize): scales each activity's density so that the design width in dp spans the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Found through {@link #getInstance()}, which attaches to the running application: every activity is
 * adapted when it is created and again when it starts. The design size comes from the manifest's
 * {@code design_width_in_dp} / {@code design_height_in_dp} meta-data or from the setters.
 */
public final class AutoSizeConfig {
    private static volatile AutoSizeConfig instance;

    private Application application;
    private int designWidthInDp;
    private int designHeightInDp;
    private onAdaptListener adaptListener;
    private float initDensity;
    private float initScaledDensity;

    private AutoSizeConfig() {
    }

    /**
     * Unlike AndroidAutoSize, where the library's own content provider calls init() when the app
     * starts, this stub attaches on the first getInstance() call and finds the application through
     * ActivityThread by reflection. If that lookup fails, no callbacks are registered and nothing
     * is ever adapted.
     */
    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    AutoSizeConfig config = new AutoSizeConfig();
                    config.attach(currentApplication());
                    instance = config;
                }
            }
        }
        return instance;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.adaptListener = listener;
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void attach(Application app) {
        if (app == null) return;
        application = app;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidthInDp = meta.getInt("design_width_in_dp", 0);
                designHeightInDp = meta.getInt("design_height_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adapt(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    void adapt(Activity activity) {
        onAdaptListener listener = adaptListener;
        if (listener != null) listener.onAdaptBefore(activity, activity);
        applyTo(activity.getResources());
        if (application != null) applyTo(application.getResources());
        if (listener != null) listener.onAdaptAfter(activity, activity);
    }

    /** Sets the density that makes the design width fill the screen width; nothing without a design width. */
    void applyTo(Resources resources) {
        // Only the width is used: the design height is read and stored but never applied here,
        // whereas AndroidAutoSize can also adapt by height. Without a design width, this returns
        // silently and leaves the metrics unchanged.
        if (designWidthInDp <= 0 || initDensity <= 0) return;
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        float density = (float) screen.widthPixels / designWidthInDp;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * (initScaledDensity / initDensity);
    }
}
