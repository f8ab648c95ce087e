/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package reflect.model;

public abstract class CollectionUtils {
}
