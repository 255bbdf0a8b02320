/*
 * Flattens an ordered list of sections into one item list and hands it to ListAdapter, so DiffUtil
 * works out the row changes whenever sections are added, removed, replaced or swapped. Each item's
 * runtime class is looked up in mapClassType to find its BaseItemType, and that type's layout id
 * doubles as the view type. mapViewType maps the layout back to the type when holders are created.
 * Classes must be registered through map before their items are shown, or getItemViewType throws.
 * Creation hooks and click listeners run once per holder, bind hooks on every bind and recycle
 * hooks when a holder is recycled.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.MissingResourceException

import si.rentatro.rheumahelper.app.analytics.CrashAnalytics

@Suppress("MemberVisibilityCanBePrivate", "UNCHECKED_CAST", "unused", "SameParameterValue")
class SectionAdapter(
    private val sections: MutableList<ISection>,
    val variable: Int,
    diffUtilCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, ItemHolder<ViewDataBinding>>(diffUtilCallback) {

    /**
     * Keyed by the exact runtime class, so an item whose class is only a subclass of a registered
     * class finds no mapping.
     */
    val mapClassType = mutableMapOf<Class<*>, BaseItemType>()
    /**
     * Keyed by layout id, so when two classes share a layout the later registration decides which
     * hooks run at holder creation.
     */
    val mapViewType = mutableMapOf<Int, BaseItemType>()

    /**
     * Mirror of the list last passed to submitList, kept for index lookups; it changes at once,
     * while ListAdapter may still be diffing.
     */
    private val allItems = ArrayList<Any>()

    init {
        val list = ArrayList<Any>()
        sections.forEach {
            list.addAll(it.list)
        }
        allItems.clear()
        allItems.addAll(list)
        submitList(list)
    }

    /**
     * page is an index into the section list, not into the items; a value above the current
     * section count makes the add throw.
     */
    fun addSection(page: Int, isection: ISection, callback: Runnable?) {
        sections.add(page, isection)
        val list = ArrayList<Any>()
        sections.forEach {
            list.addAll(it.list)
        }
        allItems.clear()
        allItems.addAll(list)
        submitList(list, callback)
    }

    fun removeSection(isection: ISection, callback: Runnable?) {
        // Every section with the same id is dropped, so duplicates all go in one call.
        sections.removeAll { section -> section.id == isection.id }
        val list = ArrayList<Any>()
        sections.forEach {
            list.addAll(it.list)
        }
        allItems.clear()
        allItems.addAll(list)
        submitList(list, callback)
    }

    fun updateSection(isection: ISection, callback: Runnable? = null) {
        // Every section with a matching id is replaced; if none matches, the same items are still
        // resubmitted.
        sections.forEachIndexed { index, section ->
            if (section.id == isection.id) sections[index] = isection
        }
        val list = ArrayList<Any>()
        sections.forEach {
            list.addAll(it.list)
        }
        allItems.clear()
        allItems.addAll(list)
        submitList(list, callback)
    }

    /**
     * Replaces the whole section list in one step; the flatten-and-submit order is the same as in
     * the other mutators.
     */
    @Synchronized
    @JvmOverloads
    fun doDiff(newListWithSections: List<ISection>, callback: Runnable? = null) {
        sections.clear()
        sections.addAll(newListWithSections)

        val list = ArrayList<Any>()
        sections.forEach {
            list.addAll(it.list)
        }
        allItems.clear()
        allItems.addAll(list)

        submitList(list, callback)
    }

    /**
     * Uses equals and returns the first match, or -1 when the item is absent.
     */
    fun getIndexOfItem(item: Any) = allItems.indexOf(item)

    /**
     * For example, after map<Foo>(R.layout.foo) a Foo item yields R.layout.foo here, which
     * onCreateViewHolder then inflates directly.
     */
    override fun getItemViewType(position: Int): Int {
        return getType(position)?.layout ?: throw MissingResourceException(
            "Adapter is missing mapping for object ${getItem(position)} at position $position.\nCurrent layout map values: $mapClassType",
            SectionAdapter::class.java.canonicalName,
            null
        )
    }

    fun getType(position: Int): BaseItemType? {
        return mapClassType[getItem(position)!!.javaClass]
    }

    fun getVariable(type: BaseItemType): Int {
        // A per-type binding variable wins; otherwise the adapter-wide variable passed to the
        // constructor is used.
        return type.variable ?: variable
    }

    fun getViewType(viewType: Int): BaseItemType? {
        return mapViewType[viewType]
    }

    fun into(recyclerView: RecyclerView): SectionAdapter {
        recyclerView.adapter = this
        return this
    }

    fun <T> map(clazz: Class<T>, layout: Int): SectionAdapter {
        mapClassType[clazz] = BaseItemType(layout)
        mapViewType[layout] = BaseItemType(layout)
        return this
    }

    fun <T> map(clazz: Class<T>, item: AbsItem<*>): SectionAdapter {
        mapClassType[clazz] = item
        mapViewType[item.layout] = item
        return this
    }

    fun <T> map(clazz: Class<T>, item: ItemAction<*>): SectionAdapter {
        mapClassType[clazz] = item
        mapViewType[item.layout] = item
        return this
    }

    fun notifyBind(
        holder: ItemHolder<ViewDataBinding>,
        type: AbsItem<ViewDataBinding>
    ) {
        // ItemAction is checked first, so a type that is also ItemLifecycleActions gets only the
        // ItemAction hooks.
        if (type is ItemAction<*>) {
            (type as ItemAction<ViewDataBinding>).onBind?.invoke(holder)
        } else if (type is ItemLifecycleActions) {
            (type as ItemLifecycleActions).onBind(holder)
        }
    }

    fun notifyCreate(
        holder: ItemHolder<ViewDataBinding>,
        type: AbsItem<ViewDataBinding>
    ) {
        if (type is ItemAction<*>) {
            setClickListeners(holder, (type as ItemAction<ViewDataBinding>))
            (type as ItemAction<ViewDataBinding>).onCreate?.invoke(holder)
        } else if (type is ItemLifecycleActions) {
            (type as ItemLifecycleActions).onCreate(holder)
        }
        // Marked after the hooks run, so hooks still see the holder as not created.
        holder.created = true
    }

    fun notifyRecycle(
        holder: ItemHolder<ViewDataBinding>,
        type: AbsItem<ViewDataBinding>
    ) {
        if (type is ItemAction<*>) {
            (type as ItemAction<ViewDataBinding>).onRecycle?.invoke(holder)
        } else if (type is ItemLifecycleActions) {
            (type as ItemLifecycleActions).onRecycle(holder)
        }
    }

    override fun onBindViewHolder(
        holder: ItemHolder<ViewDataBinding>,
        position: Int
    ) {
        val baseItemType: BaseItemType? = getType(position)
        val item = getItem(position)

        holder.binding.setVariable(getVariable(baseItemType!!), item)
        // Bindings run right away, so the bind hook sees views that already show the new item.
        holder.binding.executePendingBindings()

        if (baseItemType != null) {
            if (baseItemType is AbsItem<*>) {
                notifyBind(
                    holder,
                    baseItemType as AbsItem<ViewDataBinding>
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemHolder<ViewDataBinding> {
        // The view type is the layout id, so inflation needs no extra lookup.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        val holder = ItemHolder(binding)
        val baseItemType = getViewType(viewType)
        if (baseItemType != null) {
            if (baseItemType is AbsItem<*>) {
                notifyCreate(
                    holder,
                    baseItemType as AbsItem<ViewDataBinding>
                )
            }
        }
        return holder
    }

    override fun onViewRecycled(holder: ItemHolder<ViewDataBinding>) {
        try {
            // A holder whose item was removed reports NO_POSITION; the itemCount check also skips
            // positions past the end of the current list.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION && position < itemCount) {
                val baseItemType: BaseItemType? = getType(position)
                if (baseItemType != null) {
                    if (baseItemType is AbsItem<*>) {
                        notifyRecycle(
                            holder,
                            baseItemType as AbsItem<ViewDataBinding>
                        )
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            // The failure is logged instead of being rethrown from the recycle callback.
            CrashAnalytics.logException(ex)
        }
    }

    /**
     * Reified overloads let callers write map<Foo>(...) instead of passing Foo::class.java.
     */
    inline fun <reified T> map(layout: Int): SectionAdapter {
        return map(T::class.java, layout)
    }

    inline fun <reified T> map(item: AbsItem<*>): SectionAdapter {
        return map(T::class.java, item)
    }

    inline fun <reified T> map(item: ItemAction<*>): SectionAdapter {
        return map(T::class.java, item)
    }

    private fun setClickListeners(
        holder: ItemHolder<ViewDataBinding>,
        action: ItemAction<ViewDataBinding>
    ) {
        // Listeners are set once at creation and receive the holder, so its current position can
        // be read when the click happens.
        action.onClick?.let { click ->
            holder.itemView.setOnClickListener { click(holder) }
        }
        action.onLongClick?.let { click ->
            holder.itemView.setOnLongClickListener {
                click(holder)
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }
    }

}
