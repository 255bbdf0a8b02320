// Stand-in for com.github.nitrico:lastadapter, which no registry here serves; written from what
// this project's list view models call.
package com.github.nitrico.lastadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter over a list of items of mixed classes. Each item class is mapped to an
 * ItemType (a layout); each row is a data binding layout into which the item is set as the BR
 * variable given at construction (or the ItemType's own variable).
 */
public class LastAdapter extends RecyclerView.Adapter<Holder<ViewDataBinding>> {

    private final List<?> list;
    private final int variable;
    private final Map<Class<?>, ItemType<?>> typeMap = new HashMap<Class<?>, ItemType<?>>();
    /** View type n is types.get(n). */
    private final List<ItemType<?>> types = new ArrayList<ItemType<?>>();

    public LastAdapter(List<?> list, int variable) {
        this.list = list;
        this.variable = variable;
    }

    public LastAdapter(int variable, List<?> list) {
        this(list, variable);
    }

    /** Shows items of clazz with layout, bound to the adapter's variable. */
    public LastAdapter map(Class<?> clazz, int layout) {
        return map(clazz, new ItemType<ViewDataBinding>(layout));
    }

    /** Shows items of clazz with layout, bound to variable, or to the adapter's variable if null. */
    public LastAdapter map(Class<?> clazz, int layout, Integer variable) {
        return map(clazz, new ItemType<ViewDataBinding>(layout, variable));
    }

    /** Shows items of clazz as type says. */
    public LastAdapter map(Class<?> clazz, ItemType<?> type) {
        typeMap.put(clazz, type);
        return this;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemType<?> type = typeFor(list.get(position));
        int viewType = types.indexOf(type);
        if (viewType < 0) {
            types.add(type);
            viewType = types.size() - 1;
        }
        return viewType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Holder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemType<ViewDataBinding> type = (ItemType<ViewDataBinding>) types.get(viewType);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                type.getLayout(), parent, false);
        if (binding == null) {
            throw new IllegalStateException("Layout " + type.getLayout() + " is not a data binding layout");
        }
        final Holder<ViewDataBinding> holder = new Holder<ViewDataBinding>(binding);
        type.onCreate(holder);
        if (type.getOnClick() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type.getOnClick().invoke(holder);
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Holder<ViewDataBinding> holder, int position) {
        Object item = list.get(position);
        ItemType<ViewDataBinding> type = (ItemType<ViewDataBinding>) typeFor(item);
        Integer typeVariable = type.getVariable();
        holder.binding.setVariable(typeVariable != null ? typeVariable : variable, item);
        holder.binding.executePendingBindings();
        type.onBind(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(Holder<ViewDataBinding> holder) {
        int viewType = holder.getItemViewType();
        if (viewType >= 0 && viewType < types.size()) {
            ((ItemType<ViewDataBinding>) types.get(viewType)).onRecycle(holder);
        }
    }

    /** The type mapped to the item's class, or else to its nearest mapped superclass. */
    private ItemType<?> typeFor(Object item) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            ItemType<?> type = typeMap.get(c);
            if (type != null) {
                return type;
            }
        }
        throw new IllegalStateException("No ItemType mapped for " + item.getClass().getName());
    }
}
