package reader.text;

/**
 * One laid-out line of a page: its text and the y (from the page's top) it is drawn at. Bold
 * lines are the chapter title.
 */
public class ChapterUnlockItem {
    public String text;
    public float y;
    public boolean bold;

    public ChapterUnlockItem(String text, float y) {
        this(text, y, false);
    }

    public ChapterUnlockItem(String text, float y, boolean bold) {
        this.text = text;
        this.y = y;
        this.bold = bold;
    }

    public String getText() {
        return text;
    }

    public float getY() {
        return y;
    }

    /**
     * The line's baseline position on the page.
     */
    public float getBaseline() {
        return y;
    }

    /**
     * How far down the page the line sits.
     */
    public float getOffset() {
        return y;
    }

    public boolean isBold() {
        return bold;
    }
}
