/*
 * Holds the two views of the toolbar_actionbar_main layout, an AppBarLayout root and its Toolbar,
 * as final fields that the constructor sets once. There is no item field or setter, so nothing is
 * pushed into these views. The static inflate and bind methods get the binding for that layout
 * from ViewDataBinding and cast it to this type. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import si.rentatro.rheumahelper.R;

@SuppressWarnings("unchecked")
public abstract class ToolbarActionbarMainBinding extends ViewDataBinding {

	/**
	 * Subclasses hand in the app bar and toolbar they found in the inflated layout; both are
	 * stored unchanged.
	 */
	public ToolbarActionbarMainBinding(Object _bindingComponent, View _root,
			int _localFieldCount,
			AppBarLayout appbarLayout,
			Toolbar toolbarActionbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appbarLayout = appbarLayout;
		this.toolbarActionbar = toolbarActionbar;
	}

	@NonNull
	public final AppBarLayout appbarLayout;
	@NonNull
	public final Toolbar toolbarActionbar;

	public static ToolbarActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@Deprecated
	public static ToolbarActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// Inflates into the given parent with the given attach flag and casts the binding found
		// for toolbar_actionbar_main.
		return (ToolbarActionbarMainBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.toolbar_actionbar_main, root, attachToRoot, component);
	}

	public static ToolbarActionbarMainBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ToolbarActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null parent and attachToRoot false, the returned root is not attached, and the
		// caller must add it to a hierarchy.
		return (ToolbarActionbarMainBinding) ViewDataBinding
				.inflateInternal(inflater, R.layout.toolbar_actionbar_main, null, false, component);
	}

	public static ToolbarActionbarMainBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ToolbarActionbarMainBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (ToolbarActionbarMainBinding) ViewDataBinding.bind(component, view, R.layout.toolbar_actionbar_main);
	}

}
