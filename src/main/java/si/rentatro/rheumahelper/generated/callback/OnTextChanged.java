/*
 * Turns the data binding TextViewBindingAdapter text-change callback into a Listener call, adding
 * the source id fixed at construction so a single Listener can route events from several views.
 */
package si.rentatro.rheumahelper.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged{
    final Listener mListener;
    final int mSourceId;
    public OnTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(
            mSourceId , text, start, before, count);
    }
    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence text, int start, int before, int count);
    }
}
