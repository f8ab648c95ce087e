/*
 * Holds one recommended book's display data (author, title, cover, intro, category and type
 * labels, heat and view counts, score, state and a library flag) as fields with plain getters and
 * setters and no logic between them. Counts and score are kept as strings exactly as received, so
 * any arithmetic on them needs parsing first.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import java.util.List;

public class BookRecommendBean {
    //作者名
    private String authorName;
    //书本id
    private Integer bookId;
    //书名
    private String bookName;
    //类型
    private String category;
    //封面
    private String cover;
    /**
     * Boxed Long, so it stays null when no value is set; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long freeExpireAt;
    //原热度
    private String hotCount;
    //简介
    private String intro;
    //热度
    private String nowReadCount;
    /**
     * Score is a String, not a number, so compare or sort it only after parsing.
     */
    private String score;
    /**
     * The Integer state and its text stateName are separate fields set independently, so nothing
     * here keeps them in step.
     */
    private Integer state;
    private String stateName;
    private Integer type;
    /**
     * Holds a list of labels beside the single category string, and is null until set.
     */
    private List<String> types;
    private String watchCount;
    /**
     * The only primitive field, so it reads false rather than null until set, while every other
     * field starts null.
     */
    private boolean onLibrary;

    public boolean isOnLibrary() {
        return onLibrary;
    }

    public void setOnLibrary(boolean onLibrary) {
        this.onLibrary = onLibrary;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getFreeExpireAt() {
        return freeExpireAt;
    }

    public void setFreeExpireAt(Long freeExpireAt) {
        this.freeExpireAt = freeExpireAt;
    }

    public String getHotCount() {
        return hotCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }
}
