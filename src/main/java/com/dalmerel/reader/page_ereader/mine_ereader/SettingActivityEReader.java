/*
 * Settings screen of the reader: when ready it shows the app version name and a cache size. Its
 * click handler sends each tapped row to an update check, another screen, a web page or a cache
 * wipe. onReady measures the cache folders into the public fields, and the clear-cache branch
 * later deletes those same folders, so onReady must run before a clear tap. getDiskCacheDir is a
 * static helper that builds a path ending in BOOK_SOURCE_PATH.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import config.WebConfig;
import app.mvp.DisposableManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.manager_ereader.AppUpdateManager;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.CacheManager;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageCacheCleaner;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;

import java.io.File;

/**
 * Needed because onViewClicked switches on R.id values, which lint flags when resource ids are not
 * final constants.
 */
@SuppressLint("NonConstantResourceId")
public class SettingActivityEReader extends BaseMvpActivity<DisposableManager> {

    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_delete_account)
    TextView tvDeleteAccount;
    /**
     * Set in onReady and reused by the clear-cache branch; null until onReady has run.
     */
    public File externalCacheDir;
    public File internalCacheDir;
    /**
     * Byte counts returned by CacheManager.getFolderSize; only internalCacheSize and dataDirSize
     * go into the total shown on screen.
     */
    public long externalCacheSize;
    public long internalCacheSize;
    /**
     * Subfolder name that getDiskCacheDir appends to whichever cache root it picks.
     */
    public static final String BOOK_SOURCE_PATH = "encrypt-files";
    public long dataDirSize;

    // Prefers the mounted external cache dir, falls back to the internal one.
    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            }
        }
        // Reached when storage isn't mounted or getExternalCacheDir returned null; the internal
        // dir is taken only if it exists on disk.
        if (cachePath == null) {
            File cacheDirFile = context.getCacheDir();
            if (cacheDirFile != null && cacheDirFile.exists()) {
                cachePath = cacheDirFile.getPath();
            }
        }
        // Example: with the cache root /x/cache the result is /x/cache/encrypt-files, joined with
        // the platform separator.
        return cachePath + File.separator + BOOK_SOURCE_PATH;
    }

    @Override
    public DisposableManager initPresenter() {
        return null;
    }

    @OnClick({
            R.id.tv_delete_account, R.id.ll_version_upgrade, R.id.ll_auto_unlock, R.id.ll_terms_of_service,
            R.id.ll_privacy_policy, R.id.tv_clear
    })
    public void onViewClicked(View view) {
        // Branches on the clicked view's id; each of the six ids listed in @OnClick has its own
        // case.
        switch (view.getId()) {
            case R.id.ll_version_upgrade:
                AppUpdateManager.getInstance().checkUpdate();
                break;
            case R.id.tv_delete_account:
                startActivity(new Intent(this, DeleteAccountActivityEReader.class));
                break;
            case R.id.ll_auto_unlock:
                AutoUnlockListActivityEReader.start(this);
                break;
            case R.id.ll_terms_of_service:
                // Builds the page address by appending a '#' route to WebConfig.baseUrl, then
                // opens it through Navigator; the privacy case below works the same way.
                String termsUrl = WebConfig.baseUrl + "#/termsOfService";
                Navigator.openUrl(this, termsUrl);
                break;
            case R.id.ll_privacy_policy:
                String privacyUrl = WebConfig.baseUrl + "#/privacyPolicy";
                Navigator.openUrl(this, privacyUrl);
                break;
            case R.id.tv_clear:
                // Relies on onReady having filled externalCacheDir and internalCacheDir, whose
                // toString gives their paths; each target is deleted with the flag set to true.
                CacheManager.getInstance().deleteFile(externalCacheDir.toString(), true);
                CacheManager.getInstance().deleteFile(internalCacheDir.toString(), true);
                CacheManager.getInstance().deleteFile(CacheManager.getInstance().getDiskCachePath(Utils.getApp()), true);

                // A second pass through the utility library over the internal, external and
                // disk-cache dirs, followed by the image cache and then the library's disk and
                // memory caches.
                CleanUtils.cleanInternalCache();
                CleanUtils.cleanExternalCache();
                CleanUtils.cleanCustomDir(CacheManager.getInstance().getDiskCachePath(Utils.getApp()));

                ImageCacheCleaner.getInstance().clearCache(Utils.getApp());

                CacheDiskStaticUtils.clear();
                CacheDiskUtils.getInstance().clear();
                CacheMemoryStaticUtils.clear();
                CacheMemoryUtils.getInstance().clear();

                // The label gets a fixed zero text; the folders are not measured again after the
                // deletes.
                tvCache.setText("0.00M");
                UiUtils.showToast("Clear Cache Successfully");
                break;
        }
    }


    @Override
    public void initViews() {
        // Only inflates the layout; the text views are filled later, in onReady.
        setContentView(R.layout.ereader_activity_setting);
    }

    @Override
    public void onReady() {
        super.onReady();
        // Shows "Version" followed directly by the version name with no space, e.g. Version1.2.3.
        tvNowVersion.setText("Version" + AppUtils.getAppVersionName());

        // Registers a fixed book id with the Web2AppProvider singleton each time this runs.
        Web2AppProvider.INSTANCE.addBookId("89141");

        // The paths come from the app context; the {pkg} path is used only when no external cache
        // dir is available.
        externalCacheDir = Utils.getApp().getExternalCacheDir() != null ? Utils.getApp().getExternalCacheDir() : new File("/sdcard/Android/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));
        internalCacheDir = Utils.getApp().getCacheDir();
        externalCacheSize = CacheManager.getInstance().getFolderSize(externalCacheDir);
        internalCacheSize = CacheManager.getInstance().getFolderSize(internalCacheDir);

        // Measures the folder whose path CacheManager.getDiskCachePath returns for the app
        // context.
        dataDirSize = CacheManager.getInstance().getFolderSize(new File(CacheManager.getInstance().getDiskCachePath(Utils.getApp())));
        // externalCacheSize is measured but not added here. Example: a 3,000,000-byte data dir and
        // a 1,000,000-byte internal cache give a 4,000,000-byte total, which formatFileSize turns
        // into the label text.
        long totalSize = dataDirSize + internalCacheSize;
        tvCache.setText(CacheManager.getInstance().formatFileSize(totalSize));

    }

}
