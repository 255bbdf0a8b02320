/*
 * Describes a read-only reference row pairing a title with a point range and an activity level,
 * without answers or data-binding notifications. The nested Gson deserializer reads four string
 * fields and builds the model. The model starts visible, and its visibility and section fields are
 * set afterwards through the IItemModel setters. newInstance wraps the model in a
 * ScoreReferenceViewModel to display it.
 */
package com.tools.library.data.model.item;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tools.library.utils.DeserializeUtils;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;
import com.tools.library.viewModel.item.ScoreReferenceViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ScoreReferenceModel implements IItemModel {
    private String id;
    private String title;
    private String pointRange;
    private boolean mIsHidden;
    private String mSectionId;
    /**
     * These two lists have no access modifier, so other classes in this package can read and write
     * them directly as well as through the setters.
     */
    List<HashMap<String, Object>> sectionVisibleOn;
    List<HashMap<String, Object>> itemVisibleOn;
    private String activityLevel;

    /**
     * The fourth argument is stored as activityLevel and is later returned by getColor. The item
     * always starts visible, and its section and visibility lists stay null until they are set.
     */
    public ScoreReferenceModel(String id,
                               String title,
                               String pointRange,
                               String activityRange) {
        this.id = id;
        this.title = title;
        this.pointRange = pointRange;
        this.activityLevel = activityRange;
        this.mIsHidden = false;
    }


    /**
     * Returns the activity level string unchanged, so whatever the JSON gives as "activityLevel"
     * is what the view gets as its colour value.
     */
    public String getColor() {
        return activityLevel;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        return itemVisibleOn;
    }

    public String getScoreString() {
        return pointRange;
    }

    @Override
    public String getSectionId() {
        return mSectionId;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return sectionVisibleOn;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isHidden() {
        return this.mIsHidden;
    }

    /**
     * Each call builds a new ScoreReferenceViewModel around this same model, so several view
     * models can share one instance.
     */
    @Override
    public IItemViewModel newInstance(AppCompatActivity context,
                                      AnswerChangedListener idpCallback) {
        return new ScoreReferenceViewModel(this);
    }

    @Override
    public void setIsHidden(boolean isHidden) {
        this.mIsHidden = isHidden;
    }

    @Override
    public void setItemVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.itemVisibleOn = visibleOn;
    }

    @Override
    public void setSectionId(String sectionId) {
        this.mSectionId = sectionId;
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.sectionVisibleOn = visibleOn;
    }

    public static class ScoreReferenceModelDeserializer implements JsonDeserializer<ScoreReferenceModel> {
        @Override
        public ScoreReferenceModel deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context)
                throws JsonParseException {

            // The element is cast to a JSON object. Only id, title, pointRange and activityLevel
            // are read, so any visibility keys in the same object are ignored here.
            JsonObject jsonObject = (JsonObject) json;

            String id = DeserializeUtils.Companion.getJsonString("id",jsonObject);
            String title = DeserializeUtils.Companion.getJsonString("title",jsonObject);
            String pointRange = DeserializeUtils.Companion.getJsonString("pointRange",jsonObject);
            String activityLevel = DeserializeUtils.Companion.getJsonString("activityLevel",jsonObject);

            return new ScoreReferenceModel(id, title, pointRange, activityLevel);
        }
    }
}
