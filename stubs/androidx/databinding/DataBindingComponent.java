// Stand-in for the androidx.databinding.DataBindingComponent interface (databinding runtime, not
// served by the registries). The app declares no instance binding adapters, so it has no getters.
package androidx.databinding;

/**
 * Passed to bindings at inflate / bind time; holds the instance binding adapters of an app.
 */
public interface DataBindingComponent {
}
