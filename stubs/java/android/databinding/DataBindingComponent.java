// Stand-in for the data-binding runtime (not served; its annotations come from the served
// com.android.databinding:baseLibrary). The app declares no binding adapters that need a component.
package android.databinding;

public interface DataBindingComponent {
}
