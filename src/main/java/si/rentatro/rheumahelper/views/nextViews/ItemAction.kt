/*
 * Item type that stores optional callbacks for bind, click, create, long-click and recycle events,
 * each receiving the item holder. Code in the module can read the callbacks, but they can only be
 * set through the same-named methods. Each method returns this for chaining, and passing null
 * clears that callback.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

open class ItemAction<B : ViewDataBinding>(@LayoutRes layout: Int, @IdRes variable: Int? = null) : AbsItem<B>(layout, variable) {

  internal var onBind: ((ItemHolder<B>) -> Unit)? = null
    private set

  internal var onClick: ((ItemHolder<B>) -> Unit)? = null
    private set

  internal var onCreate: ((ItemHolder<B>) -> Unit)? = null
    private set

  internal var onLongClick: ((ItemHolder<B>) -> Unit)? = null
    private set

  internal var onRecycle: ((ItemHolder<B>) -> Unit)? = null
    private set

  fun onBind(onBind: ((ItemHolder<B>) -> Unit)?): ItemAction<B> {
    this.onBind = onBind
    return this
  }

  fun onClick(onClick: ((ItemHolder<B>) -> Unit)?): ItemAction<B> {
    this.onClick = onClick
    return this
  }

  fun onCreate(onCreate: ((ItemHolder<B>) -> Unit)?): ItemAction<B> {
    this.onCreate = onCreate
    return this
  }

  fun onLongClick(onLongClick: ((ItemHolder<B>) -> Unit)?): ItemAction<B> {
    this.onLongClick = onLongClick
    return this
  }

  fun onRecycle(onRecycle: ((ItemHolder<B>) -> Unit)?): ItemAction<B> {
    this.onRecycle = onRecycle
    return this
  }
}
