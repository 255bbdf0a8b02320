// Stand-in for com.github.nitrico:lastadapter, which no registry here serves; written from what
// this project's list view models call.
package com.github.nitrico.lastadapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView view holder for one item row; keeps the row's binding.
 */
public class Holder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;

    public Holder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
