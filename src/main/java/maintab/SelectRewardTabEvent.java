package maintab;

/**
 * Asks the main screen to select the rewards tab.
 */
public class SelectRewardTabEvent {
}
