/*
 * Holds the details of one recommended book shown as a child row under a RootRecommendBean. It
 * carries its name, intro, chapter count, read count, score, reading progress, state and category
 * list. It has no children of its own, so it forms a leaf of the node tree.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class SecondRecommendBean extends BaseNode {
    private int bookId;
    private String bookName;
    private int chapter;//章节数量
    private String intro;
    /**
     * Kept as text, so the read count is shown as received and is not parsed into a number here.
     */
    private String nowReadCount;
    /**
     * Stored as a double, separately from the integer progress field below; this class sets or
     * derives neither from the other.
     */
    private double percent;
    private int progress;
    /**
     * Read through isRecommend and written through setRecommend, so the accessor names drop the
     * "is" prefix on the setter side.
     */
    private boolean isRecommend;
    private boolean onLibrary;
    /**
     * Kept as a String like nowReadCount, so any formatting of the score is left to whatever
     * displays it.
     */
    private String score;
    /**
     * Numeric state paired with stateName, which holds its display text; this class does not keep
     * the two in step.
     */
    private int state;
    private String stateName;
    private List<String> types; //分类

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public void setNowReadCount(String nowReadCount) {
        this.nowReadCount = nowReadCount;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isOnLibrary() {
        return onLibrary;
    }

    public void setOnLibrary(boolean onLibrary) {
        this.onLibrary = onLibrary;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * Always null, which makes this node a leaf that cannot be expanded.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
