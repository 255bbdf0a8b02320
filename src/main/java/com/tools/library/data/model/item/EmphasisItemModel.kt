/*
 * Holds a highlighted title block with an optional image and its background and title colors, read
 * from JSON by the nested deserializer through DeserializeUtils helpers. newInstance builds an
 * EmphasisItemViewModel from it. Section id and section visibility are set after parsing through
 * their setters, and hidden state and item visibility can be replaced later.
 */
package com.tools.library.data.model.item

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tools.library.utils.DeserializeUtils
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.EmphasisItemViewModel
import com.tools.library.viewModel.item.IItemViewModel

import java.lang.reflect.Type

class EmphasisItemModel(private val id: String,
                        val title: String,
                        val image: String? = null,
                        val backgroundColor: String,
                        val titleColor: String,
                        private var isHidden: Boolean = false,
                        private var itemVisibleOn: List<HashMap<String, Any>>?): IItemModel {

    /**
     * Null until setSectionId is called.
     */
    private var sectionId: String? = null
    private var sectionVisibleOn: List<HashMap<String, Any>>? = null

    class EmphasisItemDeserializer: JsonDeserializer<EmphasisItemModel> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EmphasisItemModel {
            val jsonObject = json as JsonObject

            val id = DeserializeUtils.getJsonString("id", jsonObject)
            val title = DeserializeUtils.getJsonString("title", jsonObject)
            val image = DeserializeUtils.getJsonString("image", jsonObject)
            val backgroundColor = DeserializeUtils.getJsonString("backgroundColor", jsonObject)
            val titleColor = DeserializeUtils.getJsonString("titleColor", jsonObject)
            val isHidden = DeserializeUtils.getJsonBoolean("isHidden", jsonObject)
            val visibleOn = DeserializeUtils.getJsonVisibleOn(jsonObject)

            // The !! operators throw a NullPointerException if id, title, backgroundColor or
            // titleColor came back null. Image is the only optional string.
            return EmphasisItemModel(id!!, title!!, image, backgroundColor!!, titleColor!!, isHidden, visibleOn)
        }
    }

    override fun getId() = id

    override fun getSectionId() : String?{
        return sectionId
    }

    override fun getItemVisibleOn() : List<HashMap<String, Any>>? {
        return itemVisibleOn
    }

    override fun getSectionVisibleOn() : List<HashMap<String, Any>>? {
        return sectionVisibleOn
    }

    override fun isHidden() : Boolean {
        return isHidden
    }

    override fun newInstance(
        activity: AppCompatActivity,
        listener: AnswerChangedListener?
    ): IItemViewModel {
        // The listener is not passed on, so this item never reports answer changes.
        return EmphasisItemViewModel(activity, this)
    }

    override fun setIsHidden(isHidden: Boolean) {
        this.isHidden = isHidden
    }

    override fun setItemVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        this.itemVisibleOn = visibleOn
    }
    override fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }

    /**
     * Accepts a nullable list, so passing null clears the section rules.
     */
    override fun setSectionVisibleOn(sectionVisibleOn: MutableList<HashMap<String, Any>>?) {
        this.sectionVisibleOn = sectionVisibleOn
    }
}
