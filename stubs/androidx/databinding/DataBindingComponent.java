// Stand-in for the interface that the data-binding compiler generates for each app: it lists the
// app's instance binding adapters, and this app has none, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
