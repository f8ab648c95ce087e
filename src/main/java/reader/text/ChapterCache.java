/*
 * Holds the page lists for three neighbouring chapters (previous, current and next), plus a
 * current index and a cache size, all as public fields with plain getters and setters. Callers
 * fill the three lists through the setters. isReady reports true only once all three are non-null,
 * and the size getters treat a null list as zero pages. No method here reads currentIndex or
 * cacheSize beyond a plain get or set.
 */
package reader.text;

import java.util.List;

public class ChapterCache {
    public int currentIndex;
    public List<PageItem> prevChapterPages;
    public List<PageItem> curChapterPages;
    public List<PageItem> nextChapterPages;
    public int cacheSize = 1;

    /**
     * Maps a null list to 0, so callers can ask for the size before the current chapter has been
     * loaded.
     */
    public int getCurChapterSize() {
        if (curChapterPages == null) {
            return 0;
        }
        return curChapterPages.size();
    }

    public int getPrevChapterSize() {
        if (prevChapterPages == null) {
            return 0;
        }
        return prevChapterPages.size();
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<PageItem> getPrevChapterPages() {
        return prevChapterPages;
    }

    public List<PageItem> getCurChapterPages() {
        return curChapterPages;
    }

    public List<PageItem> getNextChapterPages() {
        return nextChapterPages;
    }

    public void setPrevChapterPages(List<PageItem> prevChapterPages) {
        this.prevChapterPages = prevChapterPages;
    }

    public void setCurChapterPages(List<PageItem> curChapterPages) {
        this.curChapterPages = curChapterPages;
    }

    public void setNextChapterPages(List<PageItem> nextChapterPages) {
        this.nextChapterPages = nextChapterPages;
    }

    /**
     * Only null counts as not loaded: a chapter whose list is empty still lets this return true.
     */
    public boolean isReady() {
        return prevChapterPages != null && curChapterPages != null && nextChapterPages != null;
    }

    /**
     * False both when the current list is null and when it is empty, because getCurChapterSize
     * maps null to 0.
     */
    public boolean hasCurChapterPages() {
        return getCurChapterSize() > 0;
    }

    @Override
    public String toString() {
        return "TextChapterCache{" +
                "prevTxtChapter=" + prevChapterPages +
                ", curTxtChapter=" + curChapterPages +
                ", nextTxtChapter=" + nextChapterPages +
                '}';
    }
}
