/*
 * Binds the tools_unsupported_os_version layout to a nullable ToolsUnsupportedOSVersion item. The
 * layout's ImageView and title TextView are exposed as final fields, which the constructor sets
 * once. The static inflate and bind methods get the binding for that layout from ViewDataBinding
 * and cast it to this type. The overloads without a component pass DataBindingUtil's default one.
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
import si.rentatro.rheumahelper.views.nextViews.ToolsUnsupportedOSVersion;

@SuppressWarnings("unchecked")
public abstract class ToolsUnsupportedOsVersionBinding extends ViewDataBinding {

	/**
	 * Subclasses pass in the image and title views they located; both are stored unchanged.
	 */
	public ToolsUnsupportedOsVersionBinding(Object _bindingComponent, View _root,
			int _localFieldCount,
			ImageView imageView5,
			TextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView5 = imageView5;
		this.title = title;
	}

	public abstract void setItem(@Nullable ToolsUnsupportedOSVersion item);

	/**
	 * Returns what the subclass's setItem last stored, or null if nothing was stored.
	 */
	@Nullable
	public ToolsUnsupportedOSVersion getItem() {
		return mItem;
	}

	@Bindable
	protected ToolsUnsupportedOSVersion mItem;
	@NonNull
	public final ImageView imageView5;
	@NonNull
	public final TextView title;

	public static ToolsUnsupportedOsVersionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@Deprecated
	public static ToolsUnsupportedOsVersionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// Inflates into the given parent with the given attach flag and casts the binding found
		// for this layout.
		return (ToolsUnsupportedOsVersionBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.tools_unsupported_os_version, root, attachToRoot, component);
	}

	public static ToolsUnsupportedOsVersionBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ToolsUnsupportedOsVersionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Passes a null parent and no attaching, so the caller places the returned root itself.
		return (ToolsUnsupportedOsVersionBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.tools_unsupported_os_version, null, false, component);
	}

	public static ToolsUnsupportedOsVersionBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ToolsUnsupportedOsVersionBinding bind(@NonNull View view,
			@Nullable Object component) {
		// Binds to a view that is already inflated; the cast assumes the view came from
		// tools_unsupported_os_version.
		return (ToolsUnsupportedOsVersionBinding) ViewDataBinding.bind(component, view, R.layout.tools_unsupported_os_version);
	}

}
