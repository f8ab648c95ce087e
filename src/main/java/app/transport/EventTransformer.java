/*
 * Declares an empty abstract type returned by the event context's transformer accessor.
 */
package app.transport;

public abstract class EventTransformer {
}
