/*
 * Annotated element exposing a raw parameter list and a return-type container.
 */
package reflect.model;

import java.util.List;

public interface ProductAdapter extends ReflectAnnotated {
    List getParameters();
    ReflectDeclarationContainer getReturnType();
}
