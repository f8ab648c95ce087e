/*
 * Holds one shared marker object with no data, which is only meaningful when compared by identity.
 */
package app.util.common;

public abstract class Sentinel {
    public static final Object sentinel = new Object();
    
    public static final Object getSentinel() {
        return sentinel;
    }
}
