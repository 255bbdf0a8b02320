// Stand-in for androidx.databinding:databinding-adapters, which no registry here serves; written
// from what this project's generated binding classes call.
package androidx.databinding.adapters;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;

/**
 * Selection setters for spinners and other adapter views, as the generated bindings call them.
 */
public class AdapterViewBindingAdapter {

    private AdapterViewBindingAdapter() {
    }

    public static void setSelectedItemPosition(AdapterView<?> view, int position) {
        if (view.getSelectedItemPosition() != position) {
            view.setSelection(position);
        }
    }

    /**
     * Installs one listener that forwards to listener and selected, and reports every selection
     * change to attrChanged (two-way binding of selectedItemPosition). All three may be null.
     */
    public static void setOnItemSelectedListener(AdapterView<?> view, final AdapterView.OnItemSelectedListener listener,
            final OnItemSelected selected, final InverseBindingListener attrChanged) {
        if (listener == null && selected == null && attrChanged == null) {
            view.setOnItemSelectedListener(null);
            return;
        }
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(parent, itemView, position, id);
                }
                if (selected != null) {
                    selected.onItemSelected(parent, itemView, position, id);
                }
                if (attrChanged != null) {
                    attrChanged.onChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (listener != null) {
                    listener.onNothingSelected(parent);
                }
                if (attrChanged != null) {
                    attrChanged.onChange();
                }
            }
        });
    }

    public interface OnItemSelected {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }
}
