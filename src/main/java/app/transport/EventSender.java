/*
 * Declares sending an event with an error callback, or through sendNow without one.
 */
package app.transport;

public interface EventSender {

    void send(EventContext eventContext, ErrorListener errorListener);

    void sendNow(EventContext eventContext);
}
