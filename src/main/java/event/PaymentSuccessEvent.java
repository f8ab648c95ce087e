package event;

/**
 * Posted when a payment has gone through.
 */
public class PaymentSuccessEvent {
    public boolean success;

    public PaymentSuccessEvent(boolean success) {
        this.success = success;
    }
}
