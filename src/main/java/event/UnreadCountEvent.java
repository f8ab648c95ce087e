package event;

/**
 * The number of unread customer-service messages, for the help-centre badge.
 */
public class UnreadCountEvent {
    public int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }
}
