/*
 * Stand-in for the Android data binding runtime: told when a two-way bound view changed its value.
 */
package android.databinding;

public interface InverseBindingListener {
    void onChange();
}
