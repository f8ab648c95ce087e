/*
 * Reads, clears and sets the system clipboard as plain text. getText and clearText reach the
 * clipboard service through the application from Utils.getApp(), while copyText uses the context
 * passed in.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public abstract class ClipboardUtils {

    public static CharSequence getText(){
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cm.getPrimaryClip();
        // With no clip, no items or a null coerced text, the result is "" rather than null.
        // coerceToText also turns URI or intent items into text.
        if (data == null) return "";

        if (data.getItemCount() > 0) {
            CharSequence text = data.getItemAt(0).coerceToText(Utils.getApp());
            if (text != null) {
                return text;
            }
        }
        return "";
    }

    /**
     * 清除剪切板
     */
    public static void clearText() {
        ClipboardManager cm = (ClipboardManager)Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);

        // Clearing means replacing the primary clip with an empty, unlabelled plain-text clip.
        cm.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /**
     * 复制到剪切板
     */
    public static void copyText(Context context, String copyTextLabel, String copyTextContent){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(
                copyTextLabel == null ? "data" : copyTextLabel,
                copyTextContent);
        cmb.setPrimaryClip(clipData);
    }


}
