package androidx.databinding;

/**
 * The component data binding passes to bindings. It carries instance binding adapters; the app
 * binds only through static ones, so it has none.
 */
public interface DataBindingComponent {
}
