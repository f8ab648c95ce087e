// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings of a time picker, filled by TimePickerBuilder.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener listener;
    /** year, month, day, hours, minutes, seconds */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public String cancelText = "Cancel";
    public String submitText = "Confirm";
    public int contentTextSize = 18;
    public int titleSize = 18;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.DKGRAY;
    public int cancelColor = Color.BLUE;
    public int submitColor = Color.BLUE;
    public int bgColor = Color.WHITE;
    public float lineSpacingMultiplier = 1.6f;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public boolean isDialog;
}
