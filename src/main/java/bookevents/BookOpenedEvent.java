package bookevents;

/**
 * Posted after the backend has been told that a book was opened.
 */
public class BookOpenedEvent {
    public int bookId;
    public boolean opened;

    public BookOpenedEvent(int bookId, boolean opened) {
        this.bookId = bookId;
        this.opened = opened;
    }
}
