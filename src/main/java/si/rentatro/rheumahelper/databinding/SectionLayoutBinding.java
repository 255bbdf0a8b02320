/*
 * Abstract binding for the section layout. It exposes sectionRecyclerView and a bindable Section
 * item, and provides static inflate and bind helpers. The short overloads pass DataBindingUtil's
 * default component to the deprecated overloads, which inflate or bind R.layout.section_layout and
 * cast the result. setItem is left to the subclass.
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

import si.rentatro.rheumahelper.views.nextViews.Section;

public abstract class SectionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sectionRecyclerView;
    @Bindable
    protected Section mItem;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks. The recycler view is
     * stored as a final field.
     */
    protected SectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView sectionRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionRecyclerView = sectionRecyclerView;
    }
    /**
     * SectionLayoutBindingImpl implements this by storing the item, setting a dirty bit and
     * requesting a rebind.
     */
    public abstract void setItem(@Nullable Section item);

    @Nullable
    public Section getItem() {
        return mItem;
    }

    @NonNull
    public static SectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null root and false, so the view is inflated unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated section_layout view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SectionLayoutBinding)ViewDataBinding.inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.section_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SectionLayoutBinding)ViewDataBinding.inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.section_layout, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's bind with the section_layout id and casts the result to this
        // type.
        return (SectionLayoutBinding)bind(component, view, si.rentatro.rheumahelper.R.layout.section_layout);
    }
}
