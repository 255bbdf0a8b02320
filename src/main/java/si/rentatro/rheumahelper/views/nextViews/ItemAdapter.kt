/*
 * Adapter for the rows of one section. Each item's runtime class is looked up in the delegate's
 * map, and the entry gives the layout used as view type. When the entry is an ItemAction, it also
 * supplies create, bind, click and recycle callbacks. Items bind into the entry's variable or the
 * delegate's default.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.MissingResourceException

class ItemAdapter(
    val adapterDelegate: SectionedAdapterDelegate,
    private val list: MutableList<Any>
) : RecyclerView.Adapter<ItemAdapter.ItemHolder<ViewDataBinding>>() {

	private fun getType(i: Int): BaseItemType {
        // Lookup is by exact runtime class, so a subclass needs its own mapping.
        return adapterDelegate.map[list[i]::class.java]!!
    }

	private fun getVariable(type: BaseItemType): Int {
		return type.variable ?: adapterDelegate.variable
	}

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        val type = list[position]::class.java
        // The layout resource doubles as the view type, which onCreateViewHolder inflates
        // directly; an unmapped class throws here.
        val res = adapterDelegate.map[type]
            ?: throw MissingResourceException(ItemAdapter::class.java.canonicalName, "Adapter is missing mapping for class", type.toString())
        return res.layout
    }

    /**
     * Replaces the list contents in place without notifying; callers send the notification.
     */
    fun updateItems(newItems: List<Any>) {
        list.clear()
        list.addAll(newItems)
    }

    fun updateSection(section: ISection) {
        updateItems(section.list)
    }

	override fun onBindViewHolder(holder: ItemHolder<ViewDataBinding>, position: Int) {
		val type = getType(position)

		holder.binding.setVariable(getVariable(type), list[position])
		holder.binding.executePendingBindings()

		if (type is ItemAction<*>) {
			@Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val type = type as ItemAction<ViewDataBinding>
			// The created flag lives on the holder, so onCreate runs once per holder while onBind
			// and listener setup repeat on every bind.
			if (!holder.created) {
                type.onCreate?.let { it(holder) }
				holder.created = true
			}
			type.onBind?.let { it(holder) }
			type.onClick?.let { holder.itemView.setOnClickListener { _ -> it(holder)
            } }
			type.onLongClick?.let { holder.itemView.setOnLongClickListener { _ ->
                it(holder)
                true
            } }
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder<ViewDataBinding> {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return ItemHolder(binding)
    }

	override fun onViewRecycled(holder: ItemHolder<ViewDataBinding>) {
		val position = holder.adapterPosition
		// After list changes the position may be NO_POSITION or past the end; such holders get no
		// onRecycle call.
		if (position != RecyclerView.NO_POSITION && position < list.size) {
			val type = getType(position)
			if (type is ItemAction<*>) {
				@Suppress("UNCHECKED_CAST")
				(type as ItemAction<ViewDataBinding>).onRecycle?.let { it(holder) }
			}
		}
	}

	// The row holder is the package's ItemHolder (binding, created), which ItemAction's callbacks take.
	open class ItemHolder<B : ViewDataBinding>(binding: B) : si.rentatro.rheumahelper.views.nextViews.ItemHolder<B>(binding)
}
