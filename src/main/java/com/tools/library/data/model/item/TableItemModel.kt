/*
 * Holds a table card's cells as a flat list of strings, plus the visibility and section data
 * shared by item models, and acts as its own observable view model. The init block copies the
 * constructor's cells into headerItems. That lets set() replace everything after that leading
 * block while keeping it, whereas add() only appends. Each change fires
 * notifyPropertyChanged(BR.model), so bindings that read model can rebuild the table. The nested
 * Gson deserializer builds instances from JSON, and the companion constants name the cell
 * alignments read by the table builder.
 */
package com.tools.library.data.model.item

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tools.library.BR
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.utils.DeserializeUtils
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Type

/**
 * items is held by reference, so set() and add() change the very list the caller passed in.
 * headerItems is a separate copy, which is why clearing items does not lose the leading cells.
 */
class TableItemModel(private val id: String,
                     val title: String,
                     private var isHidden: Boolean,
                     var itemsPerRow: Int = 2,
                     var items: ArrayList<String>,
                     private var itemVisibleOn: List<HashMap<String, Any>>?)
    : BaseObservable(), IItemModel, IItemViewModel, ICardBackground {
    private var sectionId: String? = null
    private var sectionVisibleOn: List<HashMap<String, Any>>? = null

    override fun getId(): String {
        return id
    }

    override fun isHidden(): Boolean {
        return isHidden
    }

    override fun setIsHidden(isHidden: Boolean) {
        this.isHidden = isHidden
    }

    override fun getItemVisibleOn(): List<HashMap<String, Any>>? {
        return itemVisibleOn
    }

    override fun setItemVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        itemVisibleOn = visibleOn
    }

    override fun getSectionId(): String? {
        return sectionId
    }

    override fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }

    override fun getSectionVisibleOn(): List<HashMap<String, Any>>? {
        return sectionVisibleOn
    }

    override fun setSectionVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        sectionVisibleOn = visibleOn
    }

    @get: Bindable
    val model: TableItemModel
        get() {
            return this
        }

    fun set(items: List<String>) {
        // Example: built with [A, B], set([1, 2]) leaves [A, B, 1, 2] and a later set([3]) gives
        // [A, B, 3], whereas add([3]) after the first set would give [A, B, 1, 2, 3].
        this.items.clear()
        this.items.addAll(headerItems)
        this.items.addAll(items)
        notifyPropertyChanged(BR.model)
    }

    fun add(items: List<String>) {
        this.items.addAll(items)
        notifyPropertyChanged(BR.model)
    }

    // Initial items, re-added ahead of the new ones by set()
    private val headerItems: ArrayList<String> = ArrayList()

    /**
     * The activity and listener are not used, and every call yields this same instance.
     */
    override fun newInstance(activity: AppCompatActivity, listener: AnswerChangedListener): IItemViewModel {
        return this
    }

    class TableItemModelDeserializer : JsonDeserializer<TableItemModel> {
        override fun deserialize(element: JsonElement?,
                                 type: Type?,
                                 jsonDeserializationContext: JsonDeserializationContext?): TableItemModel {
            // The element must be a JSON object, or the cast fails. id, title, isHidden and
            // itemsPerRow are required, since the !! calls throw when the helpers return null,
            // while visibleOn may be null.
            val obj = element as JsonObject
            val id = DeserializeUtils.getJsonString("id", obj)
            val title = DeserializeUtils.getJsonString("title", obj)
            val isHidden = DeserializeUtils.getJsonBoolean("isHidden", obj)
            val isVisibleOn = DeserializeUtils.getJsonVisibleOn(obj)
            val itemPerRow = DeserializeUtils.getJsonInteger("itemsPerRow", obj)!!
            // The TypeToken carries the generic element type, which a plain class literal would
            // lose to erasure.
            val typeToken = object : TypeToken<ArrayList<String>>() {}.type

            val gson = Gson()
            val items = gson.fromJson<ArrayList<String>>(obj["items"], typeToken)

            return TableItemModel(id!!, title!!, isHidden!!, itemPerRow, items, isVisibleOn)
        }
    }

    companion object {
        const val LEFT_CENTER_ALIGMENT: String = "left_center_aligment"
        const val RIGHT_CENTER_ALIGMENT: String = "right_center_aligment"
        const val NORMAL_ALIGMENT: String = "normal_aligment"
    }
    /**
     * Property initializers and init blocks run in textual order. This block must stay below the
     * headerItems declaration, or it would reach a list that is not yet initialized.
     */
    init {
        headerItems.addAll(items)
    }

    override var roundedCornerPosition: ItemRoundedCornerPosition = ItemRoundedCornerPosition.NONE
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }
}
