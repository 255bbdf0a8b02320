/*
 * Binds the tool_next_view layout to a nullable ToolNextView item. It exposes the icon ImageView
 * and the title and subtitle TextViews as final fields, which the constructor sets once. The
 * static inflate and bind methods get the binding for that layout from ViewDataBinding and cast it
 * to this type. The overloads without a component supply DataBindingUtil's default one.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.nextViews.ToolNextView;

@SuppressWarnings("unchecked")
public abstract class ToolNextViewBinding extends ViewDataBinding {

	/**
	 * Subclasses pass the three views they found in the inflated layout; they are stored as given.
	 */
	public ToolNextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ceIcon, TextView
			subtitle, TextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ceIcon = ceIcon;
		this.subtitle = subtitle;
		this.title = title;
	}

	public abstract void setItem(@Nullable ToolNextView item);

	/**
	 * Returns the item last stored by the subclass's setItem, or null.
	 */
	@Nullable
	public ToolNextView getItem() {
		return mItem;
	}

	@Bindable
	protected ToolNextView mItem;
	@NonNull
	public final ImageView ceIcon;
	@NonNull
	public final TextView subtitle;
	@NonNull
	public final TextView title;

	public static ToolNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@Deprecated
	public static ToolNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// Inflates into the given parent with the given attach flag and casts the binding found
		// for tool_next_view.
		return (ToolNextViewBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.tool_next_view, root, attachToRoot, component);
	}

	public static ToolNextViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ToolNextViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Uses a null parent and no attaching, so the caller must add the returned root itself.
		return (ToolNextViewBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.tool_next_view, null, false, component);
	}

	public static ToolNextViewBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ToolNextViewBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (ToolNextViewBinding) ViewDataBinding.bind(component, view, R.layout.tool_next_view);
	}

}
