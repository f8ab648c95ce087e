/*
 * Serializable sign-in summary: a flag for today, a streak count, the items for each day, and two
 * nullable ad-award flags.
 */
package com.dalmerel.reader.page_ereader.library_ereader.bean_ereader;

import java.io.Serializable;
import java.util.ArrayList;

public class DailySignTaskInfo implements Serializable {
    public boolean signedToday;
    public int continuousSignIn;
    public ArrayList<DailySignItem> items;
    public Boolean showAdAward;
    public Boolean adAwardClaimed;
}
