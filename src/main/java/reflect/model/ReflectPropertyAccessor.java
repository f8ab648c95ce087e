/*
 * Accessor exposing a delegate and a getter typed as PropertyAccessorGetter, which also extends
 * reflect.meta.StringSupplier.
 */
package reflect.model;

public interface ReflectPropertyAccessor extends PayFailDialog, reflect.meta.StringSupplier {
    Object getDelegate();
    PropertyAccessorGetter getGetter();

    public interface PropertyAccessorGetter extends PayFailDialog.PropertyGetter, reflect.meta.StringSupplier {
    }
}
