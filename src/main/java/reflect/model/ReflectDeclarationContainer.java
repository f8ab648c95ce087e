/*
 * Empty marker interface; ReflectCallable extends it and ProductAdapter returns it.
 */
package reflect.model;

public interface ReflectDeclarationContainer {
}
