/*
 * Describes one page background as a type tag plus two payloads, a BackgroundColor and a
 * BackgroundImage, all passed to the constructor and replaceable through setters.
 * BookBackgroundType selects between the payloads, and PageStyleType labels a color entry with one
 * of six styles. BackgroundColor is filled entirely by its constructor, while BackgroundImage
 * starts empty and is filled field by field through setters. Nothing in this class checks that the
 * payload matching backgroundType is present.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

public class BookBackgroundBean {
    /**
     * Stores all three arguments as given with no null checks, so any of them may be null,
     * including the payload the type points to.
     */
    public BookBackgroundBean(BackgroundImage backgroundImage, BackgroundColor backgroundColor, BookBackgroundType backgroundType) {
        this.backgroundImage = backgroundImage;
        this.backgroundColor = backgroundColor;
        this.backgroundType = backgroundType;
    }

    /**
     * Not derived from which payload is non-null, so whoever sets the payloads has to keep this
     * selector in step with them.
     */
    private BookBackgroundType backgroundType;

    //颜色背景数据…
    private BackgroundColor backgroundColor;

    //图片背景数据…
    private BackgroundImage backgroundImage;

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public BackgroundImage getBackgroundImage() {
        return backgroundImage;
    }

    public BookBackgroundType getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(BackgroundImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundType(BookBackgroundType backgroundType) {
        this.backgroundType = backgroundType;
    }

    public enum BookBackgroundType {
        BACKGROUND_IMAGE,
        BACKGROUND_COLOR
    }

    /**
     * Six constants in this order, BG_0 to BG_4 and then BG_NIGHT, with ordinals 0 to 5;
     * reordering them changes any use that depends on ordinals.
     */
    public enum PageStyleType {
        BG_0,
        BG_1,
        BG_2,
        BG_3,
        BG_4,
        BG_NIGHT;
    }

    /**
     * All seven values come from the constructor, and id has no setter, so it stays fixed for the
     * life of the object.
     */
    public static class BackgroundColor {
        public BackgroundColor(int id, int drawableCover, String colorCover, int bgResource, int textColor, int bgDarkMode, PageStyleType pageStyleType) {
            this.id = id;
            this.drawableCover = drawableCover;
            this.colorCover = colorCover;
            this.bgResource = bgResource;
            this.textColor = textColor;
            this.bgDarkMode = bgDarkMode;
            this.pageStyleType = pageStyleType;
        }

        private int id;
        private int drawableCover;
        /**
         * The only String value in this class apart from the enum; the other five values are ints,
         * so it cannot be used in their place without conversion.
         */
        private String colorCover;
        private int bgResource;
        private int textColor;
        private int bgDarkMode;
        private PageStyleType pageStyleType;

        public int getBgDarkMode() {
            return bgDarkMode;
        }

        public int getBgResource() {
            return bgResource;
        }

        public String getColorCover() {
            return colorCover;
        }

        public int getDrawableCover() {
            return drawableCover;
        }

        public int getId() {
            return id;
        }

        public PageStyleType getPageStyleType() {
            return pageStyleType;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setBgDarkMode(int bgDarkMode) {
            this.bgDarkMode = bgDarkMode;
        }

        public void setBgResource(int bgResource) {
            this.bgResource = bgResource;
        }

        public void setColorCover(String colorCover) {
            this.colorCover = colorCover;
        }

        public void setDrawableCover(int drawableCover) {
            this.drawableCover = drawableCover;
        }

        public void setPageStyleType(PageStyleType pageStyleType) {
            this.pageStyleType = pageStyleType;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * Has only the implicit no-arg constructor, so its int fields start at 0 and its String fields
     * at null until their setters run.
     */
    public static class BackgroundImage {
        private int bgBookId;
        private int bgDarkMode;
        private String bgImg;
        private String bgSmImg;
        /**
         * Held as a String, unlike the int textColor of BackgroundColor, so code that reads the
         * text color from either payload has to handle both forms.
         */
        private String bgTextColor;
        /**
         * createAt and updateAt are kept as the raw strings given; no parsing or formatting
         * happens here.
         */
        private String createAt;
        private int id;
        private String updateAt;

        public int getBgBookId() {
            return bgBookId;
        }

        public int getBgDarkMode() {
            return bgDarkMode;
        }

        public String getBgImg() {
            return bgImg;
        }

        public String getBgSmImg() {
            return bgSmImg;
        }

        public String getBgTextColor() {
            return bgTextColor;
        }

        public String getCreateAt() {
            return createAt;
        }

        public int getId() {
            return id;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public void setBgBookId(int bgBookId) {
            this.bgBookId = bgBookId;
        }

        public void setBgDarkMode(int bgDarkMode) {
            this.bgDarkMode = bgDarkMode;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setBgSmImg(String bgSmImg) {
            this.bgSmImg = bgSmImg;
        }

        public void setBgTextColor(String bgTextColor) {
            this.bgTextColor = bgTextColor;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }
    }
}
