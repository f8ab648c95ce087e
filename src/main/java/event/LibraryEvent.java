package event;

/**
 * Asks the main screen to switch to a tab; for the genres tab (3) cid names the category to select.
 */
public class LibraryEvent {
    public int tabIndex;
    public int cid;

    public LibraryEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public LibraryEvent(int tabIndex, int cid) {
        this.tabIndex = tabIndex;
        this.cid = cid;
    }
}
