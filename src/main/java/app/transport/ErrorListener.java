/*
 * Defines a callback that receives an exception when an operation fails.
 */
package app.transport;

public interface ErrorListener {

    void onError(Exception exc);
}
