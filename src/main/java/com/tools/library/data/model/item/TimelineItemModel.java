package com.tools.library.data.model.item;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tools.library.BR;
import com.tools.library.app.rx_subjects.ToolErrorSubject;
import com.tools.library.app.rx_subjects.rx_objects.ToolErrorEvent;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.utils.DeserializeUtils;
import com.tools.library.utils.DrawLine;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A timeline row whose title and result are picked by key from two text dictionaries. Its point
 * and line settings reach DrawLine through the binding adapter below. The model serves as its own
 * view model.
 */
public class TimelineItemModel extends BaseObservable implements IItemModel, IItemViewModel, ICardBackground {

    public static final String TOP = "top";
    public static final String BOTTOM = "bottom";
    public static final String MIDDLE = "middle";
    public static final String THROUGH = "through";
    public static final String NONE = "none";

    private String id;

    // Indicates which sectionId this item belongs to
    private String sectionId;

    // Indicates the key which will be taken from the titleTexts to fill the title
    private String defaultTitle;

    // Indicates the key which will be taken from the resultTexts to fill the result
    private String defaultResult;

    // Map of titles, the key is the id of the title and the value is the text of the title
    private Map<String, String> titleTextsMap;

    // Map of results, the key is the id of the result and the value is the text of the result
    private Map<String, String> resultTextsMap;

    // Indicates if should be drawn a circle point or not
    private String pointStyle;

    // Indicates if should be drawn a line in the top, bottom or both sides of the item
    private String lineStyle;

    // Indicates if should be drawn a dotted line or a complete one
    private String lineDottedStyle;

    // List of the colours
    private List<String> lineColorStyle;

    private boolean isHidden;

    private List<HashMap<String, Object>> itemVisibleOn;
    private List<HashMap<String, Object>> sectionVisibleOn;

    // Result text
    private String result;

    // Title text
    private String title;

    private ItemRoundedCornerPosition roundedCornerPosition;

    public TimelineItemModel(String id, HashMap<String, String> titleTextsMap,
                             String defaultTitle, HashMap<String, String> resultTextsMap,
                             String defaultResult, String pointStyle, String lineStyle,
                             String lineDottedStyle, List<String> lineColorStyle, boolean isHidden,
                             List<HashMap<String, Object>> itemVisibleOn) {
        this.id = id;
        this.titleTextsMap = titleTextsMap;
        // A null dictionary is replaced by an empty map, so later lookups return null instead of
        // throwing. In that case the initial title or result stays null.
        if (titleTextsMap != null) {
            this.title = titleTextsMap.get(defaultTitle);
        } else {
            this.titleTextsMap = new HashMap<>();
        }
        this.defaultTitle = defaultTitle;
        this.resultTextsMap = resultTextsMap;
        if (resultTextsMap != null) {
            this.result = resultTextsMap.get(defaultResult);
        } else {
            this.resultTextsMap = new HashMap<>();
        }
        this.defaultResult = defaultResult;
        this.pointStyle = pointStyle;
        this.lineStyle = lineStyle;
        this.lineDottedStyle = lineDottedStyle;
        this.lineColorStyle = lineColorStyle;
        this.isHidden = isHidden;
        this.itemVisibleOn = itemVisibleOn;
        // Starts with square corners. The setter below does not notify bindings when this changes.
        this.roundedCornerPosition = ItemRoundedCornerPosition.NONE;
    }

    /**
     * Binding adapter applied on every bind. lineColorStyle must be non-null. One colour gives a
     * solid line, and any other count, including zero, goes to setGradient. A null pointStyle or
     * lineStyle throws in the string switch.
     */
    @BindingAdapter(value = {"pointStyle", "lineStyle", "lineDottedStyle", "lineColorStyle"})
    public static void drawLine(DrawLine drawLine, String pointStyle, String lineStyle,
                                String lineDottedStyle, List<String> lineColorStyle) {
        List<String> list = lineColorStyle;
        drawLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (list.size() == 1) {
            drawLine.setColor(lineColorStyle);
        } else {
            drawLine.setGradient(lineColorStyle);
        }

        // Only "middle" and "none" change the circle. Any other value keeps whatever the view had
        // from an earlier bind.
        switch (pointStyle) {
            case MIDDLE:
                drawLine.setDrawCircle(true);
                break;
            case NONE:
                drawLine.setDrawCircle(false);
                break;
        }

        // "top" and "bottom" draw one line and switch the other off. "through" and every
        // unrecognised value draw both lines with the same dotted style.
        switch (lineStyle) {
            case TOP:
                drawLine.setDrawTopLine(true);
                drawLine.setDrawBottomLine(false);
                drawLine.setDashedTopLine(lineDottedStyle);
                break;
            case BOTTOM:
                drawLine.setDrawTopLine(false);
                drawLine.setDrawBottomLine(true);
                drawLine.setDashedBottomLine(lineDottedStyle);
                break;
            case THROUGH:
            default:
                drawLine.setDrawTopLine(true);
                drawLine.setDashedTopLine(lineDottedStyle);
                drawLine.setDrawBottomLine(true);
                drawLine.setDashedBottomLine(lineDottedStyle);
                break;
        }

        // Redraw and re-measure so the new settings take effect on a view that is already laid
        // out.
        drawLine.invalidate();
        drawLine.requestLayout();
    }

    /**
     * Returns this same instance and ignores context and listener, so every view bound to it
     * shares its state.
     */
    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener listener) {
        return this;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    @Override
    public void setSectionId(String id) {
        this.sectionId = id;
    }

    /**
     * Methods to set the default title text and result text. It map with the Hashmap of the default
     * titles and results to fill the dynamic attributes @title or @result.
     */
    public void setDefaultResultText() {
        this.result = resultTextsMap.get(defaultResult);
        if (TextUtils.isEmpty(result)) {
            logResultException(defaultResult);
        }
        notifyPropertyChanged(BR.result);
    }

    public void setDefaulTitleText() {
        this.title = titleTextsMap.get(defaultTitle);
        if (TextUtils.isEmpty(title)) {
            logTitleException(defaultTitle);
        }
        notifyPropertyChanged(BR.title);

    }

    /**
     * Same as setDefaultResultText but with a caller-chosen key. A miss is reported even when the
     * dictionary is empty.
     */
    public void setResultTextFromHashMap(String id) {
        this.result = resultTextsMap.get(id);
        if (TextUtils.isEmpty(result)) {
            logResultException(id);
        }
        notifyPropertyChanged(BR.result);
    }

    public void setTitleTextFromHashMap(String id) {
        this.title = titleTextsMap.get(id);
        if (TextUtils.isEmpty(title)) {
            logTitleException(id);
        }
        notifyPropertyChanged(BR.title);
    }

    /**
     * Sets the text directly, bypassing the dictionary and its error reporting.
     */
    public void setResultText(String text) {
        this.result = text;
        notifyPropertyChanged(BR.result);
    }

    public void setTitleText(String text) {
        this.title = text;
        notifyPropertyChanged(BR.title);
    }

    /**
     * Methods to retrieve the default title text and result text that mapping the id of the
     * corresponding dictionary
     */
    /** The getters that pair with setResultText/setTitleText, for Kotlin's property syntax. */
    public String getResultText() {
        return getResult();
    }

    public String getTitleText() {
        return getTitle();
    }

    public String getDefaultResultText() {
        return this.resultTextsMap.get(defaultResult);
    }

    public String getDefaultTitleText() {
        return this.titleTextsMap.get(defaultTitle);
    }

    /**
     * Method to take the result text mapping the id of the resultTexts dictionary.
     *
     * @param id The id mapping the id of the resultTexts dictionary
     * @return Return the corresponding result.
     */
    public String getResultTextFromHashMap(String id) {
        String text = resultTextsMap.get(id);
        // Reports a miss only when the dictionary has entries. An item built without resultTexts
        // stays silent and returns null.
        if (TextUtils.isEmpty(text) && !resultTextsMap.isEmpty()) {
            logResultException(id);
        }
        return text;
    }

    /**
     * Method to take the title text mapping the id of the titleTexts dictionary.
     *
     * @param id The id mapping the id of the titleTexts dictionary
     * @return Return the corresponding title.
     */
    public String getTitleTextFromHashMap(String id) {
        String text = titleTextsMap.get(id);
        if (TextUtils.isEmpty(text) && !titleTextsMap.isEmpty()) {
            logTitleException(id);
        }
        return text;
    }

    /**
     * Methods with the bindAdapter and dynamic attributes.
     */
    @Bindable
    public String getTitle() {
        return this.title;
    }

    @Bindable
    public String getResult() {
        // A null or empty result is stored back as "", so the bound view never receives null.
        // getTitle has no such fallback.
        if (TextUtils.isEmpty(this.result)) {
            this.result = "";
        }
        return this.result;
    }

    public String getPointStyle() {
        return this.pointStyle;
    }

    public String getLineStyle() {
        return this.lineStyle;
    }

    public String getLineDottedStyle() {
        return this.lineDottedStyle;
    }

    public List<String> getLineColorStyle() {
        return lineColorStyle;
    }

    public Map<String, String> getResultTextsMap() {
        return this.resultTextsMap;
    }

    public Map<String, String> getTitleTextsMap() {
        return this.titleTextsMap;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @Override
    public void setIsHidden(boolean hidden) {
        isHidden = hidden;
    }

    /*
     *  Method to log the exception when the result cannot be found in the resultText dictionary.
     */
    private void logResultException(String resultTextId) {
        StringBuilder builder = new StringBuilder();
        builder.append(TimelineItemModel.class.getCanonicalName());
        builder.append(" with id ");
        builder.append(TimelineItemModel.this.id);
        builder.append(". ResultTextID ");
        builder.append(resultTextId);
        builder.append(" not found in Results dictionary ");
        builder.append(resultTextsMap.toString());
        Resources.NotFoundException exception = new Resources.NotFoundException(builder.toString());
        ToolErrorEvent evt = new ToolErrorEvent(exception, true);
        ToolErrorSubject.getInstance().send(evt);
    }

    /*
     *  Method to log the exception when the title cannot be found in the titleText dictionary.
     */
    private void logTitleException(String resultTextId) {
        StringBuilder builder = new StringBuilder();
        builder.append(TimelineItemModel.class.getCanonicalName());
        builder.append(" with id ");
        builder.append(TimelineItemModel.this.id);
        builder.append(". ResultTextID ");
        builder.append(resultTextId);
        builder.append(" not found in Results dictionary ");
        builder.append(titleTextsMap.toString());
        Resources.NotFoundException exception = new Resources.NotFoundException(builder.toString());
        ToolErrorEvent evt = new ToolErrorEvent(exception, true);
        ToolErrorSubject.getInstance().send(evt);
    }

    @Override
    public void setItemVisibleOn(List<HashMap<String, Object>> itemVisibleOn) {
        this.itemVisibleOn = itemVisibleOn;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        return itemVisibleOn;
    }

    @Override
    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    @Override
    public void setRoundedCornerPosition(ItemRoundedCornerPosition position) {
        roundedCornerPosition = position;
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.sectionVisibleOn = visibleOn;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return this.sectionVisibleOn;
    }

    @SuppressWarnings("unused")
    public static class TimelineItemDeserializer implements JsonDeserializer<TimelineItemModel> {

        @Override
        public TimelineItemModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = (JsonObject) json;

            String id = DeserializeUtils.Companion.getJsonString("id", jsonObject);
            HashMap<String, String> titles = new Gson().fromJson(jsonObject.get("titleTexts"), new TypeToken<HashMap<String, String>>() {
            }.getType());
            String defaultTitle = DeserializeUtils.Companion.getJsonString("defaultTitle", jsonObject);
            HashMap<String, String> results = new Gson().fromJson(jsonObject.get("resultTexts"), new TypeToken<HashMap<String, String>>() {
            }.getType());
            String defaultResult = DeserializeUtils.Companion.getJsonString("defaultResult", jsonObject);
            String pointStyle = DeserializeUtils.Companion.getJsonString("pointStyle", jsonObject);
            String lineStyle = DeserializeUtils.Companion.getJsonString("lineStyle", jsonObject);
            String dottedLineStyle = DeserializeUtils.Companion.getJsonString("lineDottedStyle", jsonObject);
            List<String> colors = DeserializeUtils.Companion.getJsonStringsArray("lineColorStyle", jsonObject);
            boolean isHidden = DeserializeUtils.Companion.getJsonBoolean("isHidden", jsonObject);
            List<HashMap<String, Object>> itemVisibleOn = DeserializeUtils.Companion.getJsonVisibleOn(jsonObject);
            return new TimelineItemModel(id, titles, defaultTitle, results, defaultResult,
                    pointStyle, lineStyle, dottedLineStyle, colors, isHidden, itemVisibleOn);
        }
    }
}
