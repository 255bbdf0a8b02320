/*
 * Item type with overridable hooks for bind, create and recycle, each receiving the holder. All
 * three do nothing unless a subclass overrides them.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

open class ItemLifecycleActions<B : ViewDataBinding> @JvmOverloads constructor(@LayoutRes layout: Int, @IdRes variable: Int? = null)
  : AbsItem<B>(layout, variable) {

  open fun onBind(holder: ItemHolder<B>) {
    //place custom logic
  }

  open fun onCreate(holder: ItemHolder<B>) {
    //place custom logic
  }

  open fun onRecycle(holder: ItemHolder<B>) {
    //place custom logic
  }
}
