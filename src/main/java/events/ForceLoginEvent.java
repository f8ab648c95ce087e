package events;

/**
 * Posted after the forced-login dialog has signed the user in, so pages that needed the login reload.
 */
public class ForceLoginEvent {
}
