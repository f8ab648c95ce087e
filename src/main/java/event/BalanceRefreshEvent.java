package event;

/**
 * Result of a web payment (success) or a request from a web page to reload the balance (refresh).
 */
public class BalanceRefreshEvent {
    public boolean success;
    public boolean refresh;
}
