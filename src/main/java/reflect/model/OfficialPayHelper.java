package reflect.model;

/**
 * A property whose value is read through a delegate for a given receiver.
 */
public interface OfficialPayHelper extends PayFailDialog, reflect.meta.ProductAdapter {
    Object getDelegate(Object receiver);
    DelegateGetter getGetter();

    /**
     * DelegateGetter is both a PropertyGetter and a reflect.meta.ProductAdapter.
     */
    interface DelegateGetter extends PayFailDialog.PropertyGetter, reflect.meta.ProductAdapter {
    }
}
