package app.event;

/**
 * Posted after the selected chapters have been unlocked in the batch-unlock screen.
 */
public class UnlockSuccessEvent {
    public boolean success;

    public UnlockSuccessEvent(boolean success) {
        this.success = success;
    }
}
