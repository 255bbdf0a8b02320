/*
 * Base for news-feed card models that expose values from a NewsItem to data binding, together with
 * static binding adapters that tint badge backgrounds and left drawables. The colour getters start
 * from the cherry colour resource and switch between a faint dark-mode variant and an opaque
 * light-mode one. Title and subtitle getters fill user placeholders into the text. The
 * rounded-corner setting is kept per item through the INextView contract and stays NONE until a
 * caller sets it.
 */
package si.rentatro.rheumahelper.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.databinding.BindingAdapter;

import androidx.core.content.ContextCompat;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.network.NewsCategoryIcon;
import si.rentatro.rheumahelper.network.entity.NewsItem;
import si.rentatro.rheumahelper.utils.ColorUtil;
import si.rentatro.rheumahelper.utils.DrawableUtils;
import si.rentatro.rheumahelper.utils.ThemeUtils;
import si.rentatro.rheumahelper.utils.UserUtil;
import si.rentatro.rheumahelper.views.nextViews.INextView;
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners;

public abstract class AbsNewsItem implements INextView {

    protected final Context mContext;
    protected final NewsItem mNewsItem;

    private NextViewRoundedCorners nextViewRoundedCorners = NextViewRoundedCorners.NONE;

    public AbsNewsItem(Context context, NewsItem newsItem) {
        mContext = context;
        mNewsItem = newsItem;
    }

    /**
     * Replaces the view's background with the news badge drawable tinted to the bound colour; the
     * sponsored adapter below does the same with its own badge drawable.
     */
    @BindingAdapter("categoryBackgroundColor")
    public static void setBackgroundColor(View view, int color) {
        view.setBackground(DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(view.getContext(), R.drawable.news_item_badge),
                color
        ));
    }
    @BindingAdapter("sponsoredBadgeColor")
    public static void setSponsoredBadgeDrawable(View view, int color) {
        view.setBackground(DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(view.getContext(), R.drawable.news_item_badge_sponsored),
                color
        ));
    }

    /**
     * With requireAll false, either attribute can be left unset in a layout, and an unset int
     * attribute arrives as 0.
     */
    @BindingAdapter(value = {"drawableLeft","drawableLeftTint"}, requireAll = false)
    public static void setDrawableLeftWithTint(TextView textView, int drawableS, int tint) {
        Context context = textView.getContext();

        Drawable leftDrawable = ContextCompat.getDrawable(context, drawableS);

        // A tint of 0, including an unset drawableLeftTint, falls back to white.
        @ColorInt
        int color = tint == 0
                ? ContextCompat.getColor(context, android.R.color.white)
                : tint;
        leftDrawable = DrawableUtils.tintDrawable(leftDrawable, color);

        // Only the left slot gets a drawable; the other three sides are cleared to null, and the
        // drawable keeps its intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    /**
     * In dark mode the cherry hex value is combined with alpha 0.1 by ColorUtil, which gives a
     * faint badge; in light mode the hex value is parsed unchanged.
     */
    public int getCategoryBackgroundColor() {
        String chosen = ColorUtil.Companion.getHexaDecimalColor(mContext, R.color.cherry, false);

        if (ThemeUtils.Companion.isDarkMode(mContext)) {
            double alpha = 0.1;
            return ColorUtil.Companion.addAlphaToColor(mContext, chosen, alpha);
        } else {
            return Color.parseColor(chosen);
        }
    }

    public int getCategoryIcon() {
        // The icon key stored in the item's view is mapped through NewsCategoryIcon to a drawable
        // resource id.
        return NewsCategoryIcon.forValue(mNewsItem.getView().getCategoryIcon()).getIconRes();
    }

    public String getCategoryText() {
        return mNewsItem.getView().getCategoryTitle();
    }

    /**
     * This is the inverse of the badge background: cherry text on the faint dark-mode badge, and
     * white text on the solid cherry badge in light mode. Color.parseColor accepts the name
     * "white".
     */
    public int getCategoryTextColor() {
        return ThemeUtils.Companion.isDarkMode(mContext)
                ? Color.parseColor(ColorUtil.Companion.getHexaDecimalColor(
                        mContext, R.color.cherry, false))
                : Color.parseColor("white");
    }

    public NewsItem getNewsItem() {
        return mNewsItem;
    }

    @Override
    public NextViewRoundedCorners getRoundedCorners() {
        return nextViewRoundedCorners;
    }

    /**
     * Computed the same way as the category background, so both badges have the same colour in
     * each theme.
     */
    public int getSponsoredBadgeColor() {
        String chosen = ColorUtil.Companion.getHexaDecimalColor(mContext, R.color.cherry, false);

        if (ThemeUtils.Companion.isDarkMode(mContext)) {
            double alpha = 0.1;
            return ColorUtil.Companion.addAlphaToColor(mContext, chosen, alpha);
        } else {
            return Color.parseColor(chosen);
        }
    }

    public int getSponsoredBadgeTextColor() {
        return Color.parseColor(ColorUtil.Companion.getHexaDecimalColor(
                mContext, R.color.cherry, false));
    }

    /**
     * The badge shows only when a behaviour exists and marks the item sponsored; a null behaviour
     * hides the badge instead of failing.
     */
    public int getSponsoredBadgeVisibility() {
        final NewsItem.NewsBehaviour behaviour = mNewsItem.getBehaviour();
        return behaviour != null && behaviour.getIsSponsored() ? View.VISIBLE : View.GONE;
    }

    /**
     * A null or empty subtitle returns "" without calling the placeholder filler. The visibility
     * getter below uses the same emptiness test, so the subtitle view is hidden in exactly this
     * case.
     */
    public String getSubtitleText() {
        final String subtitle = mNewsItem.getView().getSubtitle();
        return !TextUtils.isEmpty(subtitle)
                ? UserUtil.fillPlaceholdersWithUserInfo(mContext, subtitle)
                : "";
    }

    public int getSubtitleVisibility() {
        return TextUtils.isEmpty(mNewsItem.getView().getSubtitle())
                ? View.GONE
                : View.VISIBLE;
    }

    /**
     * Unlike the subtitle, the title goes to the placeholder filler with no emptiness check.
     */
    public String getTitleText() {
        final String title = mNewsItem.getView().getTitle();
        return UserUtil.fillPlaceholdersWithUserInfo(mContext, title);
    }

    @Override
    public void setRoundedCorners(NextViewRoundedCorners roundedCorners) {
        nextViewRoundedCorners = roundedCorners;
    }

}
