package com.dalmerel.reader.base_ereader.beans_ereader;

/**
 * What the H5 page asks to share. type names the target: "CopyLink", "Facebook", "WhatsApp" or
 * "Instagram".
 */
public class ShareBean {
    public String title;
    public String description;
    public String url;
    public String imgUrl;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
