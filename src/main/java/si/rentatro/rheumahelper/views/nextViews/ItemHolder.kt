/*
 * View holder wrapping a data binding, using its root view. Its created flag starts false.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class ItemHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    internal var created = false
}
