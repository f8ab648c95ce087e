// Stand-in for the AIHelp customer-service SDK: told how many support messages are unread.
package net.aihelp.init;

public interface OnMessageCountArrivedCallback {
    void onMessageCountArrived(int unreadCount);
}
