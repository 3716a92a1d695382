package androidx.databinding;

/**
 * The component that data binding's compiler writes; the app has no binding adapters of its own.
 */
public interface DataBindingComponent {
}
