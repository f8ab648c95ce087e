/*
 * Carries a book id, kept as a string, and a list of DelVOsBean entries that each wrap one int
 * libraryId; both classes are plain holders with getters and setters.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import java.util.List;

public class RemoveBean {

    /**
     * bookId : 100209
     * delVOs : [{"libraryId":21691}]
     */

    private String bookId;
    /**
     * Null until setDelVOs is called.
     */
    private List<DelVOsBean> delVOs;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public List<DelVOsBean> getDelVOs() {
        return delVOs;
    }

    public void setDelVOs(List<DelVOsBean> delVOs) {
        this.delVOs = delVOs;
    }

    public static class DelVOsBean {
        /**
         * libraryId : 21691
         */

        private int libraryId;

        public int getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(int libraryId) {
            this.libraryId = libraryId;
        }
    }
}
