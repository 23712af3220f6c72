/*
 * Stand-in for androidx.databinding.DataBindingComponent of the androidx data-binding runtime,
 * which cannot be had here. An empty marker interface: the app declares no binding adapters, so
 * nothing ever implements it and null is passed wherever a component is asked for.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
