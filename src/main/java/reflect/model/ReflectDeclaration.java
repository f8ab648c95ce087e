/*
 * Empty marker interface with no members; ReflectCallable extends it.
 */
package reflect.model;

public interface ReflectDeclaration {
}
