/*
 * An empty abstract type with no members, so it cannot be instantiated directly.
 */
package app.analytics2;

public abstract class TrackerToken {
}
