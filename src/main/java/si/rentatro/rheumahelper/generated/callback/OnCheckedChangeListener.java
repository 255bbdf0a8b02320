/*
 * Turns a CompoundButton checked-change event into a call on a shared Listener, adding the source
 * id fixed at construction so one Listener can tell which widget fired.
 */
package si.rentatro.rheumahelper.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        mListener._internalCallbackOnCheckedChanged(
            mSourceId , button, isChecked);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean isChecked);
    }
}
