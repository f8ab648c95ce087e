/*
 * Declares chapter-list view callbacks keyed by chapter index, for lock state, read progress,
 * title and a shown range, plus hiding the list; DisposableManager is inherited.
 */
package app.bookdetail;

import app.mvp.DisposableManager;

public interface ChapterListView extends DisposableManager {
    void hideChapterList();

    void setChapterLocked(int chapterIndex, boolean isLocked);

    void setChapterProgress(int chapterIndex, int readProgress);

    void setChapterTitle(int chapterIndex, String title);

    void showChapterRange(int chapterIndex, int maxChapterIndex, int startChapterNumber, int endChapterNumber);
}
