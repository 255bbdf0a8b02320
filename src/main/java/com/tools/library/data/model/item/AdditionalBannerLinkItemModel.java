/*
 * Represents a tappable text link shown with an ad, acting as both the list item model and its own
 * view model. A tap checks connectivity, records an analytics event carrying the ad id, title,
 * type and link, then passes the link as a Uri to DownloadPDFSubject for its subscribers. The item
 * keeps no visibility rules and cannot be hidden; only its corner position is observable for data
 * binding.
 */
package com.tools.library.data.model.item;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.app.rx_subjects.DownloadPDFSubject;
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject;
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.utils.NetworkUtil;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class AdditionalBannerLinkItemModel extends BaseObservable implements IItemModel, IItemViewModel, ICardBackground {

    private String id;
    private String sectionId;
    private String additionalLinkTitle;
    private String additionalLinkUrl;
    private int adId;
    private String adTitle;
    /**
     * Starts as NONE; setRoundedCornerPosition replaces it and notifies bound views.
     */
    private ItemRoundedCornerPosition roundedCornerPosition;

    public AdditionalBannerLinkItemModel(String id,
                                         String additionalLinkTitle,
                                         String additionalLinkUrl,
                                         int adId,
                                         String adTitle) {
        this.id = id;
        this.adId = adId;
        this.adTitle = adTitle;
        this.additionalLinkTitle = additionalLinkTitle;
        this.additionalLinkUrl = additionalLinkUrl;
        this.roundedCornerPosition = ItemRoundedCornerPosition.NONE;
    }

    //region IItemModel implementation
    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        // No visibility conditions are kept: the getters return null and the matching setters
        // ignore their argument, so any rules passed in are dropped.
        return null;
    }

    @Override
    public void setItemVisibleOn(List<HashMap<String, Object>> itemVisibleOn) {

    }

    @Bindable
    @Override
    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    @Override
    public void setRoundedCornerPosition(ItemRoundedCornerPosition roundedCornerPosition) {
        this.roundedCornerPosition = roundedCornerPosition;
        // Raises a change for the roundedCornerPosition property so bound layouts redraw the card
        // corners.
        notifyPropertyChanged(BR.roundedCornerPosition);
    }

    @Override
    public String getSectionId() {
        // Null until setSectionId is called, since the constructor takes no section.
        return sectionId;
    }

    @Override
    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return null;
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> sectionVisibleOn) {

    }

    @Override
    public boolean isHidden() {
        // The item is always shown, because setIsHidden below does nothing.
        return false;
    }

    @Override
    public void setIsHidden(boolean isHidden) {

    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity itemContext, AnswerChangedListener answerChangedListener) {
        // Returns this same instance, so every caller shares one view model and the activity and
        // listener go unused.
        return this;
    }
    //endregion

    public String getTitle() {
        return this.additionalLinkTitle;
    }

    /**
     * Click listener for the additional ad link
     *
     * @param view actual view
     */
    public void onClickListener(View view) {
        // The connectivity check runs before the URL check, so the no-connection toast appears
        // even for an empty URL. With a connection and an empty or null URL, a tap does nothing.
        if (!NetworkUtil.Companion.isNetworkAvailable(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.no_connection, Toast.LENGTH_LONG).show();
            return;
        }

        if (!TextUtils.isEmpty(additionalLinkUrl)) {
            HashMap<String, String> parameters = new HashMap<>();
            // Parameter keys and the ad type come from string resources; adId is sent as decimal
            // text, so 42 becomes "42".
            parameters.put(view.getContext().getString(R.string.f_id), Integer.toString(adId));
            parameters.put(view.getContext().getString(R.string.f_title), adTitle);
            parameters.put(view.getContext().getString(R.string.f_ad_type), view.getContext().getString(R.string.f_ad_tool));
            parameters.put(view.getContext().getString(R.string.f_url), additionalLinkUrl);
            SendToolAnalyticsEvent analyticsEvent = new SendToolAnalyticsEvent(view.getContext().getString(R.string.f_open_additional_ad_link), parameters);
            ToolAnalyticsSubject.getInstance().send(analyticsEvent);

            Uri uri = Uri.parse(additionalLinkUrl);
            // The link is passed unchanged, unlike BannerItemModel, which appends isInternal=1.
            DownloadPDFSubject.getInstance().send(uri);
        }
    }
}
