package com.tools.library.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.tools.library.data.model.item.Answer
import com.tools.library.data.model.item.ExplanationState
import com.tools.library.data.model.item.Unit
import java.lang.reflect.Type
import java.util.Arrays

/**
 * Helpers for reading tool JSON with Gson. Every getter below treats an absent member and an
 * explicit JSON null the same way. A present member of the wrong type is left to Gson's
 * conversion, which throws, for example asJsonArray on a string.
 */
class DeserializeUtils {

    companion object {
        // Deserialize Constants
        const val ACTIVITY_LEVEL = "activityLevel"
        const val ACTION_RESOLVER = "actionResolver"
        const val ACTION_TITLE = "actionTitle"
        const val BACKGROUND_COLOR = "backgroundColor"
        const val CLEAR_FROM_STACK = "clearFromStack"
        const val CLOSE_TITLE = "closeTitle"
        const val DEFAULT_ANSWER = "defaultAnswer"
        const val DEFAULT_TITLE = "defaultTitle"
        const val DEFAULT_RESULT = "defaultResult"
        const val DEFUALT_DATE = "defaultDate"
        const val DEFAULT_DATE_OFFSET = "defaultDateOffset"
        const val DEFAULT_VALUE = "defaultValue"
        const val DEFAULT_UNIT_ID = "defaultUnitID"
        const val DISPLAY_FORMAT = "displayFormat"
        const val DISPLAY_POINTS = "displayPoints"
        const val EMAIL_ATTACHMENT = "emailAttachment"
        const val EMAIL_BODY = "emailBody"
        const val EMAIL_SUBJECT = "emailSubject"
        const val ERROR_TEXT = "errorText"
        const val EXPLANATION = "explanation"
        const val FOOTER_TITLE = "footerTitle"
        const val GROUP_ID = "groupID"
        const val HAS_PLACEHOLDER_ANSWER = "hasPlaceholderAnswer"
        const val HAS_SAVE_BUTTON = "hasSaveButton"
        const val HINT = "hint"
        const val ICON = "icon"
        const val IMAGE = "image"
        const val IMAGES = "images"
        const val IS_EXPANDED = "isExpanded"
        const val IS_DECIMAL = "isDecimal"
        const val IS_HIDDEN = "isHidden"
        const val ITEMS = "items"
        const val ITEMS_PER_ROW = "itemsPerRow"
        const val JAVA_SCRIPT_FILE = "javaScriptFile"
        const val LINE_COLOR_STYLE = "lineColorStyle"
        const val LINE_DOTTED_STYLE = "lineDottedStyle"
        const val LINE_STYLE = "lineStyle"
        const val MAX_DATE = "maxDate"
        const val MAX_HEIGHT = "maxHeight"
        const val MAX_LENGTH = "maxLength"
        const val MAX_VALUE = "maxValue"
        const val MEASUREMENT_IMAGES = "measurementImages"
        const val MEASUREMENT_TITLES = "measurementTitles"
        const val MIN_DATE = "minDate"
        const val MIN_VALUE = "minValue"
        const val PLACEHOLDER = "placeholder"
        const val POINT_RANGE = "pointRange"
        const val POINT_STYLE = "pointStyle"
        /**
         * This is not a JSON member name but a String.format pattern for the preferences key read
         * in isMedicalDevice, e.g. tool ID "abc" gives "abc_isMedicalDevice".
         */
        const val IS_MEDICAL_DEVICE = "%s_isMedicalDevice"
        const val REQUIRES_MEDICAL_DEVICE = "requiresMedicalDevice"
        const val POINTS_FROM = "pointsFrom"
        const val RESULT_TEXTS = "resultTexts"
        const val SUBTITLE = "subtitle"
        const val TITLE = "title"
        const val TITLE_TEXTS = "titleTexts"
        const val TOOL_ID = "toolID"
        const val TOOL_ABBREVIATED_TITLE = "toolAbbreviatedTitle"
        /**
         * This key is snake_case, unlike the camelCase keys around it.
         */
        const val TOOL_VERSION = "tool_version"
        const val URI = "uri"
        const val URL = "url"
        const val UNIT_ID = "unitID"
        const val UNIT_TYPES = "unitTypes"
        const val UNITS = "units"
        const val VISIBLE_ON = "visibleOn"
        const val ANSWERS = "answers"
        const val VERSION = "version"
        const val ID = "id"
        const val TITLE_COLOR = "titleColor"
        const val TYPE = "type"
        const val PRESENTATION_MODE = "presentationMode"
        const val IS_SIGNED = "isSigned"
        const val LANGUAGE = "language"
        const val RETURN_ID = "returnID"
        const val SAVE_TOOL_STATE = "saveToolState"
        const val SHOULD_TRUNCATE = "shouldTruncate"
        const val SCORE_PRESENTATION_MODE = "scorePresentationMode"
        const val SHOULD_SHOW_POINTS = "shouldShowPoints"
        /**
         * Checks a JsonArray of Answers to check for null ids or titles.
         *
         * @param questionID ID of the question, used for error feedback.
         * @param answers Array of answers to check.
         * @throws JsonParseException if any of the ids or titles is null or empty.
         */
        @Throws(JsonParseException::class)
        fun checkAnswers(questionID: String, answers: List<Answer>) {
            for (answer in answers) {
                // TextUtils.isEmpty rejects both null and "", but whitespace-only text such as " "
                // passes.
                if (TextUtils.isEmpty(answer.id) || TextUtils.isEmpty(answer.title)) {
                    throw JsonParseException("Error in question with id: '" + questionID + "' Answers can't have null id or title.")
                }
            }
        }

        /**
         * Checks a JsonArray of Units to check for null ids or titles.
         *
         * @param questionID ID of the question, used for error feedback.
         * @param units Array of units to check.
         * @throws JsonParseException if any of the ids or titles is null or empty.
         */
        @Throws(JsonParseException::class)
        fun checkUnits(questionID: String, units: List<Unit>) {
            // The rules match checkAnswers: an empty list passes, and a null or "" id or title
            // throws.
            for (unit in units) {
                if (TextUtils.isEmpty(unit.id) || TextUtils.isEmpty(unit.title)) {
                    throw JsonParseException("Error in question with id: '" + questionID + "' Answers can't have null id or title.")
                }
            }
        }

        /**
         * Gets an explanation string value from a question or section JsonObject.
         *
         * @param jObject JsonObject
         * @return Returns either 'explanation' or 'footerTitle' property value, which one exists in
         * JsonObject, or null, if none exist.
         */
        fun getExplanation(jObject: JsonObject): String? {
            // When both members are present and non-null, explanation wins and footerTitle is
            // ignored.
            return if (jObject.has(EXPLANATION) && !jObject[EXPLANATION].isJsonNull) {
                jObject[EXPLANATION].asString
            } else if (jObject.has(FOOTER_TITLE) && !jObject[FOOTER_TITLE].isJsonNull) {
                jObject[FOOTER_TITLE].asString
            } else null
        }

        /**
         * Gets an explanation state from a question or section JsonObject.
         *
         * @param jObject JsonObject
         * @return Returns always expanded state if section's 'isExpanded' property value is true,
         * otherwise collapsed state.
         */
        fun getExplanationState(jObject: JsonObject): ExplanationState {
            // Only an explicit true gives ALWAYS_EXPANDED. A missing member, JSON null or false
            // all give COLLAPSED.
            return if (jObject.has(IS_EXPANDED) && !jObject[IS_EXPANDED].isJsonNull) {
                if (jObject[IS_EXPANDED].asBoolean) {
                    ExplanationState.ALWAYS_EXPANDED
                } else {
                    ExplanationState.COLLAPSED
                }
            } else ExplanationState.COLLAPSED
        }

        /**
         * Gets an Answer array from a question JsonObject.
         *
         * @param jObject JsonObject
         * @return Returns Answer array or null, if not found.
         */
        fun getJsonAnswersArray(jObject: JsonObject): List<Answer>? {
            if (jObject.has(ANSWERS) && !jObject[ANSWERS].isJsonNull) {
                // A question with answers must carry an id. If id is missing or null, !! throws
                // NullPointerException before any answer is parsed, not a JsonParseException.
                val id: String = getJsonString(ID, jObject)!!
                // Arrays.asList wraps the Gson array in a fixed-size list, so add or remove on the
                // result throws UnsupportedOperationException.
                val answers: List<Answer> = Arrays.asList(
                    *Gson().fromJson(
                        jObject[ANSWERS],
                        Array<Answer>::class.java
                    )
                )
                // Validation runs after parsing: a malformed answers array fails inside Gson
                // first, and a well-formed one with a blank id or title fails here.
                checkAnswers(id, answers)
                return answers
            }
            return null
        }

        /**
         * Gets a JsonArray value from a JsonObject.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns JsonArray or null, if not found.
         */
        fun getJsonArray(memberName: String, jObject: JsonObject): JsonArray? {
            return if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                jObject[memberName].asJsonArray
            } else null
        }

        /**
         * Gets a boolean value from a JsonObject.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns boolean or false, if not found.
         */
        fun getJsonBoolean(memberName: String, jObject: JsonObject): Boolean {
            // An absent or null member reads as false, so callers cannot tell "not given" from an
            // explicit false.
            return if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                jObject[memberName].asBoolean
            } else false
        }

        /**
         * Gets a long date value from a JsonObject, which value is given in seconds and transforms them to milliseconds.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns a long representing date, which value had been multiplied with 1000 to be converted to milliseconds.
         */
        fun getJsonDateMilis(memberName: String, jObject: JsonObject): Long? {
            // The JSON holds seconds and the result is milliseconds, e.g. 90 becomes 90000.
            return if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                jObject[memberName].asLong * 1000
            } else null
        }

        /**
         * Gets a double value from a JsonObject.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns double or null, if not found.
         */
        fun getJsonDouble(memberName: String, jObject: JsonObject): Double? {
            return if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                jObject[memberName].asDouble
            } else null
        }

        /**
         * Gets a long value from a JsonObject.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns long or null, if not found.
         */
        fun getJsonLong(memberName: String, jObject: JsonObject): Long? {
            return if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                jObject[memberName].asLong
            } else null
        }

        /**
         * Gets an hashmap value from a JsonObject.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns hashmap or null, if not found.
         */
        fun getJsonHashmap(memberName: String, jObject: JsonObject): HashMap<String, Any>? {
            if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                // The anonymous TypeToken subclass keeps the generic HashMap<String, Any> type,
                // which erasure would otherwise lose.
                val hashmapType: Type = object : TypeToken<HashMap<String, Any>>() {}.type
                // Gson's default Object handling returns JSON numbers as Double (3 becomes 3.0),
                // nested objects as maps and arrays as lists, so callers must cast accordingly.
                return Gson().fromJson(jObject[memberName], hashmapType)
            }
            return null
        }

        /**
         * Gets an integer value from a JsonObject.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns integer or null, if not found.
         */
        fun getJsonInteger(memberName: String, jObject: JsonObject): Int? {
            return if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                jObject[memberName].asInt
            } else null
        }

        /**
         * Gets a string value from a JsonObject.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns string or null, if not found.
         */
        fun getJsonString(memberName: String, jObject: JsonObject): String? {
            return if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                // asString on a JSON number or boolean returns its text, e.g. 12 becomes "12". An
                // object or array throws.
                jObject[memberName].asString
            } else null
        }

        /**
         * Gets a string array from a JsonObject.
         *
         * @param memberName Member name.
         * @param jObject JsonObject.
         * @return Returns string array or null, if not found.
         */
        fun getJsonStringsArray(memberName: String, jObject: JsonObject): List<String>? {
            if (jObject.has(memberName) && !jObject[memberName].isJsonNull) {
                // This is also a fixed-size list. A JSON number element is read as its text, and a
                // JSON null element stays null in the list.
                return Arrays.asList(
                    *Gson().fromJson(
                        jObject[memberName],
                        Array<String>::class.java
                    )
                )
            }
            return null
        }

        /**
         * Gets a Unit array from a question JsonObject.
         *
         * @param jObject JsonObject
         * @return Returns Unit array or null, if not found.
         */
        fun getJsonUnitArray(jObject: JsonObject): List<Unit>? {
            if (jObject.has(UNITS) && !jObject[UNITS].isJsonNull) {
                // As in getJsonAnswersArray, a units array without a non-null id throws
                // NullPointerException here.
                val id: String = getJsonString(ID, jObject)!!
                val units = Arrays.asList(
                    *Gson().fromJson(
                        jObject[UNITS],
                        Array<Unit>::class.java
                    )
                )
                checkUnits(id, units)
                return units
            }
            return null
        }

        /**
         * Gets a visibleOn array from a JsonObject.
         *
         * @param jObject JsonObject
         * @return Returns visibleOn array or null, if not found.
         */
        fun getJsonVisibleOn(jObject: JsonObject): List<HashMap<String, Any>>? {
            if (jObject.has(VISIBLE_ON) && !jObject[VISIBLE_ON].isJsonNull) {
                // Each entry is read as a map, so numeric values arrive as Double.
                val genericMapTypeList: Type = object : TypeToken<List<HashMap<String, Any>>>() {}.type
                return Gson().fromJson(jObject[VISIBLE_ON], genericMapTypeList)
            }
            return null
        }

        /**
         * Checks shared preferences if tool ID is registered as a medical device.
         *
         * @param context Context
         * @param toolID Tool ID
         */
        fun isMedicalDevice(context: Context, toolID: String): Boolean {
            // The file name and key pattern must match those used when the flag is stored. A
            // missing key reads as false.
            val sharedPreferences =
                context.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(String.format(IS_MEDICAL_DEVICE, toolID), false)
        }
    }
}
