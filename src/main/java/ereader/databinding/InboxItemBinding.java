/*
 * Binds an InboxEvent to a row layout. setEvent stores the event and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock. If either
 * bit was set, it writes the event's time string and theme into two TextViews and shows or hides a
 * third based on the status.
 */
package ereader.databinding;

import android.view.View;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.InboxEvent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class InboxItemBinding extends InboxMessageBinding {

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.cover, 4);
        viewIds.put(R.id.theme_container, 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 3; executeBindings fills it with event.timeStr().
     */
    public final android.widget.TextView timeText2;

    public InboxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 4 and 5 come from viewIds, and slots 0 to 3 are the remaining views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    public InboxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slots 0 to 3 are not in viewIds, so mapBindings finds them by their binding tags. Those
        // tags are cleared here once the references are held.
        this.rootLayout.setTag(null);
        this.timeText2 = (android.widget.TextView) bindings[3];
        this.timeText2.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 mask in executeBindings, so the first pass writes every
                // view even if setEvent was never called. In that case event is null.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Starts true and becomes false for any id other than 1, which tells the caller the id was
        // not used.
        boolean variableSet = true;
        // variable id 1 holds the inbox event
        if (1 == variableId) {
            setEvent((com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.InboxEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setEvent(com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.InboxEvent Event) {
        // The field is written before the lock is taken. requestRebind then schedules
        // executeBindings, which reads this.event.
        this.event = Event;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a setEvent that arrives during a pass sets
            // a fresh bit and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InboxEvent event = this.event;
        // Nonzero when setEvent (0x1) or invalidateAll (0x2) has run since the last pass.
        long eventDirty = dirtyFlags & 0x3L;
        java.lang.String eventTimeStr = null;
        int statusVisibility = View.VISIBLE;
        java.lang.String eventTheme;
        if (eventDirty != 0) {
            int eventStatus;
            // A null event yields null strings and status 0, so both texts are cleared and the
            // status view becomes GONE.
            if (event != null) {
                eventStatus = event.status;
                eventTimeStr = event.timeStr();
                eventTheme = event.theme;
            } else {
                eventTheme = null;
                eventTimeStr = null;
                eventStatus = 0;
            }
            // Worked case: status 1 leaves visibility VISIBLE, while status 0 or 2 leads to GONE
            // below.
            boolean eventStatusEqual1 = eventStatus == 1;
            if (eventDirty != 0) {
                // Records the chosen branch in the local copy of the flags only.
                dirtyFlags |= eventStatusEqual1 ? 0x8L : 0x4L;
            }
            // the status view is shown only for status 1
            if (!eventStatusEqual1) {
                statusVisibility = View.GONE;
            }
        } else {
            eventTheme = null;
        }
        // When no bit in 0x3 is set, the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.timeText2, eventTimeStr);
            this.titleText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.timeText, eventTheme);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
