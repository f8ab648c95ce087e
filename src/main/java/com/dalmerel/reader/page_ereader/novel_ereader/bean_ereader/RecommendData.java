/*
 * Wraps a list of recommended-book items, each RecommendItems holding id, name, cover, intro, read
 * count, score, state and state label. RecommendItems is Parcelable: writeToParcel emits its eight
 * fields and the Parcel constructor reads them back in the same order, with CREATOR letting
 * Android rebuild items and arrays.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendData implements Parcelable {

    /**
     * Null until setItems is called.
     */
    private List<RecommendItems> items;

    public RecommendData(Parcel in) {
    }

    /**
     * Static CREATOR that Android looks up by name when rebuilding a RecommendData from a Parcel.
     */
    public static final Creator<RecommendData> CREATOR = new Creator<RecommendData>() {
        @Override
        public RecommendData createFromParcel(Parcel in) {
            return new RecommendData(in);
        }

        @Override
        public RecommendData[] newArray(int size) {
            return new RecommendData[size];
        }
    };

    public List<RecommendItems> getItems() {
        return items;
    }

    public void setItems(List<RecommendItems> items) {
        this.items = items;
    }



    /**
     * Returns 0 because no file descriptors are flattened into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * The only constructor takes a Parcel, so Java code cannot build an item with new
     * RecommendItems() and must go through a Parcel.
     */
    public static class RecommendItems implements Parcelable {
        private int bookId;
        private String bookName;
        private String cover;
        private String intro;
        private String nowReadCount;
        private String score;
        /**
         * state is an int code and stateName its text, each set separately.
         */
        private int state;
        private String stateName;

        /**
         * Reads an int, five strings, an int and a string, matching writeToParcel; any reorder
         * makes later fields decode wrong values or fail.
         */
        public RecommendItems(Parcel in) {
            bookId = in.readInt();
            bookName = in.readString();
            cover = in.readString();
            intro = in.readString();
            nowReadCount = in.readString();
            score = in.readString();
            state = in.readInt();
            stateName = in.readString();
        }

        /**
         * Android uses this CREATOR to unparcel single items and to allocate typed arrays of them
         * through newArray.
         */
        public static final Creator<RecommendItems> CREATOR = new Creator<RecommendItems>() {
            @Override
            public RecommendItems createFromParcel(Parcel in) {
                return new RecommendItems(in);
            }

            @Override
            public RecommendItems[] newArray(int size) {
                return new RecommendItems[size];
            }
        };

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order defines the format the constructor expects, so change both sides
         * together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(bookId);
            dest.writeString(bookName);
            dest.writeString(cover);
            dest.writeString(intro);
            dest.writeString(nowReadCount);
            dest.writeString(score);
            dest.writeInt(state);
            dest.writeString(stateName);
        }
    }
}
