// Stand-in for com.github.nitrico:lastadapter, which no registry here serves; written from what
// this project's list view models call.
package com.github.nitrico.lastadapter;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * How LastAdapter shows one item class: the row layout, an optional BR variable id that
 * overrides the adapter's, hooks to override, and an optional click action.
 */
public class ItemType<B extends ViewDataBinding> {

    private final int layout;
    private final Integer variable;
    private Function1<? super Holder<B>, Unit> onClick;

    public ItemType(int layout) {
        this(layout, null);
    }

    public ItemType(int layout, Integer variable) {
        this.layout = layout;
        this.variable = variable;
    }

    public int getLayout() {
        return layout;
    }

    public Integer getVariable() {
        return variable;
    }

    /** Action run when a row's view is clicked; null for none. Set it before the rows are created. */
    public Function1<? super Holder<B>, Unit> getOnClick() {
        return onClick;
    }

    public void setOnClick(Function1<? super Holder<B>, Unit> onClick) {
        this.onClick = onClick;
    }

    /** Called once after a row's holder is created. */
    public void onCreate(Holder<B> holder) {
    }

    /** Called after an item has been bound into a row. */
    public void onBind(Holder<B> holder) {
    }

    /** Called when a row is recycled. */
    public void onRecycle(Holder<B> holder) {
    }
}
