/*
 * A member-less class exposing one shared instance, created when the class loads.
 */
package app.util.common;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();

}
