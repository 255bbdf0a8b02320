// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves; written
// from what this project's generated binding classes call.
package androidx.databinding;

/**
 * Holder of instance binding adapters. The generated code here only passes it around, so it has
 * no members.
 */
public interface DataBindingComponent {
}
