/*
 * Stand-in for the Android data binding runtime (android.databinding), which is generated at build
 * time by the Android Gradle plugin and is not served as a library. Only what the app calls.
 */
package android.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
