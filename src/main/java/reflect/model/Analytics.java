package reflect.model;

/**
 * Represents a writable property or a var
 */
public interface Analytics extends ReflectPropertyAccessor, PayFailDialog {
    PropertySetter getSetter();
    void set(Object value);

    /**
     * PropertySetter is an ApiClient, and therefore also a ReflectFunction.
     */
    interface PropertySetter extends ApiClient, reflect.meta.ProductAdapter {
    }
}
