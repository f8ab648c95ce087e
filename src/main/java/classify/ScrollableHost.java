package classify;

import android.view.View;

/**
 * Receives clicks on the tabs of a pager indicator; index is the tab's position.
 */
public interface ScrollableHost {
    void onTabClick(View view, int index);
}
