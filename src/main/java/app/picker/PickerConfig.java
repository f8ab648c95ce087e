/*
 * Holds the settings for a wheel selection view as public mutable fields with defaults, and
 * nothing here validates them. The constructor's type code picks which layout resource backs the
 * view. Every other setting is changed by assigning fields after construction.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.wheelview_ereader.view_ereader.WheelView;

import java.util.Calendar;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerConfig {
    public int startYear;
    public String confirmText;
    public String titleText;
    public int endYear;
    public String yearLabel;
    public int firstOption;
    public int secondOption;
    public int thirdOption;
    public boolean dialogMode;
    public int firstOffset;
    public String monthLabel;
    public Calendar customStart;
    public Calendar customEnd;
    public String dayLabel;
    public String hourLabel;
    public String minuteLabel;
    public int secondOffset;
    public String cancelText;
    public int thirdOffset;
    public Context context;
    public Calendar customTime;
    public OnTimeSelectListener callback;
    public String secondLabel;
    public View.OnClickListener cancelClickListener;
    public ViewGroup parentView;
    public boolean cyclic = false;
    public boolean firstCyclic = false;
    public boolean secondCyclic = false;
    public boolean thirdCyclic = false;
    /**
     * Six flags, one per column in order. By default only the first three columns show and the
     * last three are hidden.
     */
    public boolean[] shownColumns = new boolean[]{true, true, true, false, false, false};
    public boolean lunarMode = false;
    public boolean restoreSelection = false;
    public int textGravity = 17;
    public int confirmTextColor = -16417281;
    public int cancelTextColor = -16417281;
    public int titleTextColor = -16777216;
    public int wheelBackgroundColor = -1;
    public int titleBackgroundColor = -657931;
    public int buttonTextSize = 17;
    public int titleTextSize = 18;
    public int centerTextSize = 18;
    public int outerTextColor = -5723992;
    public int centerTextColor = -14013910;
    public int dividerColor = -2763307;
    public int outsideColor = -1;
    public float lineSpacing = 1.6f;
    public boolean cancelOutside = true;
    public boolean labelCenter = false;
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int visibleItemCount = 7;
    public boolean gradientEnabled = false;
    public int layoutRes;

    /**
     * Only layoutRes is set here. The int offsets and options start at 0, and the strings,
     * calendars, context, views and listeners start at null until assigned.
     */
    public PickerConfig(int type) {
        // A type of 1 selects the options layout. Any other value, such as 0 or 2, selects the
        // time layout.
        this.layoutRes = type == 1 ? R.layout.ereader_pickerview_options : R.layout.ereader_pickerview_time;
    }
}
