/*
 * Function flags for external, infix, inline and operator, with isSuspend redeclared from a
 * supertype.
 */
package reflect.model;

public interface ReflectFunction extends DebouncedClickListener, reflect.base.DebouncedClickListener {
    boolean isExternal();
    boolean isInfix();
    boolean isInline();
    boolean isOperator();
    @Override
    boolean isSuspend();
}
