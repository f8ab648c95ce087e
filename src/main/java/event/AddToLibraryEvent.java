package event;

/**
 * Posted when a book has been added to or removed from the bookshelf.
 */
public class AddToLibraryEvent {
    public int bookId;
    public boolean onBookshelf;

    public AddToLibraryEvent(int bookId, boolean onBookshelf) {
        this.bookId = bookId;
        this.onBookshelf = onBookshelf;
    }
}
