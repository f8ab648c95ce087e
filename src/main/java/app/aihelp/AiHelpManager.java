package app.aihelp;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;

import net.aihelp.init.AIHelpSupport;

import org.greenrobot.eventbus.EventBus;

import event.UnreadCountEvent;

/**
 * Customer service through the AIHelp SDK: the help center (FAQ), the contact form and the chat open
 * over the top activity; the count of unread answers is posted as an UnreadCountEvent for the Mine
 * tab's badge.
 */
public class AiHelpManager {
    private static final AiHelpManager INSTANCE = new AiHelpManager();

    public static AiHelpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Safe to call more than once; the pages call it themselves when MainActivityEReader has not.
     */
    public void init() {
        Context context = Utils.getApp();
        AIHelpSupport.init(context, context.getString(R.string.ereader_ai_help_domain),
                context.getString(R.string.ereader_ai_help_app_id));
    }

    public void showFaqPage() {
        show(AIHelpSupport.ENTRANCE_FAQ);
    }

    public void showContactPage() {
        show(AIHelpSupport.ENTRANCE_CONTACT);
    }

    public void showChatPage() {
        show(AIHelpSupport.ENTRANCE_CHAT);
    }

    private void show(String entrance) {
        if (!AIHelpSupport.isInitialized()) {
            init();
        }
        Activity activity = ActivityUtils.getTopActivity();
        AIHelpSupport.show(activity != null ? activity : Utils.getApp(), entrance);
    }

    /**
     * The account is gone, so the badge goes too.
     */
    public void logout() {
        AIHelpSupport.logout();
        EventBus.getDefault().post(new UnreadCountEvent(0));
    }

    /**
     * Asks the SDK for the unread count; nothing is posted before init.
     */
    public void refreshUnreadCount() {
        if (!AIHelpSupport.isInitialized()) {
            return;
        }
        AIHelpSupport.fetchUnreadMessageCount(count -> EventBus.getDefault().post(new UnreadCountEvent(count)));
    }
}
