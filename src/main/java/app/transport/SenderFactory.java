/*
 * Declares building an event sender from a string, a class, an encoding and a serializer to bytes.
 */
package app.transport;

public interface SenderFactory {

    <T> EventSender create(String applicationContext, Class<T> cls, Encoding encoding, Function<T, byte[]> getComponentTypeId);
}
