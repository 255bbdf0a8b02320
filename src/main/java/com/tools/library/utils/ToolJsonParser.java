/*
 * Loads a tool's JSON spec from shared preferences and its JavaScript, lookup dictionaries and
 * other files from app assets, then turns the spec into UI models. instantiateQuestionSection
 * builds question screens: it maps the 'sections' array through instantiateSection and
 * instantiateItems, then appends an optional SPC section and a section of extra info buttons.
 * instantiateInfoScreenSection builds the info screen, adding a disclaimer or a medical device
 * label section depending on the tool type, plus a version section. instantiateResultBar builds
 * the result bar from 'result'. Most builders look up and parse the stored spec again by tool id,
 * and most failures go to logResultException instead of being thrown, so callers get partial
 * results, empty defaults or null.
 */
package com.tools.library.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.tools.library.R;
import com.tools.library.app.rx_subjects.ToolErrorSubject;
import com.tools.library.app.rx_subjects.rx_objects.ToolErrorEvent;
import com.tools.library.data.model.ResultBarModel;
import com.tools.library.data.model.item.IItemModel;
import com.tools.library.data.model.item.InfoItemModel;
import com.tools.library.data.model.item.Result;
import com.tools.library.data.model.item.ResultDeserializer;
import com.tools.library.data.model.item.Section;
import com.tools.library.data.model.item.Sections;
import com.tools.library.data.model.item.TextIconItemModel;
import com.tools.library.data.model.item.ToolDisclaimerItemModel;
import com.tools.library.factory.QuestionModelFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.commons.io.IOUtils;

/**
 * This is class for deriving and deserialization JSONs
 */
public class ToolJsonParser {
    /**
     * Asset base names of shared JavaScript helpers; getJavaScript loads these directly from the
     * javascript folder instead of treating them as tool ids.
     */
    public static final String TOOLS_JSON = "tool_json";
    public static final String JAVASCRIPT_HELPER = "JavaScriptHelper";
    public static final String JAVASCRIPT_MATH = "JavaScriptMath";
    public static final String JAVASCRIPT_ROUND = "JavaScriptRound";
    public static final String JAVASCRIPT_UNITS = "JavaScriptUnits";
    public static final String JAVASCRIPT_ROUNDING_MODE = "JavaScriptRoundingModes";
    public static final String POLYFILL = "Polyfill";

    public static final String MATH = "Math";

    /**
     * Asset path formats filled by String.format; for example, tool id 'abc' gives
     * 'javascript/abc.js' and 'jsons/abc.json'.
     */
    public static final String TOOLS_JAVA_SCRIPT_PATH = "javascript/%1$s.js";
    public static final String TOOLS_JSON_PATH = "jsons/%1$s.json";
    /**
     * Takes two arguments: the first goes into the folder name and the second is the file name, so
     * ('de', 'abc') gives 'jsons-de/abc.json'.
     */
    public static final String TOOLS_JSON_PATH_LOCALISED = "jsons-%1$s/%2$s.json";
    /**
     * Lookup dictionary asset path; tool id 'abc' gives 'lookupToolsDictionaries/abc.dict.json'.
     */
    public static final String TOOLS_LOOKUP_DICTIONARIES = "lookupToolsDictionaries/%1$s.dict.json";
    /**
     * Keys read from the tool spec; the private ones are used only by the builders in this class.
     */
    private static final String SECTIONS = "sections";
    private static final String HEADER_TITLE = "headerTitle";
    private static final String FOOTER_TITLE = "footerTitle";
    private static final String QUESTIONS = "questions";
    private static final String ADDITIONAL_INFO = "additionalInfo";
    private static final String INFO_SECTIONS = "infoSections";
    public static final String INFO_ITEMS = "infoItems";

    /**
     * Keys and labels for the fixed items that the disclaimer, label and version builders create
     * themselves rather than reading from the spec.
     */
    public static final String DISCLAIMER_TEXT = "DISCLAIMER_TEXT";
    public static final String INSTRUCTIONS_FOR_USE = "instructionsForUse";
    public static final String DATE_OF_MANUFACTURE_TEXT = "date_of_manufacture_text";
    public static final String LABEL_TEXT = "label_text";
    public static final String COORDINATION_TEXT = "coordination_text";
    public static final String INSTRUCTIONS_FOR_USE_TEXT = "instructions_for_use_text";
    public static final String UDI_TEXT = "udi_text";
    public static final String CE_TEXT = "ce_text";
    public static final String VERSION_TEXT = "version_text";
    public static final String MD_TEXT = "md_text";
    public static final String UDI = "UDI";
    /**
     * Key of an object holding per-platform flags; toolSupportsPDFReport reads its 'android'
     * entry.
     */
    private static final String CAN_EXPORT_RESULTS = "canExportResults";
    public static final String YEAR_OF_PRODUCTION = "yearOfProduction";
    /**
     * Key of the spec object that holds the UDI and year of production values.
     */
    public static final String MEDICAL_DEVICE_PROPERTIIES = "medicalDeviceProperties";
    private static final String LABEL_SECTION = "LabelSection";
    public static final String ANDROID = "android";

    /**
     * Item keys for the extra buttons that instantiateToolInfoAndDrugInfo appends to question
     * screens.
     */
    public static final String TOOL_FEEDBACK_SECTION_TEXT = "tool_feedback_title";
    public static final String TOOL_PDF_REPORT_QUESTION = "tool_pdf_report_question";
    public static final String TOOL_INFO_TEXT_QUESTION = "tool_info_text_question";

    /**
     * Keys inside the 'result' object that instantiateResultBar reads.
     */
    private static final String DEFAULT_RESULT = "defaultResult";
    public static final String RESULT_RANGES = "resultRanges";
    public static final String SCORE_RESULT_SECTIONS = "scoreResultSections";
    public static final String IS_HIDDEN = "isHidden";
    public static final String RESULT_BAR_SECTION = "result";
    public static final String SECTION_HEADER = "SectionHeader";
    public static final String SECTION_FOOTER = "SectionFooter";
    public static final String SECTION_DIVIDER = "SectionDivider";

    /**
     * Key of the SPC object and of the items array inside it, both read by instantiateSPCInfo.
     */
    public static final String SMPCS = "smpcs";
    public static final String SMPC_ITEMS = "items";

    /**
     * Optional flag in the result object; instantiateResultBar treats a missing value as true.
     */
    public static final String SHOW_SCORE_VIEW = "showsScoreView";
    public static final String IS_FEEDBACK_FORM_HIDDEN = "isFeedbackFormHidden";
    public static final String ID = "id";
    /**
     * Optional spec key naming a JavaScript asset that replaces the tool id as the script file
     * name.
     */
    public static final String JS_FILE_NAME = "jsFileName";

    /* Sponsored ads*/
    public static final String SPONSORED_SECTION_ID = "SPONSORED_SECTION_ID";
    public static final String SPONSORED_TEXT_ID = "SPONSORED_TEXT_ID";
    public static final String SPONSORED_BANNER_ID = "SPONSORED_BANNER_ID";
    public static final String SPONSORED_ADDITIONAL_BANNER_LINK_ID = "SPONSORED_ADDITIONAL_BANNER_LINK_ID";
    public static final String SPONSORED_SEPARATOR_ID = "SPONSORED_SEPARATOR_ID";

    /**
     * Log tag used when each item is built in instantiateItems.
     */
    public static String TAG = ToolJsonParser.class.getCanonicalName();

    /**
     * Returns script text for either a helper name or a tool id. The six helper names map straight
     * to their asset file. Any other id is looked up in the stored spec, and the spec's
     * 'jsFileName', when present, replaces the id as the file name. Nothing here catches, so a
     * spec that is not a valid JSON object makes the parse throw to the caller. A missing asset
     * gives null through readJsonFromAssets.
     */
    public static String getJavaScript(@NonNull Context mCtx, @NonNull String tool_id) {
        // JavaScriptHelper
        if (tool_id.equals(JAVASCRIPT_HELPER)) {
            return ToolJsonParser.readJsonFromAssets(mCtx, String.format(TOOLS_JAVA_SCRIPT_PATH, JAVASCRIPT_HELPER));
        }

        // Polyfill for javascript
        if (tool_id.equals(POLYFILL)) {
            return ToolJsonParser.readJsonFromAssets(mCtx, String.format(TOOLS_JAVA_SCRIPT_PATH, POLYFILL));
        }

        // JavaScriptMath
        if (tool_id.equals(JAVASCRIPT_MATH)) {
            return ToolJsonParser.readJsonFromAssets(mCtx, String.format(TOOLS_JAVA_SCRIPT_PATH, JAVASCRIPT_MATH));
        }

        // JavaScriptUnits
        if (tool_id.equals(JAVASCRIPT_UNITS)) {
            return ToolJsonParser.readJsonFromAssets(mCtx, String.format(TOOLS_JAVA_SCRIPT_PATH, JAVASCRIPT_UNITS));
        }
        // JavaScriptRound
        if (tool_id.equals(JAVASCRIPT_ROUND)) {
            return ToolJsonParser.readJsonFromAssets(mCtx, String.format(TOOLS_JAVA_SCRIPT_PATH, JAVASCRIPT_ROUND));
        }
        // JavaScriptRoundingModes
        if (tool_id.equals(JAVASCRIPT_ROUNDING_MODE)) {
            return ToolJsonParser.readJsonFromAssets(mCtx, String.format(TOOLS_JAVA_SCRIPT_PATH, JAVASCRIPT_ROUNDING_MODE));
        }
        String json = getToolJson(tool_id, mCtx);
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        // get javascript tool_id in case it has alternative defined
        String js_tool_id;
        // Example: a spec for tool 'abc' with jsFileName 'shared' loads 'javascript/shared.js';
        // without the key it loads 'javascript/abc.js'.
        if (object.has(JS_FILE_NAME)) {
            js_tool_id = object.get(JS_FILE_NAME).getAsString();
        } else {
            js_tool_id = tool_id;
        }
        return ToolJsonParser.readJsonFromAssets(mCtx, String.format(TOOLS_JAVA_SCRIPT_PATH, js_tool_id));
    }

    /**
     * Reads the tool's lookup dictionary asset as text, or gives null when the asset cannot be
     * opened.
     */
    public static String getLookupDictionaries(@NonNull Context mCtx, @NonNull String tool_id) {
        return ToolJsonParser.readJsonFromAssets(mCtx, String.format(TOOLS_LOOKUP_DICTIONARIES, tool_id));
    }

    /**
     * Tool specs live in a private SharedPreferences file keyed by tool id, so a spec must be
     * stored there before any builder here runs. A missing or empty entry sends a
     * NoSuchElementException error event and returns null, which each caller in this class then
     * hands to JsonParser.
     */
    public static String getToolJson(@NonNull String tool_id, @NonNull Context mCtx) {
        String saveJsonToPersistence = mCtx.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
                .getString(tool_id, "");

        if (!TextUtils.isEmpty(saveJsonToPersistence)) {
            return saveJsonToPersistence;
        } else {
            Throwable throwable = new NoSuchElementException("Tool JSON with id: " + tool_id + " not found!");
            logResultException(throwable);
        }
        return null;
    }

    /**
     * Reads the 'language' value from a spec string that is already loaded. The parse and the
     * toolID read sit outside the try, so invalid JSON propagates. Only an exception while reading
     * 'language' is caught; it is logged with the tool id and turned into null.
     */
    public static String getToolLanguage(@NonNull String json) {
        // parse json to get tool_id
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        String tool_id = DeserializeUtils.Companion.getJsonString("toolID", object);
        try {
            if (!TextUtils.isEmpty(json)) {
                return DeserializeUtils.Companion.getJsonString("language", object);
            }
        } catch (Exception e) {
            Throwable throwable = new Exception("Error in tool with id: '" + tool_id + "' ' Wrong or missing tool_version!");
            logResultException(throwable);
            return null;
        }
        return null;
    }

    /**
     * Follows the same pattern as getToolLanguage but reads 'tool_version' instead.
     */
    public static String getToolVersion(@NonNull String json) {
        // parse json to get tool_id
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        String tool_id = DeserializeUtils.Companion.getJsonString("toolID", object);
        try {
            if (!TextUtils.isEmpty(json)) {
                return DeserializeUtils.Companion.getJsonString("tool_version", object);
            }
        } catch (Exception e) {
            Throwable throwable = new Exception("Error in tool with id: '" + tool_id + "' ' Wrong or missing tool_version!");
            logResultException(throwable);
            return null;
        }
        return null;
    }

    /**
     * Checks whether the asset can be opened. An IOException from open gives false. A successful
     * open reaches the finally block, which closes the stream and returns true from there, so a
     * failure on close is printed but the asset is still reported as present.
     */
    private static boolean hasJavaScriptAsset(Context context, @NonNull String tool_id) {
        AssetManager assetManager = context.getAssets();
        InputStream file = null;
        try {
            file = assetManager.open(String.format(TOOLS_JAVA_SCRIPT_PATH, tool_id));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves a tool's script file name: the spec's 'jsFileName' when set, otherwise the tool id
     * itself. Any failure, including a missing spec, falls back to the id, although getToolJson
     * has already sent its not-found event by then.
     */
    private static String javaScriptName(Context context, @NonNull String tool_id) {
        try {
            JsonObject object = JsonParser.parseString(getToolJson(tool_id, context)).getAsJsonObject();
            if (object.has(JS_FILE_NAME)) {
                return object.get(JS_FILE_NAME).getAsString();
            }
        } catch (Exception e) {
            // fall back to the tool id when the tool JSON cannot be read
        }
        return tool_id;
    }

    /**
     * This is a method for instantiating sections
     */
    public static Sections instantiateInfoScreenSection(@NonNull Context context, @NonNull String tool_id) {
        // Builds the info screen for tool_id in a fixed order: a disclaimer first for non-medical
        // tools, then the sections from 'infoSections', then the label section for medical device
        // tools, then the version section. On any failure the error is logged and whatever was
        // added so far is returned, so the result is never null.
        Sections infoSection;
        JsonObject object;
        JsonArray sections;
        boolean isMedical;

        String tool_json = getToolJson(tool_id, context);
        infoSection = new Sections();
        isMedical = DeserializeUtils.Companion.isMedicalDevice(context, tool_id);
        try {
            // A missing 'infoSections' key makes get return null and the chained getAsJsonArray
            // throw, which lands in the catch below before any section is added.
            object = JsonParser.parseString(tool_json).getAsJsonObject();
            // Obtain the array of sections
            sections = object.get(INFO_SECTIONS).getAsJsonArray();
            if (sections != null) {
                // add Disclaimer Section
                if (!isMedical) {
                    Section disclaimerSection = instantiateToolDisclaimerSection(context);
                    infoSection.put(disclaimerSection.getId(), disclaimerSection);
                }
                // add info Section
                Sections toolInfoSection = instantiateInfoScreenSection(context, tool_id, sections, INFO_ITEMS);
                // The four-argument overload at the end of the file builds these sections, and it
                // also drops medical-only sections and empty text items for this tool.
                infoSection.add(toolInfoSection);
                // add app specific section
                if (isMedical) {
                    // instantiateToolLabelSection returns null when it fails, so getId here then
                    // throws into the catch below and the version section is not added.
                    Section labelSection = instantiateToolLabelSection(context, tool_id);
                    infoSection.put(labelSection.getId(), labelSection);
                }
                // add version section
                Section versionSection = instantiateToolVersionSection(context, tool_id);
                // The version section is added for every tool, medical or not.
                infoSection.put(versionSection.getId(), versionSection);
            } else {
                // log error here
                throw new JsonParseException("Error parsing tool '" + tool_id + "' info section.");
            }
        } catch (Exception e) {
            // Each builder uses its own numbered error text, so a logged message shows which step
            // failed.
            Throwable throwable = new JsonParseException("Error 2 in tool with id: '" + tool_id + "' " + e.getMessage());
            logResultException(throwable);
        }
        return infoSection;
    }

    /**
     * Turns each element of items_array into an item model through QuestionModelFactory, keyed by
     * its 'id' in array order. json_base appears only in error messages. An item the factory
     * rejects is logged and skipped while the rest continue. A repeated id replaces the earlier
     * model but keeps the earlier position, as LinkedHashMap does.
     */
    public static LinkedHashMap<String, IItemModel> instantiateItems(@NonNull String json_base, @NonNull JsonArray items_array) {
        LinkedHashMap<String, IItemModel> item_questions;
        IItemModel question;
        item_questions = new LinkedHashMap<>();
        for (JsonElement questionElement : items_array) {
            // question_id
            String question_id = DeserializeUtils.Companion.getJsonString(ID, questionElement.getAsJsonObject());
            // The id read above and the type read here both run before the try, so an element that
            // is not a JSON object throws out of the whole method instead of being skipped.
            String question_type = DeserializeUtils.Companion.getJsonString("type", questionElement.getAsJsonObject());
            try {
                Log.i(TAG, "Building question/item '" + question_type + "' with id: '" + question_id + "'");
                // get question based on JsonElement
                question = QuestionModelFactory.getItemModel(questionElement);
                // Add question to item question list
                item_questions.put(question_id, question);
            } catch (Exception e) {
                Throwable throwable = new JsonParseException("Error 8 in tool with id: '" + json_base + "' " + e.getMessage());
                logResultException(throwable);
            }
        }
        return item_questions;
    }

    /**
     * This is a method for instantiating sections
     */
    public static Sections instantiateQuestionSection(@NonNull Context context, @NonNull String tool_id) {
        // Builds the question screen: the 'sections' array goes through instantiateSection with
        // 'questions' as the item key, then the SPC section and the extra info section are added
        // when each has items. Returns null if the spec cannot be parsed or has no 'sections'. A
        // failure after the question sections are built still returns them, without the sections
        // not yet added.
        Sections sections;
        JsonArray items_array;
        sections = null;
        String tool_json = getToolJson(tool_id, context);
        try {
            JsonObject object = JsonParser.parseString(tool_json).getAsJsonObject();
            // Obtain the array of sections
            items_array = object.get(SECTIONS).getAsJsonArray();
            if (items_array != null) {
                // add question sections
                sections = instantiateSection(context, tool_id, items_array, QUESTIONS);
                // Neither helper catches its own exceptions, so a failure here reaches the catch
                // below after sections is already set.
                Section section_spc = instantiateSPCInfo(context, tool_id);
                if (section_spc != null)
                    sections.put(section_spc.getId(), section_spc);

                // add info section
                Section section_info = instantiateToolInfoAndDrugInfo(context, tool_id);
                if (section_info != null)
                    sections.put(section_info.getId(), section_info);

            } else {
                // log error here
                throw new JsonParseException("Error parsing tool '" + tool_id + "' question section.");
            }
        } catch (Exception e) {
            Throwable throwable = new JsonParseException("Error 1 in tool with id: '" + tool_id + "' " + e.getMessage());
            logResultException(throwable);
        }
        return sections;
    }

    /**
     * This is a method for instantiating result bar
     */
    public static ResultBarModel instantiateResultBar(@NonNull Context context, @NonNull String tool_id) {
        // Builds the result bar from the 'result' object, or returns null when the spec has none
        // or anything fails. Each entry of 'resultRanges' goes through ResultDeserializer, which
        // is registered with the context. Then 'showsScoreView' (default true) and 'defaultResult'
        // are read. A single range with an empty title or id rejects the whole bar.
        JsonObject object;
        String tool_json = getToolJson(tool_id, context);
        try {
            object = JsonParser.parseString(tool_json).getAsJsonObject();
            // parse result
            if (object.has(RESULT_BAR_SECTION)) {
                JsonObject jsonObject = object.get(RESULT_BAR_SECTION).getAsJsonObject();
                GsonBuilder resultGsonBuilder = new GsonBuilder();
                resultGsonBuilder.registerTypeAdapter(Result.class, new ResultDeserializer(context));
                ArrayList<Result> result_ranges = new ArrayList<>();
                // getAsJsonArray returns null when 'resultRanges' is missing, so the loop below
                // throws and the catch turns the bar into null.
                JsonArray resultRanges = jsonObject.getAsJsonArray(RESULT_RANGES);
                for (JsonElement result_item : resultRanges) {
                    Gson gson = resultGsonBuilder.create();
                    Result result = gson.fromJson(result_item, Result.class);
                    result_ranges.add(result);
                }
                // Check if showsScoreView exists in our JSON, returns true if not
                boolean scoreView = true;
                if (jsonObject.has(SHOW_SCORE_VIEW)) {
                    scoreView = jsonObject.get(SHOW_SCORE_VIEW).getAsBoolean();
                }

                String defaultResult = DeserializeUtils.Companion.getJsonString(DEFAULT_RESULT, jsonObject);
                // Validation runs only after every range is deserialized; for example, with three
                // ranges where the second has an empty id, this throws and the catch returns null.
                for (Result result : result_ranges) {
                    if (TextUtils.isEmpty(result.getTitle()) || TextUtils.isEmpty(result.getId())) {
                        throw new JsonParseException("Error 3 in tool result bar with id: '" + tool_id + "' ResultBar can't have empty title or id.");
                    }
                }
                return new ResultBarModel(context, tool_id, result_ranges, defaultResult, scoreView);
            }
        } catch (Exception e) {
            Throwable throwable = new JsonParseException("Error 4 in result bar with id: '" + tool_id + "' " + e.getMessage());
            logResultException(throwable);
            return null;
        }
        return null;
    }

    /**
     * This is a method for instantiating sections
     */
    private static Section instantiateSPCInfo(@NonNull Context context, @NonNull String tool_id) {
        // Builds the 'smpcs_info_section' from the spec's 'smpcs' object. Action and url items
        // without a title or link are dropped before the factory sees them, and the section takes
        // the optional headerTitle. Returns null when there is no 'smpcs' object or no item
        // survives, so callers must check for null. Nothing here catches, so parse errors reach
        // the caller.
        Section spc_info = null;

        // init json
        String tool_json = getToolJson(tool_id, context);
        JsonObject object = JsonParser.parseString(tool_json).getAsJsonObject();

        // init question model
        LinkedHashMap<String, IItemModel> question_model = new LinkedHashMap<>();
        String json_header = null;

        // if json has smpcs
        if (object.has(SMPCS)) {
            // get json array
            JsonObject smcp = object.get(SMPCS).getAsJsonObject();
            // A missing 'items' key makes get return null, and this line then throws to the
            // caller.
            JsonArray array = smcp.get(SMPC_ITEMS).getAsJsonArray();

            // The tool id is passed as json_base so item errors name the tool.
            LinkedHashMap<String, IItemModel> temp_map = instantiateItems(tool_id, removeEmptyActionQuestion(array));
            question_model.putAll(temp_map);

            if (smcp.has(HEADER_TITLE)) {
                json_header = smcp.get(HEADER_TITLE).getAsString();
            }
        }
        // if model with questions > 0 then make section else make it null
        if (!question_model.isEmpty()) {
            // The header stays null when 'headerTitle' is absent.
            spc_info = new Section("smpcs_info_section", json_header, question_model, null, false);
        }

        return spc_info;
    }

    /**
     * This is a method for instantiating sections
     */
    public static Sections instantiateSection(@NonNull Context context, @NonNull String json_base, @NonNull JsonArray sections_array, @NonNull String array_key) {
        // Builds one Section per element of sections_array, keyed by its 'id' in array order, with
        // items read from the array under array_key. isHidden stays null when the key is absent,
        // so the Section can tell an unset flag from false. A section that fails, for example one
        // lacking the array_key entry, is logged and skipped. A repeated id replaces the earlier
        // section's value in its original position.
        LinkedHashMap<String, Section> section_map;
        String section_id;
        String header_title;
        String footer_title;
        Section section_obj;
        LinkedHashMap<String, IItemModel> item_questions;
        Boolean isHidden;
        // Instantiate the section map
        section_map = new LinkedHashMap<>();
        // For each section
        for (JsonElement jElement : sections_array) {
            try {
                JsonObject jsonSection = jElement.getAsJsonObject();
                section_id = DeserializeUtils.Companion.getJsonString(ID, jsonSection);
                if (jsonSection.has(IS_HIDDEN)) {
                    isHidden = DeserializeUtils.Companion.getJsonBoolean(IS_HIDDEN, jsonSection);
                } else {
                    isHidden = null;
                }
                // The visibility rules come from DeserializeUtils and are passed to the Section as
                // they are.
                List<HashMap<String, Object>> valueVisibleOn = DeserializeUtils.Companion.getJsonVisibleOn(jsonSection);
                // header_title
                header_title = DeserializeUtils.Companion.getJsonString(HEADER_TITLE, jsonSection);
                // footer_title
                footer_title = DeserializeUtils.Companion.getJsonString(FOOTER_TITLE, jsonSection);
                // Create section and add header and footer
                item_questions = instantiateItems(json_base, jsonSection.get(array_key).getAsJsonArray());
                section_obj = new Section(section_id, header_title, footer_title, item_questions, isHidden, valueVisibleOn, false);
                section_map.put(section_id, section_obj);
            } catch (Exception e) {
                Throwable throwable = new JsonParseException("Error 6 in tool with id: '" + json_base + "' " + e.getMessage());
                logResultException(throwable);
            }
        }
        return new Sections(section_map);
    }

    /**
     * Builds a fixed section with one item, the disclaimer model keyed by DISCLAIMER_TEXT, under a
     * header from string resources; it reads nothing from the spec.
     */
    private static Section instantiateToolDisclaimerSection(@NonNull Context context) {
        Section toolDisclaimerSection;
        LinkedHashMap<String, IItemModel> model;

        model = new LinkedHashMap<>();
        model.put(DISCLAIMER_TEXT, new ToolDisclaimerItemModel(DISCLAIMER_TEXT));
        String disclaimer_header = context.getString(R.string.disclaimer_title);
        toolDisclaimerSection = new Section("DisclaimerSection", disclaimer_header, model, null, false);
        return toolDisclaimerSection;
    }

    /**
     * Builds the section with additional info, PDF report, feedback and tool info items
     */
    private static Section instantiateToolInfoAndDrugInfo(@NonNull Context context, @NonNull String tool_id) {
        // Adds items in this order: the spec's 'additionalInfo' items, the PDF report button, the
        // feedback button and the info button. The last two need an 'infoSections' key. The
        // feedback button also needs a non-empty feedback link resource and the spec's
        // isFeedbackFormHidden flag to read false. Returns null when no item was added. Nothing
        // here catches, so parse errors go to instantiateQuestionSection.
        Section toolInfoSection = null;
        // get tool json
        String tool_json = getToolJson(tool_id, context);
        JsonObject object = JsonParser.parseString(tool_json).getAsJsonObject();
        LinkedHashMap<String, IItemModel> item_questions = new LinkedHashMap<>();
        // get additional info items
        if (object.has(ADDITIONAL_INFO))
            item_questions.putAll(instantiateItems(tool_id, object.get(ADDITIONAL_INFO).getAsJsonArray()));

        // add pdf report button
        if (toolSupportsPDFReport(context, tool_id)) {
            item_questions.put(TOOL_PDF_REPORT_QUESTION, new InfoItemModel("pdf_report", TOOL_PDF_REPORT_QUESTION));
        }
        // check if tool has information
        if (toolHasInfoScreen(context, tool_id)) {
            // toolSupportsPDFReport and toolHasInfoScreen above each load and parse the spec again
            // by tool id, so this one method reads the same spec several times.
            boolean isFeedbackFormHidden = DeserializeUtils.Companion.getJsonBoolean(IS_FEEDBACK_FORM_HIDDEN, object);
            // add feedback button
            if (!TextUtils.isEmpty(context.getString(R.string.tool_feedback_link)) && !isFeedbackFormHidden)
                item_questions.put(TOOL_FEEDBACK_SECTION_TEXT, new InfoItemModel("tool_feedback", TOOL_FEEDBACK_SECTION_TEXT));
            // add info button
            String resource_id = DeserializeUtils.Companion.isMedicalDevice(context, tool_id) ?
                    "open_info_medical_device" : "open_info";
            // Medical device tools get a different resource name for the info button, so they open
            // a different info text.
            item_questions.put(TOOL_INFO_TEXT_QUESTION, new InfoItemModel(resource_id, TOOL_INFO_TEXT_QUESTION));
        }

        // check if section is empty or not
        if (!item_questions.isEmpty()) {
            String header = context.getString(R.string.tools_additional_info_title);
            toolInfoSection = new Section("tool_info_section", header, item_questions, null, false);
        }
        return toolInfoSection;
    }

    /**
     * Builds the medical device label section
     */
    private static Section instantiateToolLabelSection(@NonNull Context context, @NonNull String tool_id) {
        // Builds the medical device label section. With a UDI from 'medicalDeviceProperties', the
        // items are the UDI, the manufacturer, the optional year of production, instructions for
        // use, the CE mark with code and the MD mark, under one header resource. Without a UDI,
        // the UDI item is left out, the plain CE mark is used and another header resource is
        // chosen. Any exception is logged and null is returned.
        Section toolInfoSection = null;
        try {
            LinkedHashMap<String, IItemModel> model = new LinkedHashMap<>();
            IItemModel question;
            // Both lookups parse the spec again, and each returns null when its value is absent or
            // JSON null.
            String year_of_production = toolYearOfProductionNumber(context, tool_id);
            String udi_number = toolUDINumber(context, tool_id);

            // check if there is udi available, if yes add udi item
            int header_resource_id;
            if (!TextUtils.isEmpty(udi_number)) {
                question = new TextIconItemModel(UDI_TEXT, udi_number, "ic_udi", true, false, null);
                model.put(UDI, question);
                header_resource_id = R.string.medical_tool_header_tools_after_2021;
            } else {
                header_resource_id = R.string.medical_tool_header_tools_before_2021;
            }
            String manufacturer_info = context.getString(R.string.mediately_street_info);
            question = new TextIconItemModel(COORDINATION_TEXT, manufacturer_info, "ic_manufacturer", true, false, null);
            model.put("street_info", question);
            // Add year of production
            if (!TextUtils.isEmpty(year_of_production)) {
                question = new TextIconItemModel(DATE_OF_MANUFACTURE_TEXT, year_of_production, "ic_date_of_manufacture", true, false, null);
                model.put("date_manufacture_info", question);
            }

            String instruction_for_use = context.getString(R.string.instructions_for_use_in_electronic_form);
            question = new TextIconItemModel(INSTRUCTIONS_FOR_USE_TEXT, instruction_for_use, "ic_instructions_for_use", true, false, null);
            model.put("instructions_for_use_in_electronic_form", question);

            // Repeats the UDI test from above; the two CE variants use different item keys
            // ('ce_with_code' and 'ce'), so only one of them is ever present.
            if (!TextUtils.isEmpty(udi_number)) {
                question = new TextIconItemModel(CE_TEXT, "", "ic_ce_mark_with_code", true, false, null);
                model.put("ce_with_code", question);
            } else {
                question = new TextIconItemModel(CE_TEXT, "", "ic_ce_mark", true, false, null);
                model.put("ce", question);
            }

            question = new TextIconItemModel(MD_TEXT, "", "md", true, false, null);
            model.put("md", question);

            String header = context.getString(header_resource_id);
            toolInfoSection = new Section(LABEL_SECTION, header, model, null, false);
        } catch (Exception e) {
            Throwable throwable = new JsonParseException("Error 7 in tool with id: '" + tool_id + "' " + e.getMessage());
            logResultException(throwable);
        }
        return toolInfoSection;
    }

    private static Section instantiateToolVersionSection(@NonNull Context context, String tool_id) {
        // Builds a one-item section that shows the spec's 'tool_version', falling back to '0.1'
        // when it is empty; returns null on failure.
        Section toolVersionSection = null;
        String tool_json = getToolJson(tool_id, context);
        try {
            JsonObject object = JsonParser.parseString(tool_json).getAsJsonObject();
            LinkedHashMap<String, IItemModel> model = new LinkedHashMap<>();
            IItemModel question;
            String tool_version = DeserializeUtils.Companion.getJsonString("tool_version", object);
            tool_version = TextUtils.isEmpty(tool_version) ? "0.1" : tool_version;
            question = new TextIconItemModel(VERSION_TEXT, tool_version, null, false, false, null);
            model.put("version_text", question);

            String header = context.getString(R.string.tool_version);
            toolVersionSection = new Section("VersionSection", header, model, null, false);
        } catch (Exception e) {
            Throwable throwable = new JsonParseException("Error 7 in tool with id: '" + tool_id + "' " + e.getMessage());
            logResultException(throwable);
        }
        return toolVersionSection;
    }

    /**
     * Acts as the error sink for this class: wraps the throwable in a ToolErrorEvent with its flag
     * set to true and sends it through the shared ToolErrorSubject instance, so the builders here
     * report failures without throwing.
     */
    public static void logResultException(Throwable throwable) {
        ToolErrorEvent errorEvent = new ToolErrorEvent(throwable, true);
        ToolErrorSubject.getInstance().send(errorEvent);
    }

    /**
     * Read JSON file as string
     */
    public static String readJsonFromAssets(Context context, String json_path) {
        // Reads any asset, not only JSON, as a UTF-8 string; try-with-resources closes the stream.
        // An IOException, such as a missing file, gives null instead of an exception.
        String json_text;
        try (InputStream inputStream = context.getAssets().open(json_path)) {
            json_text = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
        } catch (IOException e) {
            json_text = null;
        }
        return json_text;
    }

    /**
     * Returns a new array of the kept elements and leaves the input unchanged. Elements without
     * 'type' are dropped. 'action' and 'url' items are kept only when they have a non-empty
     * 'title' and a non-empty link; every other type passes through.
     */
    private static JsonArray removeEmptyActionQuestion(JsonArray questions) {
        JsonArray array = new JsonArray();
        for (JsonElement element : questions) {
            JsonObject object = element.getAsJsonObject();
            if (!object.has("type"))
                continue;

            String mQuestionType = object.get("type").getAsString();
            if ("action".equals(mQuestionType) || "url".equals(mQuestionType)) {
                JsonElement title = null;
                if (object.has("title") && !object.get("title").isJsonNull()) {
                    title = object.get("title");
                }
                JsonElement uri = null;
                if (object.has("uri") && !object.get("uri").isJsonNull()) {
                    uri = object.get("uri");
                }
                // Checked after 'uri', so a non-null 'url' wins; for example, uri 'a' with url 'b'
                // keeps 'b' as the link.
                if (object.has("url") && !object.get("url").isJsonNull()) {
                    uri = object.get("url");
                }
                // check if title and uri exist
                if (title != null && !TextUtils.isEmpty(title.getAsString())
                        && uri != null && !TextUtils.isEmpty(uri.getAsString())
                ) {
                    array.add(object);
                }
            } else {
                array.add(object);
            }
        }
        return array;
    }

    /**
     * Applies the same kind of filter to 'text' items, which are kept only with a non-null,
     * non-empty 'title'. Untyped elements are dropped and other types pass through. Only the info
     * screen overload uses it.
     */
    private static JsonArray removeEmptyTextQuestion(JsonArray sections_array) {
        JsonArray array = new JsonArray();
        for (JsonElement element : sections_array) {
            JsonObject object = element.getAsJsonObject();
            if (!object.has("type"))
                continue;

            String mQuestionType = object.get("type").getAsString();
            if ("text".equals(mQuestionType)) {
                if (object.has("title") && !object.get("title").isJsonNull()) {
                    JsonElement title = object.get("title");
                    // check if title not empty
                    if (title != null && !TextUtils.isEmpty(title.getAsString())) {
                        array.add(object);
                    }
                }
            } else {
                array.add(object);
            }
        }
        return array;
    }

    /**
     * Returns true if tool has information screen
     */
    public static boolean toolHasInfoScreen(Context context, String tool_id) {
        // True when the spec has an 'infoSections' key, whatever it holds; a missing or unparsable
        // spec logs an error and gives false.
        JsonObject object;
        boolean tool_has_info_section;
        String tool_json = getToolJson(tool_id, context);
        tool_has_info_section = false;
        try {
            object = JsonParser.parseString(tool_json).getAsJsonObject();
            tool_has_info_section = object.has(INFO_SECTIONS);
        } catch (Exception e) {
            Throwable throwable = new JsonParseException("Error 5 in tool with id: '" + tool_id + "' " + e.getMessage());
            logResultException(throwable);
        }
        return tool_has_info_section;
    }

    /**
     * Returns the tool's medical device properties, or an empty object if there are none
     */
    public static JsonObject toolHasMedicalDeviceProperties(Context context, String tool_id) {
        // Never returns null: the result starts as an empty object and is replaced only by a
        // successful getAsJsonObject, so a missing key, a non-object value or a bad spec all give
        // an empty object.
        JsonObject object;
        JsonObject medical_device_properties;

        String tool_json = getToolJson(tool_id, context);
        medical_device_properties = new JsonObject();
        try {
            object = JsonParser.parseString(tool_json).getAsJsonObject();
            if (object.has(MEDICAL_DEVICE_PROPERTIIES)) {
                medical_device_properties = object.get(MEDICAL_DEVICE_PROPERTIIES).getAsJsonObject();
            }
        } catch (Exception e) {
            Throwable throwable = new JsonParseException("Error 5a in tool with id: '" + tool_id + "' " + e.getMessage());
            logResultException(throwable);
        }
        return medical_device_properties;
    }

    /**
     * Returns true if tool we can build PdF report from tool
     */
    public static boolean toolSupportsPDFReport(Context context, String tool_id) {
        // if there is a js file we can try to build PDF report
        if (hasJavaScriptAsset(context, javaScriptName(context, tool_id))) {
            // get tool_json and check whether results can be exported on android
            String tool_json = getToolJson(tool_id, context);
            // Reached only when the tool's script asset exists, under its jsFileName if set. The
            // answer is the boolean at 'canExportResults'.'android'; a missing object, a missing
            // 'android' entry or a parse error all give false.
            try {
                JsonObject object = JsonParser.parseString(tool_json).getAsJsonObject();
                if (object.has(CAN_EXPORT_RESULTS)) {
                    JsonObject device_speciffic = object.get(CAN_EXPORT_RESULTS).getAsJsonObject();
                    if (device_speciffic.has(ANDROID))
                        return device_speciffic.get(ANDROID).getAsBoolean();
                    else
                        return false;
                }
            } catch (Exception e) {
                Throwable throwable = new JsonParseException("Error 5a in tool with id: '" + tool_id + "' " + e.getMessage());
                logResultException(throwable);
            }
        }
        return false;
    }

    /**
     * Returns UDI number from tool
     */
    public static String toolUDINumber(Context context, String tool_id) {
        // Returns the 'UDI' value from the medical device properties as a string, or null when it
        // is absent or JSON null; the spec is parsed again on every call.
        String udi_number;
        JsonObject medical_device_properties = toolHasMedicalDeviceProperties(context, tool_id);
        udi_number = null;
        if (medical_device_properties.has(UDI) && !medical_device_properties.get(UDI).isJsonNull()) {
            udi_number = medical_device_properties.get(UDI).getAsString();
        }
        return udi_number;
    }

    /**
     * Returns year of production from tool
     */
    public static String toolYearOfProductionNumber(Context context, String tool_id) {
        // Works like toolUDINumber but reads 'yearOfProduction'.
        String year_of_production;
        JsonObject medical_device_properties = toolHasMedicalDeviceProperties(context, tool_id);
        year_of_production = null;
        if (medical_device_properties.has(YEAR_OF_PRODUCTION) && !medical_device_properties.get(YEAR_OF_PRODUCTION).isJsonNull()) {
            year_of_production = medical_device_properties.get(YEAR_OF_PRODUCTION).getAsString();
        }
        return year_of_production;
    }

    /**
     * This is a method for instantiating sections
     */
    public static Sections instantiateInfoScreenSection(@NonNull Context context, @NonNull String json_base, @NonNull JsonArray sections_array, @NonNull String array_key) {
        // Info screen variant of instantiateSection, where json_base is the tool id used for the
        // medical device check and error messages. Sections with 'requiresMedicalDevice' set are
        // skipped for non-medical tools. Text items without a title are filtered out before the
        // factory builds the rest. Failures are handled per section, so one bad section does not
        // stop the others.
        LinkedHashMap<String, Section> section_map;
        String section_id;
        String header_title;
        String footer_title;
        LinkedHashMap<String, IItemModel> item_questions;
        Section section_obj;
        Boolean isHidden;
        // Instantiate the section map
        section_map = new LinkedHashMap<>();
        // tool is medical device
        boolean isMedical = DeserializeUtils.Companion.isMedicalDevice(context, json_base);
        // For each section
        for (JsonElement jElement : sections_array) {
            try {
                JsonObject jsonSection = jElement.getAsJsonObject();
                section_id = DeserializeUtils.Companion.getJsonString(ID, jsonSection);

                // Read before isHidden and the items, so a skipped section is never built; for
                // example, a section with requiresMedicalDevice true in a non-medical tool leaves
                // section_map unchanged.
                boolean requiresMedicalDevice = DeserializeUtils.Companion.getJsonBoolean("requiresMedicalDevice", jsonSection);
                // skip sections that are only shown for medical device tools
                if (requiresMedicalDevice && !isMedical) {
                    continue;
                }
                if (jsonSection.has(IS_HIDDEN)) {
                    isHidden = DeserializeUtils.Companion.getJsonBoolean(IS_HIDDEN, jsonSection);
                } else {
                    isHidden = null;
                }
                List<HashMap<String, Object>> valueVisibleOn = DeserializeUtils.Companion.getJsonVisibleOn(jsonSection);
                // header_title
                header_title = DeserializeUtils.Companion.getJsonString(HEADER_TITLE, jsonSection);
                // footer_title
                footer_title = DeserializeUtils.Companion.getJsonString(FOOTER_TITLE, jsonSection);
                // Create section and add header and footer
                item_questions = instantiateItems(json_base, removeEmptyTextQuestion(jsonSection.get(array_key).getAsJsonArray()));
                section_obj = new Section(section_id, header_title, footer_title, item_questions, isHidden, valueVisibleOn, false);
                section_map.put(section_id, section_obj);
            } catch (Exception e) {
                Throwable throwable = new JsonParseException("Error 6 in tool with id: '" + json_base + "' " + e.getMessage());
                logResultException(throwable);
            }
        }
        return new Sections(section_map);
    }
}
