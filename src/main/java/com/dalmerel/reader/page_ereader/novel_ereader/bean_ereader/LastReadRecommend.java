/*
 * Wraps a list of book entries. Each entry holds author id, name and avatar, book id, name,
 * category and cover, intro, a read count, the first chapter's title and content, and a tag list
 * typed by BookDetailsBean.TagsBean. Both classes are plain holders with getters and setters and
 * no checks, and the list is null until setItems is called.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import java.util.List;

public class LastReadRecommend {

    /**
     * Null until set, so reading it before setItems yields null, not an empty list.
     */
    private List<LastReadRecommendItem> items;

    public List<LastReadRecommendItem> getItems() {
        return items;
    }

    public void setItems(List<LastReadRecommendItem> items) {
        this.items = items;
    }

    /**
     * Static nested, so entries can be created without an outer LastReadRecommend instance; final,
     * so it cannot be subclassed.
     */
    public final static class LastReadRecommendItem {
        /**
         * The numeric ids are boxed Integer, so they may be null, and unboxing a null into int
         * throws NullPointerException.
         */
        private Integer authorId;
        private String authorName;
        private String avatar;
        private Integer bookId;
        private String bookName;
        private String category;
        private String cover;
        /**
         * May hold a whole chapter's text; toString leaves it out, along with firstChapterTitle.
         */
        private String firstChapterContent;
        private String intro;
        private String nowReadCount;
        private String firstChapterTitle;
        /**
         * The element type is the tags class nested in BookDetailsBean, so a change there changes
         * what this list holds.
         */
        private List<BookDetailsBean.TagsBean> tags;

        public Integer getAuthorId() {
            return authorId;
        }

        public void setAuthorId(Integer authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getFirstChapterContent() {
            return firstChapterContent;
        }

        public void setFirstChapterContent(String firstChapterContent) {
            this.firstChapterContent = firstChapterContent;
        }

        public String getFirstChapterTitle() {
            return firstChapterTitle;
        }

        public void setFirstChapterTitle(String firstChapterTitle) {
            this.firstChapterTitle = firstChapterTitle;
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



        public List<BookDetailsBean.TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<BookDetailsBean.TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * Output starts with the label LastReadRecommend even though it describes a single entry,
         * and it lists tags through each element's own toString.
         */
        @Override
        public String toString() {
            return "LastReadRecommend{" +
                    "bookId=" + bookId +
                    ", bookName='" + bookName + '\'' +
                    ", cover='" + cover + '\'' +
                    ", category='" + category + '\'' +
                    ", nowReadCount='" + nowReadCount + '\'' +
                    ", intro='" + intro + '\'' +
                    ", authorId=" + authorId +
                    ", authorName='" + authorName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", tags=" + tags +
                    '}';
        }
    }

}
