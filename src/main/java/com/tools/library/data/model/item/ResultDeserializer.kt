/*
 * Builds a Result from a Gson JSON object by reading its plain fields through DeserializeUtils
 * and, when present, turning the "scoreResultSections" array into Sections through ToolJsonParser
 * using the stored Context.
 */
package com.tools.library.data.model.item

import android.content.Context
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tools.library.utils.DeserializeUtils
import com.tools.library.utils.ToolJsonParser
import java.lang.reflect.Type

class ResultDeserializer(val context: Context) : JsonDeserializer<Result> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Result {

        // Throws if json is null or is not a JSON object.
        val jsonObject = json as JsonObject

        // The !! on id, title and pointsFrom makes them required: a null from DeserializeUtils
        // stops deserialization with an exception, while the other fields may stay null.
        val id = DeserializeUtils.getJsonString("id", jsonObject)!!
        val title = DeserializeUtils.getJsonString("title", jsonObject)!!
        val subtitle = DeserializeUtils.getJsonString("subtitle", jsonObject)
        val shouldShowPoints = DeserializeUtils.getJsonBoolean("shouldShowPoints", jsonObject)
        val shouldTruncate = DeserializeUtils.getJsonBoolean("shouldTruncate", jsonObject)
        val pointsFrom = DeserializeUtils.getJsonDouble("pointsFrom", jsonObject)!!
        val actionTitle = DeserializeUtils.getJsonString("actionTitle", jsonObject)
        // The JSON key "activityLevel" fills the activityLevelLabel argument.
        val activityLevelLabel = DeserializeUtils.getJsonString("activityLevel", jsonObject)
        val displayFormat = DeserializeUtils.getJsonString("displayFormat", jsonObject)

        // Optionally get the result sections
        var sectionMap: Sections? = null
        // Without this key sectionMap stays null, so Result receives no sections.
        if (jsonObject.has("scoreResultSections")) {
            val resultSectionList = ToolJsonParser.instantiateSection(
                this.context,
                "Result ID: $id",
                jsonObject["scoreResultSections"].asJsonArray,
                "infoItems",
            )

            sectionMap = resultSectionList
        }

        return Result(id, title, subtitle, shouldShowPoints, shouldTruncate, pointsFrom, actionTitle, activityLevelLabel, displayFormat, sectionMap)
    }
}
