// Stand-in for the AIHelp customer-service SDK: no support service answers here, so its pages say so and no message ever arrives.
package net.aihelp.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * init() remembers the app's AIHelp domain and id; show() opens a help page (FAQ, contact form or
 * chat) as a dialog over the activity given; the unread count is that of the messages received
 * since the chat was last opened, which stays 0 as no service sends any.
 */
public final class AIHelpSupport {
    public static final String ENTRANCE_FAQ = "faq";
    public static final String ENTRANCE_CONTACT = "contact";
    public static final String ENTRANCE_CHAT = "chat";

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String domain;
    private static String appId;
    private static int unreadCount;

    private AIHelpSupport() {
    }

    public static synchronized void init(Context context, String domain, String appId) {
        if (context == null) throw new IllegalArgumentException("context is null");
        AIHelpSupport.domain = domain;
        AIHelpSupport.appId = appId;
    }

    public static synchronized boolean isInitialized() {
        return appId != null;
    }

    public static void show(Context context, String entrance) {
        if (!isInitialized()) {
            Log.w("AIHelpSupport", "show(" + entrance + ") before init");
            return;
        }
        String title = ENTRANCE_FAQ.equals(entrance) ? "Help center" : ENTRANCE_CHAT.equals(entrance) ? "Chat" : "Contact us";
        if (ENTRANCE_CHAT.equals(entrance) || ENTRANCE_CONTACT.equals(entrance)) {
            synchronized (AIHelpSupport.class) {
                unreadCount = 0;
            }
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Log.i("AIHelpSupport", title + ": no activity to show it in");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage("The AIHelp service (" + domain + ") cannot be reached from this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static synchronized void logout() {
        unreadCount = 0;
    }

    public static void fetchUnreadMessageCount(OnMessageCountArrivedCallback callback) {
        final int count;
        synchronized (AIHelpSupport.class) {
            count = unreadCount;
        }
        main.post(() -> callback.onMessageCountArrived(count));
    }
}
