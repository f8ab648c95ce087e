/*
 * Contract for elements that report their annotations as a raw List.
 */
package reflect.model;

import java.util.List;

public interface ReflectAnnotated {
    public List getAnnotations();

}
