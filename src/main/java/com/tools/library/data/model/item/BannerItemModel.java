/*
 * Represents an image ad banner that serves as both its item model and its own view model. The
 * image URL is exposed for the layout. A tap checks connectivity, sends an open-ad analytics event
 * with the ad id, title and type, and hands the target URL, tagged with isInternal=1, to
 * DownloadPDFSubject. No visibility rules are kept and the banner is never hidden; only the
 * rounded corner position notifies bound views.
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

public class BannerItemModel extends BaseObservable implements IItemModel, IItemViewModel, ICardBackground {

    private String id;
    private String imageUrl;
    private String url;
    private int adId;
    private String adTitle;
    /**
     * Null until setSectionId is called.
     */
    private String mSectionId;
    private ItemRoundedCornerPosition roundedCornerPosition;

    public BannerItemModel(String id, String imageUrl, String url, int adId, String adTitle) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.url = url;
        this.adId = adId;
        this.adTitle = adTitle;
        this.roundedCornerPosition = ItemRoundedCornerPosition.NONE;

    }

    public int getAdId() {
        return adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    // region IItemModel implementation
    @Override
    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        // The visibility lists always read as null and the setters discard their input, so the
        // banner ignores conditional visibility.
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
        // Notifies the roundedCornerPosition binding property so bound card backgrounds update.
        notifyPropertyChanged(BR.roundedCornerPosition);
    }

    @Override
    public String getSectionId() {
        return mSectionId;
    }

    @Override
    public void setSectionId(String sectionId) {
        this.mSectionId = sectionId;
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
        // The banner is never hidden, because setIsHidden below ignores its argument.
        return false;
    }

    @Override
    public void setIsHidden(boolean isHidden) {

    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity itemContext, AnswerChangedListener answerChangedListener) {
        // Returns this, so the model object itself serves as the view model.
        return this;
    }
    //endregion

    /**
     * Click listener for the banner
     *
     * @param view actual view
     */
    public void onClickListener(View view) {
        // This check runs before the URL check, so a tap without a connection shows the toast even
        // when url is empty.
        if (!NetworkUtil.Companion.isNetworkAvailable(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.no_connection, Toast.LENGTH_LONG).show();
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            final HashMap<String, String> parameters = new HashMap<>();
            parameters.put(view.getContext().getString(R.string.f_id), Integer.toString(adId));
            parameters.put(view.getContext().getString(R.string.f_title), adTitle);
            // Unlike the additional link item, the target URL is not included in the parameters.
            parameters.put(view.getContext().getString(R.string.f_ad_type), view.getContext().getString(R.string.f_ad_tool));

            SendToolAnalyticsEvent analyticsEvent = new SendToolAnalyticsEvent(view.getContext().getString(R.string.f_open_ad), parameters);
            ToolAnalyticsSubject.getInstance().send(analyticsEvent);

            Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("isInternal", "1").build();
            DownloadPDFSubject.getInstance().send(uri);
        }
    }
}
