/*
 * Holds one action entry read from JSON, carrying its link, email fields, return id, resolver
 * name, explanation and visibility rules, and turns it into an ActionItemViewModel for display.
 * The nested deserializer pulls each field out of a JsonObject and passes them all to the
 * constructor. Section id and section visibility are not read from JSON: they start null and are
 * filled in later through their setters. Hidden state and item visibility can also be replaced
 * after construction.
 */
package com.tools.library.data.model.item

import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tools.library.utils.DeserializeUtils
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.IItemViewModel

import java.lang.reflect.Type

class ActionItemModel(private val id: String, val title: String, private var hidden: Boolean, override var explanationState: ExplanationState, override val explanation: String?, val icon: String?, val uri: String?,
                           val emailSubject: String?, val emailBody: String?, val emailAttachment: String?,
                           val returnID: String?, val actionResolver: String?, private var itemVisibleOn: List<HashMap<String, Any>>?): IItemModel, IExpandable {

    /**
     * Null until setSectionId is called; only the setter writes it.
     */
    private var sectionId: String? = null
    private var sectionVisibleOn: List<HashMap<String, Any>>? = null

    /**
     * The cast on the first line throws if the element is not a JSON object. A missing "id" or
     * "title" makes get return null, so reading it as a string fails.
     */
    class ActionItemDeserializer: JsonDeserializer<ActionItemModel> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActionItemModel {
            val jsonObject = json as JsonObject

            val id = jsonObject.get("id").asString
            val title = jsonObject.get("title").asString
            // An absent "isHidden" key means visible, so only an explicit true hides the item.
            val isHidden = jsonObject.has("isHidden") && jsonObject.get("isHidden").asBoolean
            val icon = DeserializeUtils.getJsonString("icon",jsonObject)
            var uri = DeserializeUtils.getJsonString("uri",jsonObject)
            // older definitions use "url" instead of "uri"
            if (TextUtils.isEmpty(uri)){
                // TextUtils.isEmpty is true for both null and an empty string, so either case
                // falls back to the older key.
                uri = DeserializeUtils.getJsonString("url",jsonObject)
            }
            val emailSubject = DeserializeUtils.getJsonString("emailSubject",jsonObject)
            val emailBody = DeserializeUtils.getJsonString("emailBody",jsonObject)
            val emailAttachment = DeserializeUtils.getJsonString("emailAttachment",jsonObject)
            val explanation = DeserializeUtils.getJsonString("explanation",jsonObject)
            val returnID = DeserializeUtils.getJsonString("returnID",jsonObject)
            val actionResolver = DeserializeUtils.getJsonString("actionResolver",jsonObject)
            val explanationState = DeserializeUtils.getExplanationState(jsonObject)
            // The TypeToken keeps the generic list-of-maps type at runtime so Gson builds a list
            // of HashMaps. When "visibleOn" is absent, get returns null and Gson's fromJson
            // returns null, leaving itemVisibleOn null.
            val type = object : TypeToken<MutableList<HashMap<String, Any?>?>?>() {}.type
            val itemVisibleOn : List<HashMap<String, Any>>? = Gson().fromJson(jsonObject.get("visibleOn"), type)

            return ActionItemModel(id, title, isHidden, explanationState, explanation, icon, uri, emailSubject, emailBody,
                emailAttachment, returnID, actionResolver, itemVisibleOn)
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
        return hidden
    }

    override fun newInstance(
        activity: AppCompatActivity,
        listener: AnswerChangedListener?
    ): IItemViewModel {
        // The listener is passed on so the view model can report answer changes.
        return ActionItemViewModel(activity, this, listener)
    }

    override fun setIsHidden(isHidden: Boolean) {
        this.hidden = isHidden
    }

    override fun setItemVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        this.itemVisibleOn = visibleOn
    }
    override fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }

    override fun setSectionVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        this.sectionVisibleOn = visibleOn
    }


}
