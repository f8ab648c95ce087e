/*
 * Binds a daily sign-in dialog to three variables: task info, the current day item and a checked
 * flag. Each setter stores its value in an inherited field, sets one dirty bit, notifies the
 * property change and requests a rebind. executeBindings then takes and clears the bits and writes
 * only the views whose inputs changed. Every method here touches dirtyFlags only while holding
 * this binding's lock, so a setter that runs during a bind pass leaves its bit for the next pass.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DailySignDialogBinding extends DailySignBinding {

    /**
     * Slots 8 to 11 are filled by finding these ids, and the lower slots by mapBindings from the
     * views' binding tags. That gives twelve slots, with the root at 0.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalmerel.reader.R.id.daily_container, 8);
        sViewsWithIds.put(com.dalmerel.reader.R.id.daily_list, 9);
        sViewsWithIds.put(com.dalmerel.reader.R.id.pop, 10);
        sViewsWithIds.put(com.dalmerel.reader.R.id.close, 11);
    }

    public final android.widget.FrameLayout rootView;
    public long dirtyFlags = -1L;
    public final LinearLayout signDaysLayout;
    public final TextView tvSignDays;
    public final View signDaysDivider;
    public final TextView tvDayStr;
    public final TextView tvDayNumber;

    public DailySignDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public DailySignDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views passed to the superclass are cast from fixed slots, so a layout whose slots hold
        // other view types fails here with ClassCastException.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (android.view.View) bindings[10]
        );
        // Each tagged view has its tag cleared after mapping; the views in slots 8 to 11 are left
        // as they are.
        this.tvTitle.setTag(null);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.signDaysLayout = (LinearLayout) bindings[1];
        this.signDaysLayout.setTag(null);
        this.tvSignDays = (TextView) bindings[2];
        this.tvSignDays.setTag(null);
        this.signDaysDivider = (View) bindings[3];
        this.signDaysDivider.setTag(null);
        this.tvDayStr = (TextView) bindings[4];
        this.tvDayStr.setTag(null);
        this.tvDayNumber = (TextView) bindings[5];
        this.tvDayNumber.setTag(null);
        this.layoutTasks.setTag(null);
        setRootTag(root);
        // Runs last so the rebind it schedules sees every view field assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Dirty bits: 0x1 task info, 0x2 item, 0x4 checked, 0x8 everything.
    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        DailySignTaskInfo taskInfo = this.mTaskInfo;
        DailySignItem item = this.mItem;
        Boolean checked = this.mSigned;
        // Mask 0x9 selects a task-info change or a full invalidation. For example,
        // continuousSignIn 5 gives the text "5" and visibility 0 (VISIBLE). A value of 0, or a
        // null taskInfo, gives 8 (GONE) for the count row and its divider.
        long taskInfoDirty = localDirtyFlags & 0x9L;
        int gone = 8;
        String dayStr = null;
        int checkedIn = 1;
        int tasksVisibility = 0;
        String signDaysText;
        int signDaysVisibility;
        if (taskInfoDirty != 0L) {
            int continuousSignIn;
            if (taskInfo != null) {
                continuousSignIn = taskInfo.continuousSignIn;
            } else {
                continuousSignIn = 0;
            }
            int noSignIn;
            if (continuousSignIn == 0) {
                noSignIn = 1;
            } else {
                noSignIn = 0;
            }
            signDaysText = String.valueOf(continuousSignIn);
            if (taskInfoDirty != 0L) {
                localDirtyFlags |= noSignIn != 0 ? 2048L : 1024L;
            }
            if (noSignIn != 0) {
                signDaysVisibility = 8;
            } else {
                signDaysVisibility = 0;
            }
        } else {
            // These values never reach a view, because the write below is guarded by the same 0x9
            // mask.
            signDaysText = null;
            signDaysVisibility = 0;
        }
        // Mask 0xa covers an item change or a full invalidation.
        long itemDirty = localDirtyFlags & 0xaL;
        int day;
        boolean enabled;
        int textColor;
        String buttonText;
        if (itemDirty != 0L) {
            int state;
            if (item != null) {
                dayStr = item.dayStr();
                day = item.day;
                state = item.state;
            } else {
                day = 0;
                state = 0;
            }
            // State 2 enables the title button and state 1 marks the day as checked in. State 1
            // gives a disabled button with the checked-in text, and state 2 an enabled one with
            // the check-in text. A null item acts as state 0: disabled, check-in text, and day
            // number "0".
            if (state == 2) {
                enabled = true;
            } else {
                enabled = false;
            }
            if (state != 1) {
                checkedIn = 0;
            }
            if (itemDirty != 0L) {
                localDirtyFlags |= enabled ? 128L : 64L;
            }
            if ((localDirtyFlags & 0xaL) != 0L) {
                localDirtyFlags |= checkedIn != 0 ? 512L : 256L;
            }
            // The colour is the same white for every state; both it and the string are read
            // through tvTitle's resources.
            textColor = getColorFromResource(tvTitle, R.color.ereader_white);
            buttonText = tvTitle.getResources()
                    .getString(checkedIn != 0 ? R.string.ereader_checked_in : R.string.ereader_check_in);
        } else {
            buttonText = null;
            day = 0;
            textColor = 0;
            enabled = false;
        }
        long checkedDirty = localDirtyFlags & 0xcL;
        if (checkedDirty != 0L) {
            // safeUnbox turns a null flag into false, so an unset flag shows the task layout (0)
            // and true hides it (8).
            boolean isChecked = safeUnbox(checked);
            if (checkedDirty != 0L) {
                localDirtyFlags |= isChecked ? 32L : 16L;
            }
            tasksVisibility = !isChecked ? 0 : gone;
        }
        // Views are written only under the masks that computed their values, so an unchanged input
        // leaves its views untouched.
        if ((0xaL & localDirtyFlags) != 0L) {
            tvTitle.setEnabled(enabled);
            TextViewBindingAdapter.setText(tvTitle, buttonText);
            tvTitle.setTextColor(textColor);
            TextViewBindingAdapter.setText(tvDayStr, dayStr);
            TextViewBindingAdapter.setText(tvDayNumber, String.valueOf(day));
        }
        if ((localDirtyFlags & 0x9L) != 0L) {
            signDaysLayout.setVisibility(signDaysVisibility);
            TextViewBindingAdapter.setText(tvSignDays, signDaysText);
            signDaysDivider.setVisibility(signDaysVisibility);
        }
        if ((localDirtyFlags & 0xcL) != 0L) {
            layoutTasks.setVisibility(tasksVisibility);
        }
    }

    public void setTaskInfo(com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo taskInfo) {
        this.mTaskInfo = taskInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The id passed here is the same one setVariable maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setItem(com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem item) {
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Stores the value in mSigned, which executeBindings reads as the checked flag.
     */
    public void setChecked(java.lang.Boolean checked) {
        this.mSigned = checked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2, 3 and 4 match the notifyPropertyChanged ids of the setters. A value of the wrong
        // type throws ClassCastException, and any other id returns false.
        switch (variableId) {
            case 2 :
                setTaskInfo((com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo) variable);
                return true;
            case 3 :
                setItem((com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem) variable);
                return true;
            case 4 :
                setChecked((java.lang.Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
