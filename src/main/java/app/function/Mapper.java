/*
 * Single-method contract that maps one untyped object to another untyped result.
 */
package app.function;

public interface Mapper {
    Object apply(Object obj);
}
