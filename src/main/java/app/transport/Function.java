/*
 * Declares a single-method mapping from one input value to a result.
 */
package app.transport;

public interface Function<T, R> {
    R apply(T t);
}
