package tab;

/**
 * One tab of CommonTabLayout: its title and, optionally, icons for the selected and unselected
 * states (0 means no icon).
 */
public class TabEntry {
    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public TabEntry(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
