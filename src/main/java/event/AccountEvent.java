package event;

/**
 * Posted after the account (balances, VIP state) has been saved, so screens redraw it from prefs.
 */
public class AccountEvent {
}
