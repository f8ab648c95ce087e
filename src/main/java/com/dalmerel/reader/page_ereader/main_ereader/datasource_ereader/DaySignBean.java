/*
 * Holds a list of ReadTaskBean.ReadAward entries behind a getter and setter; the list is stored
 * and returned as given and stays null until set.
 */
package com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.List;

public class DaySignBean {

    private List<ReadTaskBean.ReadAward> awardList;

    public List<ReadTaskBean.ReadAward> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<ReadTaskBean.ReadAward> awardList) {
        this.awardList = awardList;
    }

}
