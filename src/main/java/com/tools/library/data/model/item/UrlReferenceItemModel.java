/*
 * Represents a tappable reference link with a title, an optional expandable explanation, an icon
 * and a URL. The nested deserializer reads these from a JSON object and passes them to the
 * constructor. Callers set the section id and visibility lists afterwards. The model acts as its
 * own view model. A click copies the stored URL, appends from_app and isInternal query parameters,
 * and opens the result in a custom tab.
 */
package com.tools.library.data.model.item;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tools.library.BR;
import com.tools.library.app.CustomTabs;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.utils.DeserializeUtils;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class UrlReferenceItemModel extends BaseObservable implements IItemModel, IItemViewModel, ICardBackground, IExpandable {

    private String id;
    private String title;
    private String explanation;
    private ExplanationState explanationState;
    private String url;
    private String mSectionId;
    private boolean isHidden;
    private List<HashMap<String, Object>> itemVisibleOn;
    private List<HashMap<String, Object>> sectionVisibleOn;
    private String mIcon;
    private ItemRoundedCornerPosition roundedCornerPosition;

    /**
     * Starts visible with no rounded corners; all values are stored as given, with no check on url
     * or icon.
     */
    public UrlReferenceItemModel(String id, String title, ExplanationState explanationState, String explanation, String url, String icon) {
        this.id = id;
        this.title = title;
        this.explanation = explanation;
        this.explanationState = explanationState;
        this.url = url;
        this.mIcon = icon;
        isHidden = false;
        roundedCornerPosition = ItemRoundedCornerPosition.NONE;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getSectionId() {
        return mSectionId;
    }

    @Override
    public void setSectionId(String mSectionId) {
        this.mSectionId = mSectionId;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @Override
    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity itemContext, AnswerChangedListener listener) {
        return this;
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
    @Bindable
    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    @Override
    public void setRoundedCornerPosition(ItemRoundedCornerPosition position) {
        roundedCornerPosition = position;
        notifyPropertyChanged(BR.roundedCornerPosition);
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.sectionVisibleOn = visibleOn;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return this.sectionVisibleOn;
    }

    /**
     * Exposes the title under the name text, which is the property views read.
     */
    public String getText() {
        return title;
    }

    @Override
    public String getExplanation() {
        return explanation;
    }

    @Override
    public ExplanationState getExplanationState() {
        return explanationState;
    }

    /**
     * Plain assignment with no property notification, so a bound view picks up the new state only
     * when it next reads it.
     */
    @Override
    public void setExplanationState(ExplanationState state) {
        explanationState = state;
    }

    /**
     * The icon value LinkAction maps to null, so no icon is shown for it; any other value,
     * including null, passes through unchanged.
     */
    public String getIcon() {
        if ("LinkAction".equals(mIcon)) {
            return null;
        }
        return mIcon;
    }

    /**
     * The stored url is never changed; each click parses it and builds a fresh Uri, then opens it
     * with the clicked view's context.
     */
    public void onClickListener(View view) {
        Context context = view.getContext();
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();

        // from_app is added only when it is missing or empty, so an existing value is kept: a link
        // with from_app=2 keeps 2, while a link without it gets from_app=1.
        if (TextUtils.isEmpty(uri.getQueryParameter("from_app")))
            builder.appendQueryParameter("from_app", "1");

        // isInternal=1 is appended on every click, even if the link already carries that
        // parameter.
        builder.appendQueryParameter("isInternal", "1");

        Uri newUrl = builder.build();
        CustomTabs.openTab(context, newUrl, null);
    }

    @SuppressWarnings("unused")
    public static class UrlReferenceItemDeserializer implements JsonDeserializer<UrlReferenceItemModel> {

        @Override
        public UrlReferenceItemModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String icon;
            String url;
            JsonObject jsonObject = (JsonObject) json;

            String id = DeserializeUtils.Companion.getJsonString("id", jsonObject);
            String title = DeserializeUtils.Companion.getJsonString("title", jsonObject);
            url = DeserializeUtils.Companion.getJsonString("url", jsonObject);
            // A link may be given under url or, when url reads as empty, under uri; when both are
            // present, url is used.
            if (TextUtils.isEmpty(url)) {
                url = DeserializeUtils.Companion.getJsonString("uri", jsonObject);
            }
            icon = DeserializeUtils.Companion.getJsonString("icon", jsonObject);
            String explanation = DeserializeUtils.Companion.getJsonString("explanation", jsonObject);
            // The explanation state comes from a helper that receives the whole object rather than
            // one named key.
            ExplanationState explanationState = DeserializeUtils.Companion.getExplanationState(jsonObject);

            // The constructor takes explanationState before explanation, the reverse of the order
            // in which they are read above.
            return new UrlReferenceItemModel(id, title, explanationState, explanation, url, icon);
        }
    }
}
