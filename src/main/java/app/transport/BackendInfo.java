/*
 * Declares an empty abstract type returned by the event context's backend accessor.
 */
package app.transport;

public abstract class BackendInfo {
}
