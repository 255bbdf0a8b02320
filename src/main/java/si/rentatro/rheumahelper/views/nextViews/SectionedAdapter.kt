/*
 * Outer adapter over a list of sections: each section row is inflated from sectionLayoutRes and
 * bound through data binding. Each section id owns an ItemAdapter for its rows. The adapter hands
 * itself to every section as delegate, so inner adapters read one class map and share one view
 * pool. setSections replaces everything and redraws, while doDiff dispatches only the computed
 * changes.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil

class SectionedAdapter(
    private val sections: MutableList<Section>,
    override val variable: Int,
    val sectionLayoutRes: Int): RecyclerView.Adapter<SectionedAdapter.SectionHolder<ViewDataBinding>>(), SectionDelegate, SectionedAdapterDelegate {

    /**
     * Set only by the two-argument doDiff; SectionDiffCallback reads it through perSectionDiffer
     * to choose how matched sections update.
     */
    private var internalAdapterDiffUtilCallback: SectionedDiffer? = null
    override val perSectionDiffer: SectionedDiffer?
        get() = internalAdapterDiffUtilCallback

    /**
     * A single pool for all inner lists, so rows recycled in one section can be reused by another.
     */
    override val viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

	override val map = mutableMapOf<Class<*>, BaseItemType>()

    private val internalAdapters = HashMap<String, ItemAdapter>()

    init {
        updateSectionDelegates()
    }

    // Drops adapters of sections that are gone, then creates or refreshes one per section.
    private fun updateSectionDelegates() {
        // Keys are copied first because removing from the live key set while iterating it would
        // throw.
        for (key in internalAdapters.keys.toList()) {
            if (sections.none { it.id == key }) {
                internalAdapters.remove(key)
            }
        }
        sections.forEach {
            it.sectionDelegate = this
            if (!internalAdapters.containsKey(it.id)) {
                internalAdapters[it.id] = ItemAdapter(this, it.list)
            } else {
                internalAdapters[it.id]?.updateSection(it)
                internalAdapters[it.id]?.notifyDataSetChanged()
            }
        }
    }

    fun doDiff(diffUtilCallback: SectionedDiffer, newListWithSections: List<Section>) {
        internalAdapterDiffUtilCallback = diffUtilCallback
        doDiff(newListWithSections)
    }

    override fun getInternalAdapter(sectionId: String): ItemAdapter {
        // Throws for an id that has no adapter, so a section must pass through
        // updateSectionDelegates before its list is shown.
        return internalAdapters[sectionId]!!
    }

    override val parentAdapter: SectionedAdapter
        get() = this

    fun into(recyclerView: RecyclerView): SectionedAdapter {
        recyclerView.setAdapter(this)
        return this
    }

	inline fun <reified T> map(layoutRes: Int): SectionedAdapter {
		return map(T::class.java, layoutRes)
	}

	inline fun <reified T> map(item: ItemAction<*>): SectionedAdapter {
		return map(T::class.java, item)
	}

	fun <T> map(clazz: Class<T>, layoutRes: Int): SectionedAdapter {
		map[clazz] = BaseItemType(layoutRes)
		return this
	}

    fun <T> map(clazz: Class<T>, item: ItemAction<*>): SectionedAdapter {
        map[clazz] = item
        return this
    }

    fun setSections(newListWithSections: List<Section>) {
        sections.clear()
        sections.addAll(newListWithSections)
        updateSectionDelegates()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(holder: SectionHolder<ViewDataBinding>, position: Int) {
        holder.binding.setVariable(variable, sections[position])
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder<ViewDataBinding> {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), sectionLayoutRes, parent, false)
        return SectionHolder(binding)
    }

    fun doDiff(newListWithSections: List<Section>) {
        // The diff must run before sections is cleared, because the callback reads the old list
        // from this same mutable list. After that, the new sections are stored and the adapters
        // synced before updates are dispatched.
        val sectionDiffCallback = SectionDiffCallback(sections, newListWithSections)
        val diffResult = DiffUtil.calculateDiff(sectionDiffCallback)
		sections.clear()
		sections.addAll(newListWithSections)
        updateSectionDelegates()
        diffResult.dispatchUpdatesTo(this)
    }

    open class SectionHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
