// Stand-in for the data-binding compiler's generated DataBindingComponent (no Android Gradle plugin here): the app's bindings use no instance binding adapters, so it declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
