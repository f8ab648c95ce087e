/*
 * Holds the numbers for one chapter-unlock option in public fields and builds its display label.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class UnlockConsume implements ViewBean {
    public int chapterNum;
    public int coinConsume;
    public int discount;
    public int unlockChapterNum;//解锁后的章节数
    public int unlockType;

    public String getUnlockTypeDes(){
        // A value of -1 means every remaining chapter; any other value is printed as a count, e.g.
        // 5 gives "5 chapters".
        if (unlockChapterNum == -1){
            return "All remaining chapters";
        }
        return unlockChapterNum + " chapters";
    }
}
