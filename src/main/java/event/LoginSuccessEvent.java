package event;

/**
 * Posted after a successful login.
 */
public class LoginSuccessEvent {
}
