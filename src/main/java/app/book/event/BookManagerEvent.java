/*
 * Value object for a book manager event, with public mutable fields and a readable toString. It
 * has two constructors: one sets all six fields, the other leaves chapter at zero.
 */
package app.book.event;

public class BookManagerEvent {
    public String url;
    public String bookName;
    public String bookId;
    public String bookFilePath;
    public String type;
    public int chapter;

    /**
     * chapter is not assigned here, so it keeps Java's int default of 0.
     */
    public BookManagerEvent(String url, String bookName, String bookId, String bookFilePath, String type) {
        this.url = url;
        this.bookName = bookName;
        this.bookId = bookId;
        this.bookFilePath = bookFilePath;
        this.type = type;
    }

    @Override
    public String toString() {
        return "BookManagerEvent{" +
                "url='" + url + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", bookFilePath='" + bookFilePath + '\'' +
                ", type='" + type + '\'' +
                ", chapter=" + chapter +
                '}';
    }

    public BookManagerEvent(String url, String bookName, String bookId, String bookFilePath, String type, int chapter) {
        this.url = url;
        this.bookName = bookName;
        this.bookId = bookId;
        this.bookFilePath = bookFilePath;
        this.type = type;
        this.chapter = chapter;
    }
}
