/*
 * Ties the space_next_view layout to one nullable SpaceNextView item. The static inflate and bind
 * methods get the binding for that layout from ViewDataBinding and cast it to this type. The
 * overloads without a component pass DataBindingUtil's default component and forward to the ones
 * that take it. Subclasses store the item and schedule the view update in setItem.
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
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView;

@SuppressWarnings("unchecked")
public abstract class SpaceNextViewBinding extends ViewDataBinding {

	public SpaceNextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setItem(@Nullable SpaceNextView item);

	/**
	 * Returns what setItem last stored in mItem, or null if setItem was never called or was given
	 * null.
	 */
	@Nullable
	public SpaceNextView getItem() {
		return mItem;
	}

	@Bindable
	protected SpaceNextView mItem;

	public static SpaceNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@Deprecated
	public static SpaceNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// Inflates into the given parent with the given attach flag, then casts the binding found
		// for space_next_view to this type.
		return (SpaceNextViewBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.space_next_view, root, attachToRoot, component);
	}

	public static SpaceNextViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SpaceNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null parent and attachToRoot false, the inflated root stays detached until the
		// caller adds it somewhere.
		return (SpaceNextViewBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.space_next_view, null, false, component);
	}

	public static SpaceNextViewBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SpaceNextViewBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (SpaceNextViewBinding) ViewDataBinding.bind(component, view, R.layout.space_next_view);
	}

}
