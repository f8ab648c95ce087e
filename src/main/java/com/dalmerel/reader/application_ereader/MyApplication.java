/*
 * Application subclass whose onCreate prepares process-wide state. Every process gets the static
 * instance and context and a fresh ViewModelStore, so the application itself can host ViewModels
 * that outlive any Activity. The rest runs only in the main process, as ProcessUtils reports it.
 * There the order is Firebase and Crashlytics, utilities, logging, books directory, WebView data
 * directory, skin loader, title bar defaults, screen adaptation, pending-order restore, the RxJava
 * error handler, the device manager, and MMKV last.
 */
package com.dalmerel.reader.application_ereader;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hjq.bar.TitleBar;
import com.dalmerel.reader.base_ereader.manager_ereader.DeviceManager;
import com.dalmerel.reader.base_ereader.utils_ereader.CollectionUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ProcessUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.exceptions.UndeliverableException;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import com.hjq.bar.initializer.LightBarInitializer;

import app.skin.loader.EntryNameResourceLoader;

import app.payment.PaymentPresenter;

import skin.support.SkinCompatManager;

import app.skin.loader.AssetResourceLoader;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends MultiDexApplication implements ViewModelStoreOwner {
    /**
     * INSTANCE and mContext are set in onCreate and stay null before it, so getAppContext also
     * returns null that early.
     */
    public static MyApplication INSTANCE;
    public static Context mContext;
    /**
     * Created in every process before the main-process check; getViewModelStore returns null if
     * asked before onCreate.
     */
    public ViewModelStore viewModelStore;

    public static Context getAppContext() {
        return mContext;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        mContext = this;
        viewModelStore = new ViewModelStore();
        //只在主进程中初始化
        if (ProcessUtils.isMainProcess(this)) {

            //FirebaseCrashlytics激活
            FirebaseApp.initializeApp(this);
            // FirebaseCrashlytics.getInstance needs the FirebaseApp initialized just above, so
            // these two lines must keep this order.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

            //初始化工具类
            Utils.init(this);

            //初始化Logger
            initLog();
            //初始化文件保存目录
            createBooksDir();
            //适配android p webview
            initWebViewDataDirectory();
            // Despite its name, initNetwork only configures SkinCompatManager.
            initNetwork();
            //初始化标题栏框架
            initTitleBar();

            //AndroidAutoSize 适配规则
            initAutoSize();

            new PaymentPresenter().restorePendingOrder();

            //RxJava 全局错误处理
            initRxErrorHandler();

            DeviceManager.INSTANCE.init();

            // MMKV is initialized last and only in the main process, so MMKV use must come after
            // this point in that process.
            MMKV.initialize(this);
        }
    }

    public final void initAutoSize() {
        // The listener runs before each adaptation, so the tablet check is repeated every time.
        // Example: a tablet gets a 667 by 375 dp design canvas, and any other device gets 375 by
        // 667 dp.
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                if (DeviceUtils.isTablet()) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(667);
                    AutoSizeConfig.getInstance().setDesignHeightInDp(375);
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(375);
                    AutoSizeConfig.getInstance().setDesignHeightInDp(667);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }
        });
    }

    public final void initLog() {
        LogUtils.getConfig().setGlobalTag("eReader");
        // With the switch off, LogUtils prints nothing, though the global tag is still set for
        // when it is turned on.
        LogUtils.getConfig().setLogSwitch(false);
    }


    /**
     * Loaders are added in order, AssetResourceLoader first and then EntryNameResourceLoader. Logging and async
     * are switched off before apply(), which ends the chain.
     */
    public final void initNetwork() {
        SkinCompatManager.with(this)
                .addLoader(new AssetResourceLoader())
                .addLoader(new EntryNameResourceLoader())
                .setLoggable(false)
                .setAsync(false)
                .apply();
    }


    /**
     * 初始化标题栏框架
     */
    public final void initTitleBar() {
        // Affects TitleBar instances created after this call; the light style stays and only the
        // title view becomes an AppCompatTextView.
        TitleBar.setDefaultInitializer(new LightBarInitializer() {

            @Override
            public TextView createTitleView(Context context) {
                return new AppCompatTextView(context);
            }
        });
    }

    /**
     * Only NullPointerException, IllegalArgumentException and IllegalStateException reach the
     * current thread's handler. Any other error, including UndeliverableException, is recorded
     * with Crashlytics and not rethrown.
     */
    public final void initRxErrorHandler() {

        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                // 无法投递的异常记录到 Crashlytics
                Throwable cause = e.getCause();
                // UndeliverableException wraps the real error, so its cause is recorded when
                // present and the wrapper otherwise.
                FirebaseCrashlytics.getInstance().recordException(cause != null ? cause : e);
            } else if ((e instanceof NullPointerException || e instanceof IllegalArgumentException)) {
                // 交给当前线程的 UncaughtExceptionHandler 处理
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
                // If getUncaughtExceptionHandler returns null, the error is neither forwarded nor
                // recorded.
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                }

            } else if (e instanceof IllegalStateException) {
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * 针对Android 9.0的后台的webview兼容性适配
     */
    public final void initWebViewDataDirectory() {
        try {
            // WebView.setDataDirectorySuffix exists only from API 28, so older versions skip the
            // step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName(this);
                // The default process is named after the package; only a differently named process
                // gets a suffix, keeping its WebView data apart.
                if (!getPackageName().equals(processName)) {//判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed so startup goes on without a suffix.
            e.printStackTrace();
        }
    }

    // 获取当前进程名
    public final String getProcessName(Context context) {
        // Returns the name of the running process whose pid equals this one; returns null for a
        // null context or when no entry matches.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public final void createBooksDir() {
        // File.mkdir creates only the last path component, so the parent of the books path must
        // already exist.
        File booksDir = new File(CollectionUtils.getDirPath(this, "books"));
        if (!booksDir.exists()) {
            booksDir.mkdir();
        }
    }
}
