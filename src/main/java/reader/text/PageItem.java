package reader.text;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the reader, built by ChapterLoader. itemType says what the page is: 0 text,
 * 1 the unlock page of a locked chapter, 2 the book's title page. A text page holds its lines; an
 * unlock page holds the chapter's prices and preview.
 */
public class PageItem {
    public int bookId;
    public int chapterIndex;
    public String chapterName;
    public int pageIndex;
    public int itemType;
    public int usedHeight;
    public int lineCount;
    public List<ChapterUnlockItem> lines = new ArrayList<>();
    // "3/12": this page's place in its chapter
    public String pageLabel;
    // fraction of the chapter read at this page, 0..1
    public double progress;
    public int needCoin;
    public int needBonus;
    public String previewContent;
    public boolean onlyCoin;
    public boolean discount;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getChapter() {
        return chapterIndex;
    }

    public int getChapterId() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * The page header shows the chapter's name.
     */
    public String getTitle() {
        return chapterName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getViewType() {
        return itemType;
    }

    public int getType() {
        return itemType;
    }

    /**
     * 1 for the unlock page of a locked chapter.
     */
    public int getLockState() {
        return itemType;
    }

    public int getStatus() {
        return itemType;
    }

    public void setUsedHeight(int usedHeight) {
        this.usedHeight = usedHeight;
    }

    /**
     * Height the page's content takes.
     */
    public int getHeight() {
        return usedHeight;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public List<ChapterUnlockItem> getLines() {
        return lines;
    }

    public void setLines(List<ChapterUnlockItem> lines) {
        this.lines = lines;
    }

    public List<ChapterUnlockItem> getItems() {
        return lines;
    }

    public List<ChapterUnlockItem> getUnlockItems() {
        return lines;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }

    /**
     * The footer's progress text, e.g. "3/12".
     */
    public String getProgress() {
        return pageLabel;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return progress;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public int getUnlockPrice() {
        return needCoin;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    /**
     * The price in bonus, which the unlock page weighs the bonus balance against.
     */
    public int getBalanceType() {
        return needBonus;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public String getPreviewText() {
        return previewContent;
    }

    public void setOnlyCoin(boolean onlyCoin) {
        this.onlyCoin = onlyCoin;
    }

    /**
     * A coin-only chapter: bonus can't unlock it.
     */
    public boolean isVip() {
        return onlyCoin;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    /**
     * A discounted chapter: bonus can't unlock it either.
     */
    public boolean isLimitFree() {
        return discount;
    }
}
