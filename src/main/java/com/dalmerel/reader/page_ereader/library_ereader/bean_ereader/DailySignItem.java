/*
 * Serializable record for one day of a sign-in sequence, with its day number, a state code and two
 * lists of awards.
 */
package com.dalmerel.reader.page_ereader.library_ereader.bean_ereader;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.io.Serializable;
import java.util.List;

public class DailySignItem implements Serializable {
    public int day;
    public int state;
    public List<ReadTaskBean.ReadAward> awardList;

    public List<ReadTaskBean.ReadAward> continuousAwardList;

    /**
     * Uses the raw number with no offset, so day 3 yields "Day 3" and day 0 yields "Day 0".
     */
    public String dayStr() {
        return "Day " + day;
    }

}
