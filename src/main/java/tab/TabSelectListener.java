package tab;

/**
 * Tab clicks of CommonTabLayout: onTabSelect for a newly selected tab, onTabReselect for a click
 * on the current one.
 */
public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
