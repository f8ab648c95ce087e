// Stand-in for Android-PickerView (com.bigkoo.pickerview): a date/time picker of NumberPicker wheels under a cancel/submit bar.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * One wheel per column that the type enables, each followed by its label. The wheels keep to the
 * range date: the months and days offered follow the year and month picked. Submit hands the picked
 * date to the listener and closes the picker; cancel only closes it.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final FrameLayout rootView;
    private final LinearLayout dialogContainer;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearsFromNow(-100);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearsFromNow(100);

        rootView = new FrameLayout(context);
        dialogContainer = new LinearLayout(context);
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        dialogContainer.setBackgroundColor(options.bgColor);
        rootView.addView(dialogContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, options.cancelText, options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = barButton(context, options.submitText, options.submitColor);
        submit.setOnClickListener(this::submit);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogContainer.addView(bar);

        WheelRow row = new WheelRow(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        Calendar initial = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp(initial);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            // The stub builds each column from Android's NumberPicker, not from the library's own
            // WheelView, so its look and scrolling differ from the real picker.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // Text colour, text size and divider height are applied only on API 29 and above,
            // because those NumberPicker setters exist from there on. On older devices the wheels
            // keep the platform style, whereas the real library styles its wheels on every
            // version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(options.textColorCenter);
                wheel.setTextSize(sp(context, options.contentTextSize));
                wheel.setSelectionDividerHeight(0);
            }
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            String label = options.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(options.textColorCenter);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
                row.addView(labelView);
            }
        }
        setWheels(initial);
        for (NumberPicker wheel : wheels) {
            if (wheel != null) wheel.setOnValueChangedListener((picker, oldVal, newVal) -> setWheels(picked()));
        }
        dialogContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    /** The dialog the picker is shown in; null unless built with isDialog(true). */
    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's own layout (top bar and wheels), inside a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return dialogContainer;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (options.context instanceof Activity && rootView.getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) options.context).getWindow().getDecorView();
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void submit(View v) {
        if (options.listener != null) options.listener.onTimeSelect(picked().getTime(), v);
        dismiss();
    }

    /** The date the wheels show; columns without a wheel keep the initial date's value. */
    private Calendar picked() {
        Calendar c = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null || i == 2) continue;
            c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = wheels[2] != null ? wheels[2].getValue() : options.date != null ? options.date.get(Calendar.DAY_OF_MONTH) : 1;
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(c);
        return c;
    }

    /** Sets each wheel's range for the date c (kept within the range date) and shows c. */
    private void setWheels(Calendar c) {
        clamp(c);
        boolean startYear = c.get(Calendar.YEAR) == start.get(Calendar.YEAR);
        boolean endYear = c.get(Calendar.YEAR) == end.get(Calendar.YEAR);
        boolean startMonth = startYear && c.get(Calendar.MONTH) == start.get(Calendar.MONTH);
        boolean endMonth = endYear && c.get(Calendar.MONTH) == end.get(Calendar.MONTH);
        setRange(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), c.get(Calendar.YEAR));
        setRange(1, startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12,
                c.get(Calendar.MONTH) + 1);
        setRange(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, c.get(Calendar.MINUTE));
        setRange(5, 0, 59, c.get(Calendar.SECOND));
    }

    private void setRange(int column, int min, int max, int value) {
        NumberPicker wheel = wheels[column];
        if (wheel == null) return;
        wheel.setMinValue(Math.min(min, wheel.getMinValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private void clamp(Calendar c) {
        if (c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    private TextView barButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        int padding = Math.round(sp(context, 12));
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** The wheels, with the divider lines of the selected row drawn across them. */
    private final class WheelRow extends LinearLayout {
        private final Paint paint = new Paint();

        WheelRow(Context context) {
            super(context);
            paint.setColor(options.dividerColor);
            paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            float rowHeight = sp(getContext(), options.contentTextSize) * options.lineSpacingMultiplier;
            float center = getHeight() / 2f;
            canvas.drawLine(0, center - rowHeight / 2, getWidth(), center - rowHeight / 2, paint);
            canvas.drawLine(0, center + rowHeight / 2, getWidth(), center + rowHeight / 2, paint);
        }
    }
}
