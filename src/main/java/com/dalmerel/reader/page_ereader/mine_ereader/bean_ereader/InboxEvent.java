/*
 * Describes an inbox event with public fields for id, status, priority, theme, poster image and
 * link, and start and end times, plus one helper that builds a date-range label.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.utils_ereader.TimeUtils;

public class InboxEvent {
    public Long endTime;
    public int id;
    public String post_img;
    public String post_url;
    public int priority;
    public Long startTime;
    public int status;
    public String theme;

    /**
     * Formats both times with the pattern yyyy.MM.dd and joins them with " - ", so start and end
     * times on 1 and 7 March 2024 give 2024.03.01 - 2024.03.07.
     */
    public String timeStr() {
        return TimeUtils.formatWithPattern(this.startTime, "yyyy.MM.dd") + " - " + TimeUtils.formatWithPattern(this.endTime, "yyyy.MM.dd");
    }
}
