package events;

/**
 * Posted when the rewards page becomes the active tab.
 */
public class RewardsChangeActiveTabEvent {
}
