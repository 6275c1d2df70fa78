// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served here): the app declares no binding-adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
