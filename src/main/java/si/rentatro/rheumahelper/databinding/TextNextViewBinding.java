/*
 * Ties the text_next_view layout to one nullable TextNextView item. The static inflate and bind
 * methods get the binding for that layout from ViewDataBinding and cast it to this type. The
 * overloads without a component pass DataBindingUtil's default component and forward to the ones
 * that take it. Storing the item and scheduling the views' update is left to the subclass's
 * setItem.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.nextViews.TextNextView;

@SuppressWarnings("unchecked")
public abstract class TextNextViewBinding extends ViewDataBinding {

	public TextNextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setItem(@Nullable TextNextView item);

	/**
	 * Returns what setItem last stored in mItem, or null before any call or after setItem(null).
	 */
	@Nullable
	public TextNextView getItem() {
		return mItem;
	}

	@Bindable
	protected TextNextView mItem;

	public static TextNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@Deprecated
	public static TextNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// Inflates into the given parent with the given attach flag, then casts the binding found
		// for text_next_view to this type.
		return (TextNextViewBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.text_next_view, root, attachToRoot, component);
	}

	public static TextNextViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static TextNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null parent and attachToRoot false, the inflated root is left detached for the
		// caller to place.
		return (TextNextViewBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.text_next_view, null, false, component);
	}

	public static TextNextViewBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static TextNextViewBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (TextNextViewBinding) ViewDataBinding.bind(component, view, R.layout.text_next_view);
	}

}
