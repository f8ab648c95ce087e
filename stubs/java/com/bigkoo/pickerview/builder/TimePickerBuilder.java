// Stand-in for Android-PickerView (com.bigkoo.pickerview): collects a time picker's settings and builds the TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.listener = listener;
    }

    /** Which wheels are shown: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type.clone();
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        options.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        options.submitText = text;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public TimePickerBuilder setContentTextSize(int sp) {
        options.contentTextSize = sp;
        return this;
    }

    /** Text size of the top bar, in sp. */
    public TimePickerBuilder setTitleSize(int sp) {
        options.titleSize = sp;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        options.bgColor = color;
        return this;
    }

    /** Height of a wheel row as a multiple of the text size; the divider lines sit that far apart. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /** True: the picker is shown in a dialog; false: at the bottom of the activity's window. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    /** Text after each wheel: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
