/*
 * Holds one book event as seven public, mutable fields (a URL, the book's name, id and file path,
 * an event type, a chapter and a position), all set by the single constructor.
 */
package app.book.event;

public class BookEventRecord {
    public String url;
    public String bookName;
    public String bookId;
    public String filePath;
    public String type;
    public int chapter;
    public int position;

    public BookEventRecord(String url, String bookName, String bookId, String filePath, String type,
                           int chapter, int position) {
        this.url = url;
        this.bookName = bookName;
        this.bookId = bookId;
        this.filePath = filePath;
        this.type = type;
        this.chapter = chapter;
        this.position = position;
    }
}
