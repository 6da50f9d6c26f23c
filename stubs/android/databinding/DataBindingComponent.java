/*
 * Stand-in for the Android data binding runtime. The app sets no custom binding adapters, so the
 * component carries nothing; bindings receive null from DataBindingUtil.getDefaultComponent().
 */
package android.databinding;

public interface DataBindingComponent {
}
