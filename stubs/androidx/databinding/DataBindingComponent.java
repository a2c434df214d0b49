/*
 * Stand-in for androidx.databinding.DataBindingComponent, which no registry here serves: the
 * databinding runtime. The app declares no binding adapters, so the component has no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
