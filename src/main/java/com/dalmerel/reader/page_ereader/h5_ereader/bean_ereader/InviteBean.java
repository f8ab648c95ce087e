/*
 * Serializable holder of a single invite code, read through getInviteCode.
 */
package com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader;

import java.io.Serializable;

public class InviteBean implements Serializable {

    String code;


    public String getInviteCode() {
        return code;
    }

}
