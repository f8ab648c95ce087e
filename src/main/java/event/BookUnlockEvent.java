package event;

/**
 * Posted after a range of chapters of a book has been unlocked. payType is the unlock type of the
 * request; 0 means the chapters were paid with coins.
 */
public class BookUnlockEvent {
    public int bookId;
    private int endChapter;
    private int startChapter;
    private int payType;

    public BookUnlockEvent(int bookId, int endChapter, int startChapter, int payType) {
        this.bookId = bookId;
        this.endChapter = endChapter;
        this.startChapter = startChapter;
        this.payType = payType;
    }

    public int getStartChapter() {
        return startChapter;
    }

    public int getEndChapter() {
        return endChapter;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * The same unlock type, read as the coin flag (0: unlocked with coins).
     */
    public int getCoinFlag() {
        return payType;
    }
}
