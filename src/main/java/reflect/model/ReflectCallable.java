/*
 * Declaration exposing a signature, a descriptor and a comparison against another declaration.
 */
package reflect.model;

public interface ReflectCallable extends ReflectDeclaration, ReflectAnnotated, ReflectDeclarationContainer {
    String getSignature();
    boolean isSameAs(Object declaration);
    String getDescriptor();
}
