/*
 * Data model for the discover page, holding top banners, an ordered list of content columns, the
 * current homepage name and the code/name pairs for the homepage tabs. Each column (Items) carries
 * its own banners, book entries (InnerItems), genres (GenresList) and topics (TopIcList), plus
 * integer type codes, and has no behaviour beyond getters and setters. The getters hand back the
 * stored lists themselves, and the setters store the caller's references. GenresList is the only
 * type with logic: it writes its four fields to an Android Parcel and reads them back in the same
 * fixed order.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.List;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;

/**
 * 推荐页面的顶层解析Model
 */
public class DiscoverModel implements ViewBean {

    /**
     * Carousel entries for the whole page, reusing the banner type from the library page model;
     * null until setBanners is called.
     */
    private List<LibraryData.BannerBean> banners;
    /**
     * Ordered columns of the page; each entry decides its own content through whichever of its
     * lists is filled and through its type codes.
     */
    private List<Items> columnList;
    /**
     * A single name, kept apart from homepageNameList, which holds code/name pairs as
     * DiscoverTabNameBean objects.
     */
    private String homepageName;
    private List<DiscoverTabNameBean> homepageNameList;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model.
     */
    public List<LibraryData.BannerBean> getBanners() {
        return banners;
    }

    public List<Items> getColumnList() {
        return columnList;
    }

    public String getHomepageName() {
        return homepageName;
    }

    public List<DiscoverTabNameBean> getHomepageNameList() {
        return homepageNameList;
    }

    /**
     * Stores the given reference as is; a later change to the caller's list is also seen here.
     */
    public void setBanners(List<LibraryData.BannerBean> banners) {
        this.banners = banners;
    }

    public void setColumnList(List<Items> columnList) {
        this.columnList = columnList;
    }

    public void setHomepageName(String homepageName) {
        this.homepageName = homepageName;
    }

    public void setHomepageNameList(List<DiscoverTabNameBean> homepageNameList) {
        this.homepageNameList = homepageNameList;
    }


    /**
     * One column of the page. columnType and layoutType are primitive ints and read 0 when never
     * set, while homepageCode, placeCode and offset are boxed and read null, so code that unboxes
     * them must check for null first.
     */
    public static final class Items {

        /**
         * The field is named banners, but its accessors use the name BannerBeans.
         */
        private List<LibraryData.BannerBean> banners;
        private List<InnerItems> bookInfoItems;
        private int columnType;
        private List<GenresList> genresList;
        private Integer homepageCode;
        private int layoutType;
        private String name;
        /**
         * Boxed Double; unboxing an unset offset throws a NullPointerException.
         */
        private Double offset;
        private Integer placeCode;
        private List<TopIcList> topicList;

        /**
         * Returns the banners field under the BannerBeans name.
         */
        public List<LibraryData.BannerBean> getBannerBeans() {
            return banners;
        }

        public List<InnerItems> getBookInfoItems() {
            return bookInfoItems;
        }

        public int getColumnType() {
            return columnType;
        }

        public List<GenresList> getGenresList() {
            return genresList;
        }

        public Integer getHomepageCode() {
            return homepageCode;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public String getName() {
            return name;
        }

        public Double getOffset() {
            return offset;
        }

        public Integer getPlaceCode() {
            return placeCode;
        }

        public List<TopIcList> getTopicList() {
            return topicList;
        }

        public void setBannerBeans(List<LibraryData.BannerBean> banners) {
            this.banners = banners;
        }

        public void setBookInfoItems(List<InnerItems> bookInfoItems) {
            this.bookInfoItems = bookInfoItems;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public void setGenresList(List<GenresList> genresList) {
            this.genresList = genresList;
        }

        public void setHomepageCode(Integer homepageCode) {
            this.homepageCode = homepageCode;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOffset(Double offset) {
            this.offset = offset;
        }

        public void setPlaceCode(Integer placeCode) {
            this.placeCode = placeCode;
        }

        public void setTopicList(List<TopIcList> topicList) {
            this.topicList = topicList;
        }

        /**
         * One book entry in a column. Counts and the score are held as Strings, so they are kept
         * as received and not computed; bookId, state and type are boxed and may be null, while
         * onLibrary is a primitive and defaults to false.
         */
        public static final class InnerItems implements ViewBean {

            private String authorName;
            private Integer bookId;
            private String bookName;
            private String category;
            private String cover;
            /**
             * Boxed Long, null when the entry carries no free-reading expiry.
             */
            private Long freeExpireAt;
            private String hotCount;
            private String intro;
            private String nowReadCount;
            private boolean onLibrary;
            private String score;
            private Integer state;
            private String stateName;
            private Integer type;
            /**
             * A list of type names, held separately from the single Integer type above.
             */
            private List<String> types;
            private String watchCount;

            public String getAuthorName() {
                return authorName;
            }

            public Integer getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getCategory() {
                return category;
            }

            public String getCover() {
                return cover;
            }

            public Long getFreeExpireAt() {
                return freeExpireAt;
            }

            public String getHotCount() {
                return hotCount;
            }

            public String getIntro() {
                return intro;
            }

            public String getNowReadCount() {
                return nowReadCount;
            }

            /**
             * Boolean getter written with a get prefix instead of is.
             */
            public boolean getOnLibrary() {
                return onLibrary;
            }

            public String getScore() {
                return score;
            }

            public Integer getState() {
                return state;
            }

            public String getStateName() {
                return stateName;
            }

            public Integer getType() {
                return type;
            }

            public List<String> getTypes() {
                return types;
            }

            public String getWatchCount() {
                return watchCount;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public void setBookId(Integer bookId) {
                this.bookId = bookId;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setFreeExpireAt(Long freeExpireAt) {
                this.freeExpireAt = freeExpireAt;
            }

            public void setHotCount(String hotCount) {
                this.hotCount = hotCount;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setNowReadCount(String nowReadCount) {
                this.nowReadCount = nowReadCount;
            }

            public void setOnLibrary(boolean onLibrary) {
                this.onLibrary = onLibrary;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }

            public void setWatchCount(String watchCount) {
                this.watchCount = watchCount;
            }

        }


        /**
         * A topic card; id is a primitive int and reads 0 when it was never set.
         */
        public static final class TopIcList {

            private String cover;
            private String desc;
            private int id;
            private String name;

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


        /**
         * A genre entry that can also be written to an Android Parcel, for example inside a
         * Bundle, as well as being used as a ViewBean.
         */
        public static final class GenresList implements Parcelable, ViewBean {
            private Integer cid;
            private Integer type;
            private String cover;
            private String name;

            /**
             * Reads in exactly the order writeToParcel writes: a flag byte before each Integer,
             * where 0 means null and any other value means an int follows, then cover and then
             * name. A change to either method's order must also be made in the other, or fields
             * shift into the wrong slots.
             */
            public GenresList(Parcel in) {
                if (in.readByte() == 0) {
                    cid = null;
                } else {
                    cid = in.readInt();
                }
                if (in.readByte() == 0) {
                    type = null;
                } else {
                    type = in.readInt();
                }
                cover = in.readString();
                name = in.readString();
            }

            /**
             * Parcelable requires this public static CREATOR so the platform can rebuild instances
             * and arrays.
             */
            public final static Creator<GenresList> CREATOR = new Creator<GenresList>() {
                @Override
                public GenresList createFromParcel(Parcel in) {
                    return new GenresList(in);
                }

                @Override
                public GenresList[] newArray(int size) {
                    // The new array holds only nulls; the platform fills it.
                    return new GenresList[size];
                }
            };

            public Integer getCid() {
                return cid;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public Integer getType() {
                return type;
            }

            public void setCid(Integer cid) {
                this.cid = cid;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            /**
             * Example: cid null and type 7 write byte 0, byte 1, int 7, then cover and name,
             * giving the sequence the Parcel constructor expects.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (cid == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(cid);
                }
                if (type == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(type);
                }
                dest.writeString(cover);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                // 0 because no file descriptors are written.
                return 0;
            }
        }
    }
}
