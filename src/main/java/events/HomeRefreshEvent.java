package events;

/**
 * Posted when the home screen should refresh (after login, or once the discover page has loaded).
 */
public class HomeRefreshEvent {
}
