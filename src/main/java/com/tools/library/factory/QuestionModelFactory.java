/*
 * Turns one JSON item of a tool's spec into an IItemModel picked by its type string. Fourteen type
 * names map through TYPES to classes whose own deserializers are registered on the shared GSON, so
 * those items are parsed by fromJson. toolLink, gallery, booleanGallery and measurement are
 * instead built field by field from DeserializeUtils reads and passed to constructors. Any other
 * type ends in a JsonParseException. The Gson instance and the map are static and filled once at
 * class load, after which they are only read.
 */
package com.tools.library.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tools.library.data.model.item.ActionItemModel;
import com.tools.library.data.model.item.EmphasisItemModel;
import com.tools.library.data.model.item.IItemModel;
import com.tools.library.data.model.item.ResultItemModel;
import com.tools.library.data.model.item.ScoreReferenceModel;
import com.tools.library.data.model.item.TableItemModel;
import com.tools.library.data.model.item.TextItemModel;
import com.tools.library.data.model.item.TimelineItemModel;
import com.tools.library.data.model.item.UrlReferenceItemModel;
import com.tools.library.data.model.question.BooleanGalleryQuestionModel;
import com.tools.library.data.model.question.DateQuestion;
import com.tools.library.data.model.question.DropdownQuestion;
import com.tools.library.data.model.question.GalleryQuestionModel;
import com.tools.library.data.model.question.InlineSegmentedQuestion;
import com.tools.library.data.model.question.MeasurementQuestion;
import com.tools.library.data.model.question.NumberQuestion;
import com.tools.library.data.model.question.SegmentedQuestion;
import com.tools.library.data.model.question.ToolLinkQuestion;
import com.tools.library.data.model.question.YesNoQuestion;
import com.tools.library.utils.DeserializeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one item of a tool's spec by its "type": questions (segmented, inlineSegmented,
 * boolean, number, dropdown, date, toolLink, gallery, booleanGallery, measurement) and the other
 * items (text, action, url, result, timeline, scoreReference, emphasis, table).
 */
public class QuestionModelFactory {
    /**
     * Each class in TYPES has a deserializer registered here, so fromJson in getItemModel runs
     * that deserializer instead of Gson's reflective field mapping; a new entry in TYPES needs a
     * matching adapter.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(SegmentedQuestion.class, new SegmentedQuestion.SegmentedQuestionDeserializer())
            .registerTypeAdapter(InlineSegmentedQuestion.class, new InlineSegmentedQuestion.InlineSegmentedQuestionDeserializer())
            .registerTypeAdapter(YesNoQuestion.class, new YesNoQuestion.YesNoQuestionDeserializer())
            .registerTypeAdapter(NumberQuestion.class, new NumberQuestion.NumberInputQuestionDeserializer())
            .registerTypeAdapter(DropdownQuestion.class, new DropdownQuestion.DropdownQuestionDeserializer())
            .registerTypeAdapter(DateQuestion.class, new DateQuestion.DateQuestionDeserializer())
            .registerTypeAdapter(TextItemModel.class, new TextItemModel.TextItemDeserializer())
            .registerTypeAdapter(ActionItemModel.class, new ActionItemModel.ActionItemDeserializer())
            .registerTypeAdapter(UrlReferenceItemModel.class, new UrlReferenceItemModel.UrlReferenceItemDeserializer())
            .registerTypeAdapter(ResultItemModel.class, new ResultItemModel.ResultItemDeserializer())
            .registerTypeAdapter(TimelineItemModel.class, new TimelineItemModel.TimelineItemDeserializer())
            .registerTypeAdapter(ScoreReferenceModel.class, new ScoreReferenceModel.ScoreReferenceModelDeserializer())
            .registerTypeAdapter(EmphasisItemModel.class, new EmphasisItemModel.EmphasisItemDeserializer())
            .registerTypeAdapter(TableItemModel.class, new TableItemModel.TableItemModelDeserializer())
            .create();

    /**
     * Keys are exact, case-sensitive type strings. The four hand-built types are not keys here,
     * which is what routes them past fromJson in getItemModel.
     */
    private static final Map<String, Class<? extends IItemModel>> TYPES = new HashMap<>();

    static {
        TYPES.put("segmented", SegmentedQuestion.class);
        TYPES.put("inlineSegmented", InlineSegmentedQuestion.class);
        TYPES.put("boolean", YesNoQuestion.class);
        TYPES.put("number", NumberQuestion.class);
        TYPES.put("dropdown", DropdownQuestion.class);
        TYPES.put("date", DateQuestion.class);
        TYPES.put("text", TextItemModel.class);
        TYPES.put("action", ActionItemModel.class);
        TYPES.put("url", UrlReferenceItemModel.class);
        TYPES.put("result", ResultItemModel.class);
        TYPES.put("timeline", TimelineItemModel.class);
        TYPES.put("scoreReference", ScoreReferenceModel.class);
        TYPES.put("emphasis", EmphasisItemModel.class);
        TYPES.put("table", TableItemModel.class);
    }

    /**
     * Resolves the item in a fixed order: the TYPES map, then toolLink, then the two gallery
     * types, then measurement. For example, {"type":"boolean"} finds YesNoQuestion.class and goes
     * through its deserializer, while {"type":"booleanGallery"} misses the map and reaches gallery
     * with the type passed on.
     */
    public static IItemModel getItemModel(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, such
        // as an array or a primitive.
        JsonObject o = element.getAsJsonObject();
        String type = DeserializeUtils.Companion.getJsonString(DeserializeUtils.TYPE, o);
        // If the type read is null, the HashMap lookup simply returns null, so the item falls
        // through every check to the exception, whose message then shows the type as null.
        Class<? extends IItemModel> modelClass = TYPES.get(type);
        if (modelClass != null) return GSON.fromJson(o, modelClass);
        if ("toolLink".equals(type)) return toolLink(o);
        if ("gallery".equals(type) || "booleanGallery".equals(type)) return gallery(o, type);
        if ("measurement".equals(type)) return measurement(o);
        // The message carries both the type and the item's id, so a bad spec entry can be located.
        throw new JsonParseException("Unknown item type '" + type + "' of item '" + DeserializeUtils.Companion.getJsonString(DeserializeUtils.ID, o) + "'");
    }

    /**
     * Builds the tool link question directly from fields. updateQuestions is copied into a map of
     * doubles and stays empty when the key read yields null.
     */
    private static ToolLinkQuestion toolLink(JsonObject o) {
        // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for any
        // other string; only an absent mode is let through as null.
        String mode = DeserializeUtils.Companion.getJsonString(DeserializeUtils.SCORE_PRESENTATION_MODE, o);
        HashMap<String, Object> update = DeserializeUtils.Companion.getJsonHashmap("updateQuestions", o);
        HashMap<String, Double> updateQuestions = new HashMap<>();
        if (update != null) {
            // Each value is cast to Number and read with doubleValue, so {"a": 2} becomes a mapped
            // to 2.0; a value that is not a Number fails the cast.
            for (Map.Entry<String, Object> e : update.entrySet()) updateQuestions.put(e.getKey(), ((Number) e.getValue()).doubleValue());
        }
        return new ToolLinkQuestion(id(o), DeserializeUtils.Companion.getJsonString(DeserializeUtils.TITLE, o),
                DeserializeUtils.Companion.getExplanation(o), DeserializeUtils.Companion.getJsonBoolean(DeserializeUtils.IS_HIDDEN, o),
                DeserializeUtils.Companion.getExplanationState(o), DeserializeUtils.Companion.getJsonVisibleOn(o),
                DeserializeUtils.Companion.getJsonString(DeserializeUtils.GROUP_ID, o),
                DeserializeUtils.Companion.getJsonString(DeserializeUtils.TOOL_ID, o),
                DeserializeUtils.Companion.getJsonString(DeserializeUtils.TOOL_ABBREVIATED_TITLE, o),
                DeserializeUtils.Companion.getJsonString(DeserializeUtils.ICON, o),
                mode == null ? null : ToolLinkQuestion.ScorePresentation.valueOf(mode),
                DeserializeUtils.Companion.getJsonBoolean("canPushResult", o),
                DeserializeUtils.Companion.getJsonBoolean("canReturnResult", o),
                DeserializeUtils.Companion.getJsonBoolean(DeserializeUtils.HAS_SAVE_BUTTON, o),
                null, updateQuestions);
    }

    /**
     * booleanGallery takes the same fields as gallery plus the yes/no answers read by
     * YesNoQuestion.yesNoAnswers; any other type passed here gives a plain GalleryQuestionModel.
     */
    private static GalleryQuestionModel gallery(JsonObject o, String type) {
        if ("booleanGallery".equals(type)) {
            return new BooleanGalleryQuestionModel(id(o), DeserializeUtils.Companion.getJsonString(DeserializeUtils.TITLE, o),
                    DeserializeUtils.Companion.getExplanation(o), DeserializeUtils.Companion.getJsonBoolean(DeserializeUtils.IS_HIDDEN, o),
                    DeserializeUtils.Companion.getExplanationState(o), DeserializeUtils.Companion.getJsonVisibleOn(o),
                    DeserializeUtils.Companion.getJsonString(DeserializeUtils.GROUP_ID, o),
                    DeserializeUtils.Companion.getJsonStringsArray(DeserializeUtils.IMAGES, o),
                    DeserializeUtils.Companion.getJsonInteger(DeserializeUtils.MAX_HEIGHT, o),
                    DeserializeUtils.Companion.getJsonString(DeserializeUtils.CLOSE_TITLE, o),
                    YesNoQuestion.yesNoAnswers(o));
        }
        return new GalleryQuestionModel(id(o), DeserializeUtils.Companion.getJsonString(DeserializeUtils.TITLE, o),
                DeserializeUtils.Companion.getExplanation(o), DeserializeUtils.Companion.getJsonBoolean(DeserializeUtils.IS_HIDDEN, o),
                DeserializeUtils.Companion.getExplanationState(o), DeserializeUtils.Companion.getJsonVisibleOn(o),
                DeserializeUtils.Companion.getJsonString(DeserializeUtils.GROUP_ID, o),
                DeserializeUtils.Companion.getJsonStringsArray(DeserializeUtils.IMAGES, o),
                DeserializeUtils.Companion.getJsonInteger(DeserializeUtils.MAX_HEIGHT, o),
                DeserializeUtils.Companion.getJsonString(DeserializeUtils.CLOSE_TITLE, o));
    }

    /**
     * Builds the measurement question, with defaults taken for two keys when they are absent.
     */
    private static MeasurementQuestion measurement(JsonObject o) {
        // Kept boxed so a missing count can be told from a real one: a null read falls back to 1
        // below, while an explicit 0 is passed on as 0.
        Integer count = DeserializeUtils.Companion.getJsonInteger("numberOfMeasurements", o);
        // Decimal input defaults to true. When isDecimal is absent, the has check short-circuits
        // without reading it, so an item without the key allows decimals, and {"isDecimal": false}
        // turns them off.
        return new MeasurementQuestion(id(o), DeserializeUtils.Companion.getJsonString(DeserializeUtils.TITLE, o),
                DeserializeUtils.Companion.getExplanation(o), DeserializeUtils.Companion.getJsonBoolean(DeserializeUtils.IS_HIDDEN, o),
                DeserializeUtils.Companion.getExplanationState(o), DeserializeUtils.Companion.getJsonVisibleOn(o),
                DeserializeUtils.Companion.getJsonString(DeserializeUtils.GROUP_ID, o),
                DeserializeUtils.Companion.getJsonString(DeserializeUtils.HINT, o),
                !o.has(DeserializeUtils.IS_DECIMAL) || DeserializeUtils.Companion.getJsonBoolean(DeserializeUtils.IS_DECIMAL, o),
                DeserializeUtils.Companion.getJsonInteger(DeserializeUtils.MAX_LENGTH, o),
                DeserializeUtils.Companion.getJsonDouble(DeserializeUtils.MAX_VALUE, o),
                count == null ? 1 : count);
    }

    /**
     * Shared by the hand-built types to read the item id with the same key that the error message
     * in getItemModel uses.
     */
    private static String id(JsonObject o) {
        return DeserializeUtils.Companion.getJsonString(DeserializeUtils.ID, o);
    }
}
