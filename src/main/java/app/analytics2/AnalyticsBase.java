/*
 * Empty abstract base type in the analytics package; it declares no members.
 */
package app.analytics2;

public abstract class AnalyticsBase {
}
