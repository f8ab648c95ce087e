package mainevents;

/**
 * Asks the main screen to switch to its home tab.
 */
public class SwitchToHomeEvent {
}
