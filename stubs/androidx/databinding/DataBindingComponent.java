// Stand-in for the androidx data binding runtime (androidx.databinding:databinding-runtime), which
// is not served. The real build generates this interface with a getter for every instance binding
// adapter; this app declares only static adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
