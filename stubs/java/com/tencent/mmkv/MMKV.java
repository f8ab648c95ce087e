// Stand-in for MMKV (com.tencent:mmkv), whose native library can't load on the JVM: the store is kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Key-value store with the calls the app makes: {@link #initialize(Context)} once, then
 * {@link #defaultMMKV()} and its string-set getter and setter.
 */
public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Remembers the application context; returns the root directory of the store.
     */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        return new File(appContext.getFilesDir().getParentFile(), "shared_prefs").getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    /**
     * Returns a copy the caller may change and write back with {@link #putStringSet}.
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> stored = preferences.getStringSet(key, null);
        return stored != null ? new HashSet<>(stored) : defValue;
    }

    public boolean putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putStringSet(key, new HashSet<>(value));
        }
        return editor.commit();
    }
}
