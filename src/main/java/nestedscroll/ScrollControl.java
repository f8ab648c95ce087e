package nestedscroll;

/**
 * A layout manager whose scrolling can be switched off, so a nested list can hand the gesture to
 * its parent.
 */
public interface ScrollControl {
    void setScrollEnabled(boolean enabled);
}
