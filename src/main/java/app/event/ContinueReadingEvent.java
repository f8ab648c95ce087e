package app.event;

/**
 * Posted when the reader is opened from the continue-reading card.
 */
public class ContinueReadingEvent {
    public boolean continueReading;

    public ContinueReadingEvent(boolean continueReading) {
        this.continueReading = continueReading;
    }
}
