package com.tools.library

import android.content.Context
import com.google.gson.JsonParser
import java.io.File

/** Puts tool specs into the store the library reads them from, as the app's ToolsManager does. */
object ToolSpecs {
    /** The json_spec of a tool of the stand-in server's catalogue. */
    fun fromCatalogue(toolId: String): String =
        JsonParser.parseString(File("stubs/server/data/tools/$toolId.json").readText())
            .asJsonObject["json_spec"].toString()

    fun store(context: Context, toolId: String, spec: String) {
        context.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
            .edit().putString(toolId, spec).commit()
    }
}
