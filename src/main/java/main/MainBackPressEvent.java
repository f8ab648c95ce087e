package main;

/**
 * Posted when back is pressed on the main screen.
 */
public class MainBackPressEvent {
}
