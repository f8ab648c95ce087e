package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.List;

public class BookDetailsBean implements Parcelable, ViewBean {
    private int bookId;
    private int cid;
    private String bookName;
    private String cover;
    private int state;
    private int txtSize;
    private String intro;

    /**
     * onlineTime and lastUpdate are doubles parcelled with writeDouble and readDouble, so they
     * round-trip without loss.
     */
    private double onlineTime;

    private String copyright;
    private double lastUpdate;

    private String stateName;
    private boolean onBookshelf;
    private String popularCount;
    private String score;
    /**
     * Read through isCoinUnlocked() and written through setCoinUnlocked(), while isFree uses
     * getIsFree() and setIsFree(); the two boolean flags follow different accessor naming.
     */
    private boolean isCoinUnlocked;
    private int freeChapter;
    private int countAdUnlocked;
    private int nowChapter;
    /**
     * Stored as a String here, while RecommendsBean keeps its own nowReadCount as an int.
     */
    private String nowReadCount;

    /**
     * Has a getter but no setter, and neither Parcel path reads or writes it.
     */
    private int adTimesPerday;    //广告限制次数
    private int progress;
    /**
     * A double, unlike rankPercent, which is a String; the two are parcelled with different calls.
     */
    private double percent;
    private List<CatalogueStatusVOSBean> catalogueStatusVOS;
    private List<CataloguesBean> catalogues;
    private int authorId;
    private String authorName;
    private String authorAvatar;
    private int copyrightId;
    private String copyrightName;
    private List<TagsBean> tags;
    private String rankCidName;
    /**
     * rank is an int, while rankCidName and rankPercent are Strings; all three are part of the
     * parcel form.
     */
    private int rank;
    private String rankPercent;
    private List<RecommendsBean> recommends;
    /**
     * Single banner that stays null unless set, and it is not part of the parcel form.
     */
    private DiscoverBannerVO discoverBannerVO;
    private List<String> types;
    private boolean isFree;

    public int getAdTimesPerday() {
        return adTimesPerday;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public List<CatalogueStatusVOSBean> getCatalogueStatusVOS() {
        return catalogueStatusVOS;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public int getCid() {
        return cid;
    }

    public String getCopyright() {
        return copyright;
    }


    public int getCopyrightId() {
        return copyrightId;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }

    public String getCover() {
        return cover;
    }

    public DiscoverBannerVO getDiscoverBannerVO() {
        return discoverBannerVO;
    }

    public int getFreeChapter() {
        return freeChapter;
    }

    public String getIntro() {
        return intro;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public double getLastUpdate() {
        return lastUpdate;
    }

    public int getNowChapter() {
        return nowChapter;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public double getOnlineTime() {
        return onlineTime;
    }

    public double getPercent() {
        return percent;
    }

    public String getPopularCount() {
        return popularCount;
    }

    public int getProgress() {
        return progress;
    }

    public int getRank() {
        return rank;
    }

    public String getRankCidName() {
        return rankCidName;
    }

    public String getRankPercent() {
        return rankPercent;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public String getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getTxtSize() {
        return txtSize;
    }

    public List<String> getTypes() {
        return types;
    }

    public boolean isCoinUnlocked() {
        return isCoinUnlocked;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCatalogueStatusVOS(List<CatalogueStatusVOSBean> catalogueStatusVOS) {
        this.catalogueStatusVOS = catalogueStatusVOS;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCoinUnlocked(boolean coinUnlocked) {
        this.isCoinUnlocked = coinUnlocked;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setCopyrightId(int copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public void setCountAdUnlocked(int countAdUnlocked) {
        this.countAdUnlocked = countAdUnlocked;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDiscoverBannerVO(DiscoverBannerVO discoverBannerVO) {
        this.discoverBannerVO = discoverBannerVO;
    }

    public void setFreeChapter(int freeChapter) {
        this.freeChapter = freeChapter;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsFree(boolean free) {
        isFree = free;
    }

    public void setLastUpdate(double lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNowChapter(int nowChapter) {
        this.nowChapter = nowChapter;
    }

    public void setNowReadCount(String nowReadCount) {
        this.nowReadCount = nowReadCount;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }

    public void setOnlineTime(double onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setPopularCount(String popularCount) {
        this.popularCount = popularCount;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankCidName(String rankCidName) {
        this.rankCidName = rankCidName;
    }

    public void setRankPercent(String rankPercent) {
        this.rankPercent = rankPercent;
    }

    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * Plain holder of an id, a cover string and a cmd string, with no parsing; it does not
     * implement Parcelable.
     */
    public static class DiscoverBannerVO {
        private int id;
        private String cover;
        private String cmd;

        public String getCmd() {
            return cmd;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Recommendation entry usable as a ViewBean; it is not Parcelable, and the outer recommends
     * list is not written to the parcel.
     */
    public static class RecommendsBean implements ViewBean {
        private int bookId;
        private String bookName;
        private String cover;
        private int nowReadCount;
        private int type;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public int getNowReadCount() {
            return nowReadCount;
        }

        public int getType() {
            return type;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setNowReadCount(int nowReadCount) {
            this.nowReadCount = nowReadCount;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * Both a ViewBean and a Parcelable, so lists of it can be written with writeTypedList and
     * rebuilt with createTypedArrayList(TagsBean.CREATOR).
     */
    public static class TagsBean implements ViewBean, Parcelable {
        private int tagId;
        private String tagName;

        /**
         * Reads tagId and then tagName, the same order writeToParcel writes them; changing the
         * order on only one side would misalign the parcel.
         */
        public TagsBean(Parcel in) {
            tagId = in.readInt();
            tagName = in.readString();
        }

        public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel in) {
                return new TagsBean(in);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tagId);
            dest.writeString(tagName);
        }

        /**
         * Builds a tag without a parcel; tagId stays 0 and tagName null until set.
         */
        public TagsBean() {
        }
    }

    @Override
    public String toString() {
        return "BookDetailsBean{" +
                "bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", cover='" + cover + '\'' +
                ", state=" + state +
                ", txtSize=" + txtSize +
                ", nowChapter=" + nowChapter +
                ", onlineTime=" + onlineTime +
                ", lastUpdate=" + lastUpdate +
                ", stateName='" + stateName + '\'' +
                ", onBookshelf=" + onBookshelf +
                ", popularCount='" + popularCount + '\'' +
                ", score='" + score + '\'' +
                ", isCoinUnlocked=" + isCoinUnlocked +
                ", freeChapter=" + freeChapter +
                ", countAdUnlocked=" + countAdUnlocked +
                ", adTimesPerday=" + adTimesPerday +
                ", progress=" + progress +
                ", percent=" + percent +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, because a Parcel holds
     * values without names; adding a field means adding a write there and a read here at the same
     * position. Booleans come back from one byte, where any non-zero value is true. A list written
     * as null comes back as null, because the list writers record a length of -1 for null.
     */
    public BookDetailsBean(Parcel in) {
        bookId = in.readInt();
        cid = in.readInt();
        bookName = in.readString();
        cover = in.readString();
        state = in.readInt();
        txtSize = in.readInt();
        intro = in.readString();
        nowChapter = in.readInt();
        onlineTime = in.readDouble();
        copyright = in.readString();
        lastUpdate = in.readDouble();
        stateName = in.readString();
        onBookshelf = in.readByte() != 0;
        popularCount = in.readString();
        score = in.readString();
        isCoinUnlocked = in.readByte() != 0;
        freeChapter = in.readInt();
        countAdUnlocked = in.readInt();
        rank = in.readInt();
        rankCidName = in.readString();
        rankPercent = in.readString();
        types = in.createStringArrayList();
        progress = in.readInt();
        percent = in.readDouble();
        nowReadCount = in.readString();
        // Each typed list needs its element class's CREATOR, and the three lists are read in the
        // order they are written: tags, catalogues, then catalogueStatusVOS.
        tags = in.createTypedArrayList(TagsBean.CREATOR);
        catalogues = in.createTypedArrayList(CataloguesBean.CREATOR);
        catalogueStatusVOS = in.createTypedArrayList(CatalogueStatusVOSBean.CREATOR);
        authorId = in.readInt();
        authorName = in.readString();
        authorAvatar = in.readString();
        copyrightId = in.readInt();
        copyrightName = in.readString();
    }

    /**
     * Leaves every field at its default value (0, 0.0, false or null) so it can be filled through
     * setters.
     */
    public BookDetailsBean() {
    }

    /**
     * Connects the Parcel constructor to Android's unparcelling; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<BookDetailsBean> CREATOR = new Creator<BookDetailsBean>() {
        @Override
        public BookDetailsBean createFromParcel(Parcel in) {
            return new BookDetailsBean(in);
        }

        @Override
        public BookDetailsBean[] newArray(int size) {
            return new BookDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 33 of the 37 fields; adTimesPerday, recommends, discoverBannerVO and isFree are not
     * written, so a copy rebuilt from the parcel holds 0, null, null and false for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeInt(cid);
        dest.writeString(bookName);
        dest.writeString(cover);
        dest.writeInt(state);
        dest.writeInt(txtSize);
        dest.writeString(intro);
        dest.writeInt(nowChapter);
        dest.writeDouble(onlineTime);
        dest.writeString(copyright);
        dest.writeDouble(lastUpdate);
        dest.writeString(stateName);
        // Booleans go out as one byte, 1 for true and 0 for false; for example, onBookshelf true
        // writes 1, and the constructor's readByte() != 0 turns that back into true.
        dest.writeByte((byte) (onBookshelf ? 1 : 0));
        dest.writeString(popularCount);
        dest.writeString(score);
        dest.writeByte((byte) (isCoinUnlocked ? 1 : 0));
        dest.writeInt(freeChapter);
        dest.writeInt(countAdUnlocked);
        dest.writeInt(rank);
        dest.writeString(rankCidName);
        dest.writeString(rankPercent);
        // A null types list is written as length -1 and read back as null by
        // createStringArrayList, so null and empty lists stay distinct after a round trip.
        dest.writeStringList(types);
        dest.writeInt(progress);
        dest.writeDouble(percent);
        dest.writeString(nowReadCount);
        dest.writeTypedList(tags);
        dest.writeTypedList(catalogues);
        dest.writeTypedList(catalogueStatusVOS);
        dest.writeInt(authorId);
        dest.writeString(authorName);
        dest.writeString(authorAvatar);
        dest.writeInt(copyrightId);
        dest.writeString(copyrightName);
    }


}
