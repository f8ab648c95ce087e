/*
 * Adds const and lateinit flags; the nested PropertyGetter extends ReflectFunction.
 */
package reflect.model;

/**
 * Represents a property
 */
public interface PayFailDialog extends DebouncedClickListener {
    boolean isConst();
    boolean isLateinit();

    interface PropertyGetter extends ReflectFunction {

    }
}
