package touch;

import android.view.MotionEvent;

/**
 * Interface for intercepting and handling touch events.
 */
public interface TouchEventHandler {
    /**
     * Requests a motion event to be intercepted.
     *
     * @param event The intercepted motion event.
     * @return True to intercept the event, false otherwise.
     * @see android.view.ViewGroup#onInterceptTouchEvent(MotionEvent)
     */
    public boolean onInterceptTouchEvent(MotionEvent event);

    /**
     * Handles a touch event.
     *
     * @param event The intercepted motion event.
     * @return True to consume the event, false otherwise.
     * @see android.view.ViewGroup#onTouchEvent(MotionEvent)
     */
    public boolean onTouchEvent(MotionEvent event);

    /**
     * Cancels touch handling.
     */
    public void cancel();
}
