/*
 * Writes one value into a caller-supplied SharedPreferences editor and commits it, and opens
 * private preference files by name.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefsUtils {

    public static void putValue(Context mContext, String key, Object obj, SharedPreferences.Editor editor){
        // A null value writes and commits nothing.
        if (obj == null){
            return;
        }

        if (obj instanceof String){
            editor.putString(key, (String) obj);
        } else if (obj instanceof Integer){
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean){
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float){
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long){
            editor.putLong(key, (Long)obj);
        } else {
            // Any other type, such as Double, is stored as its toString() text, so it can only be
            // read back with getString.
            editor.putString(key, obj.toString());
        }
        // commit writes synchronously on the calling thread, and its success flag is ignored here.
        editor.commit();
    }

    public static SharedPreferences getPrefs(Context mContext, String prefsName) {
        // Returns null for a null context, while getEditor does not check its context.
        if (mContext == null) {
            return null;
        }
        return mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String prefsName) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.edit();
    }

}
