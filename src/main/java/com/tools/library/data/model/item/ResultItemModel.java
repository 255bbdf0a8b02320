/*
 * Holds one result row of a tool: a title and a result line picked by key from two text maps, plus
 * an image, visibility rules and a corner style. The Gson deserializer at the bottom reads the
 * JSON fields and hands them to the constructor, which picks the starting texts by their default
 * keys. Later the texts are switched by key through the FromHashMap setters, or set directly. Each
 * of these notifies data binding. A key with no text is reported through ToolErrorSubject rather
 * than thrown. The model serves as its own view model, and two binding adapters hide a TextView
 * whose bound text is empty.
 */
package com.tools.library.data.model.item;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultItemModel extends BaseObservable
        implements IItemModel, IItemViewModel, ICardBackground {
    private String mResultImage;
    private String id;
    private String defaultTitle;
    private String title;
    private String defaultResult;
    private String result;
    private boolean isHidden;
    private List<HashMap<String, Object>> itemVisibleOn;
    private String sectionId;
    private List<HashMap<String, Object>> sectionVisibleOn;
    private String mActivityLevel;
    private ItemRoundedCornerPosition roundedCornerPosition;
    /**
     * Keyed text tables; after construction neither is null, since a null argument is replaced by
     * an empty map.
     */
    private Map<String, String> titleTextsMap;
    private Map<String, String> resultTextsMap;

    /**
     * The starting title and result are looked up in the maps by defaultTitle and defaultResult. A
     * key that is absent leaves the field null, which getTitle and getResult later turn into "".
     * The sectionId and sectionVisibleOn fields are left null until their setters are called.
     */
    public ResultItemModel(String id,
                           HashMap<String, String> titleTextsMap,
                           String defaultTitle,
                           HashMap<String, String> resultTextsMap,
                           String defaultResult,
                           String resultImage,
                           boolean isHidden,
                           List<HashMap<String, Object>> itemVisibleOn,
                           String activityLevel) {
        this.id = id;
        this.titleTextsMap = titleTextsMap;
        // Only the map is replaced when null; title stays null, so for example a JSON object with
        // no "titleTexts" yields a blank title rather than a crash on later lookups.
        if (titleTextsMap != null) {
            this.title  =  titleTextsMap.get(defaultTitle);
        } else {
            this.titleTextsMap =  new HashMap<>();
        }
        this.defaultTitle = defaultTitle;
        this.resultTextsMap = resultTextsMap;
        if (resultTextsMap != null) {
            this.result = resultTextsMap.get(defaultResult);
        } else {
            this.resultTextsMap =  new HashMap<>();
        }
        this.defaultResult = defaultResult;
        this.isHidden = isHidden;
        this.mResultImage = resultImage;
        this.itemVisibleOn = itemVisibleOn;
        this.mActivityLevel = activityLevel;
        this.roundedCornerPosition = ItemRoundedCornerPosition.NONE;
    }

    /**
     * The view is hidden on null or "". Because getResult never returns null, an unset result
     * reaches this adapter as "" and the view becomes GONE.
     */
    @BindingAdapter("resultHidden")
    public static void setResultHidden(TextView textView, String resultText) {
        if (TextUtils.isEmpty(resultText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("titleHidden")
    public static void setTitleHidden(TextView textView, String titleText) {
        if (TextUtils.isEmpty(titleText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    public String getActivityLevel() {
        return mActivityLevel;
    }

    /**
     * Reads the live map each time and leaves the shown result untouched; can return null when the
     * default key has no entry.
     */
    public String getDefaultResultText() { return resultTextsMap.get(defaultResult); }

    public String getDefaultTitleText() { return titleTextsMap.get(defaultTitle); }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        return itemVisibleOn;
    }

    /**
     * Null is stored back as "" so bindings and callers always get a string; an empty string is
     * kept as it is.
     */
    @Bindable
    public String getResult() {
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    /**
     * A lookup only: the shown result is not changed. A missing or empty entry is reported and
     * then returned anyway, so callers can receive null.
     */
    public String getResultFromHashMap(String resultTextId) {
        String resultText = resultTextsMap.get(resultTextId);
        if (TextUtils.isEmpty(resultText)) {
            logResultException(resultTextId);
        }
        return resultText;
    }

    @Bindable
    public String getResultImage() {
        return mResultImage;
    }

    public Map<String, String> getResultTextsMap() {
        return resultTextsMap;
    }

    @Override
    @Bindable
    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return sectionVisibleOn;
    }

    @Bindable
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    public String getTitleFromHashMap(String titleTextId) {
        String titleText = titleTextsMap.get(titleTextId);
        if (TextUtils.isEmpty(titleText)) {
            logResultException(titleTextId);
        }
        return titleText;
    }

    public Map<String, String> getTitleTextsMap() {
        return titleTextsMap;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    /**
     * The same instance is returned on every call, so the context and callback go unused and any
     * state set through the view model is shared with the model.
     */
    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener idpCallback) {
        return this;
    }

    /**
     * Restores the result chosen at construction. It is reported if that text is missing, but the
     * field is set and bindings are notified either way, so the view then shows "".
     */
    public void setDefaultResultText() {
        this.result = resultTextsMap.get(defaultResult);
        if (TextUtils.isEmpty(result)) {
            logResultException(defaultResult);
        }
        notifyPropertyChanged(BR.result);
    }

    public void setDefaultTitleText() {
        this.title = titleTextsMap.get(defaultTitle);
        if (TextUtils.isEmpty(title)) {
            logResultException(defaultTitle);
        }
        notifyPropertyChanged(BR.title);
    }

    /**
     * No property-change notification is sent, so views bound to this model only see the new value
     * when they next read it.
     */
    @Override
    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    @Override
    public void setItemVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.itemVisibleOn = visibleOn;
    }

    /**
     * Any value is accepted, including null, which getResult then presents as "".
     */
    public void setResult(String result) {
        this.result = result;
        notifyPropertyChanged(BR.result);
    }

    /** The shown result and title text, under the names the tool models use. */
    public String getResultText() {
        return getResult();
    }

    public void setResultText(String resultText) {
        setResult(resultText);
    }

    public String getTitleText() {
        return getTitle();
    }

    public void setTitleText(String titleText) {
        setTitle(titleText);
    }

    public void setResultImage(String resultImage) {
        this.mResultImage = resultImage;
        notifyPropertyChanged(BR.resultImage);
    }

    /**
     * Unlike getResultFromHashMap, this replaces the shown result. Example: with resultTexts
     * {"low":"Low risk"}, passing "low" shows "Low risk", while passing "high" reports the key and
     * leaves the result null, which displays as "".
     */
    public void setResultTextFromHashMap(String resultTextId) {
        this.result = resultTextsMap.get(resultTextId);
        if (TextUtils.isEmpty(result)) {
            logResultException(resultTextId);
        }
        notifyPropertyChanged(BR.result);
    }

    @Override
    public void setRoundedCornerPosition(
            ItemRoundedCornerPosition roundedCornerPosition) {
        this.roundedCornerPosition = roundedCornerPosition;
        notifyPropertyChanged(BR.roundedCornerPosition);
    }

    @Override
    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.sectionVisibleOn = visibleOn;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void setTitleTextFromHashMap(String titleTextId) {
        this.title = titleTextsMap.get(titleTextId);
        if (TextUtils.isEmpty(title)) {
            logResultException(titleTextId);
        }
        notifyPropertyChanged(BR.title);
    }

    /**
     * Builds a Resources.NotFoundException that names this item's id, the missing key and the
     * result map contents, and sends it as a ToolErrorEvent instead of throwing. Execution
     * therefore continues, and the caller keeps the empty value.
     */
    private void logResultException(String resultTextId) {
        Resources.NotFoundException exception = new Resources.NotFoundException(
                new StringBuilder()
                        .append(ResultItemModel.class.getCanonicalName())
                        .append(" with id ")
                        .append(id)
                        .append(". ResultTextID '")
                        .append(resultTextId)
                        .append("' not found in Results dictionary: ")
                        .append(resultTextsMap.toString())
                        .toString());
        ToolErrorEvent errorEvent = new ToolErrorEvent(exception, true);
        ToolErrorSubject.getInstance().send(errorEvent);
    }

    public static class ResultItemDeserializer implements JsonDeserializer<ResultItemModel> {
        @Override
        public ResultItemModel deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context)
                throws JsonParseException {

            // The element is assumed to be a JSON object; any other element fails this cast with a
            // ClassCastException.
            JsonObject jsonObject = (JsonObject) json;
            // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type at
            // runtime, so Gson builds string-to-string maps.
            Type mapType = new TypeToken<HashMap<String, String>>() {
            }.getType();

            String id = DeserializeUtils.Companion.getJsonString("id", jsonObject);
            String resultImage = DeserializeUtils.Companion.getJsonString("image", jsonObject);
            boolean isHidden = DeserializeUtils.Companion.getJsonBoolean("isHidden",
                    jsonObject);

            List<HashMap<String, Object>> visibleOn =
                    DeserializeUtils.Companion.getJsonVisibleOn(jsonObject);

            // A fresh Gson parses the nested object. When the key is absent, fromJson receives
            // null and returns null, which the constructor then replaces with an empty map.
            HashMap<String, String> titleTextsMap = new Gson().fromJson(jsonObject.get("titleTexts"),
                    mapType);
            String defaultTitle =  DeserializeUtils.Companion.getJsonString("defaultTitle",
                    jsonObject);

            HashMap<String, String> resultTextsMap = new Gson().fromJson(jsonObject.get("resultTexts"),
                    mapType);
            String defaultResult = DeserializeUtils.Companion.getJsonString("defaultResult",
                    jsonObject);

            String activityLevel = DeserializeUtils.Companion.getJsonString("activityLevel",
                    jsonObject);

            // The order of the arguments must match the constructor's order of parameters, because
            // several adjacent ones are Strings and a swap would still compile.
            return new ResultItemModel(id, titleTextsMap, defaultTitle, resultTextsMap, defaultResult,
                    resultImage, isHidden, visibleOn, activityLevel);
        }
    }
}
