/*
 * Single lookup returning an OfficialPayHelper for an order id.
 */
package app.registry;

public interface Registry {
    OfficialPayHelper get(String orderId);
}
