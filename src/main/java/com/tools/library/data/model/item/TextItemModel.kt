/*
 * Models a plain text item with an optional explanation whose expand state is exposed through
 * IExpandable, plus the visibility and section fields shared by item models. Unlike the table and
 * text-icon models, it is not observable and does not act as its own view model. Instead,
 * newInstance wraps it in a fresh TextItemViewModel on every call. The nested Gson deserializer
 * reads all fields from one JSON object.
 */
package com.tools.library.data.model.item

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tools.library.utils.DeserializeUtils
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.item.TextItemViewModel
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Type

class TextItemModel(private val id: String,
                    val title: String,
                    override var explanation: String?,
                    override var explanationState: ExplanationState,
                    private var isHidden: Boolean = false,
                    private var itemVisibleOn: List<HashMap<String, Any>>?
)
    : IItemModel, IExpandable {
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

    /**
     * Each call builds a new view model around this same model, so several views share one model's
     * state. The listener is not passed on.
     */
    override fun newInstance(activity: AppCompatActivity, listener: AnswerChangedListener?): IItemViewModel {
        return TextItemViewModel(activity, this)
    }

    class TextItemDeserializer : JsonDeserializer<TextItemModel> {
        override fun deserialize(element: JsonElement?,
                                 type: Type?,
                                 jsonDeserializationContext: JsonDeserializationContext?): TextItemModel {
            // id, title and isHidden are required, since the !! calls throw when the helpers
            // return null. explanation stays nullable and is passed through as read. On this path
            // the constructor's isHidden default is never used.
            val obj = element as JsonObject
            val id = DeserializeUtils.getJsonString("id", obj)
            val title = DeserializeUtils.getJsonString("title", obj)
            val explanation = DeserializeUtils.getJsonString("explanation", obj)
            val explanationState = DeserializeUtils.getExplanationState(obj)
            val isHidden = DeserializeUtils.getJsonBoolean("isHidden", obj)
            val isVisibleOn = DeserializeUtils.getJsonVisibleOn(obj)
            return TextItemModel(id!!, title!!, explanation, explanationState, isHidden!!, isVisibleOn)
        }
    }
}
