/*
 * Card model for a general news story; a click either opens HTML content in HtmlViewActivity or
 * follows a link. For detail stories the HTML gets three changes: user placeholders are filled,
 * dark-mode CSS is inserted after the last style tag, and each article tag is replaced by a
 * generated header with title, subtitle, category and date. Link stories open as an in-app deep
 * link when the URL starts with the app's scheme string; otherwise they open in a custom tab with
 * the access token appended. A click that passes the behaviour and action checks ends with an
 * analytics event that includes the list position given at construction.
 */
package si.rentatro.rheumahelper.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tools.library.app.CustomTabs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.activities.HtmlViewActivity;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;
import si.rentatro.rheumahelper.network.NewsAction;
import si.rentatro.rheumahelper.network.entity.NewsItem;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;
import si.rentatro.rheumahelper.utils.ColorUtil;
import si.rentatro.rheumahelper.utils.ThemeUtils;
import si.rentatro.rheumahelper.utils.UserUtil;

public class GeneralNewsItem extends AbsNewsItem {

    /**
     * The feed position is used only as an analytics parameter.
     */
    private final int mPosition;

    public GeneralNewsItem(NewsItem item,
                           Context context,
                           int position) {
        super(context, item);
        mPosition = position;
    }

    /**
     * Static entry point for bound click handling; it delegates to the instance.
     */
    public static void handleNewsItemClick(GeneralNewsItem easterEggAnswer, View view) {
        easterEggAnswer.performNewsItemClick(view);
    }

    private String addDarkModeSupport() {
        // In light mode this returns "", so the insertion in addHeaderView leaves the style block
        // unchanged.
        if (!ThemeUtils.Companion.isDarkMode(mContext))
            return "";

        String darkModeColorHealthyBlue = ColorUtil.Companion.getHexaDecimalColor(mContext, R.color.healthy_blue, true);
        String darkModeWebViewColor = ColorUtil.Companion.getHexaDecimalColor(mContext, R.color.web_view_backgroud, true);
        String darkModeTextColor = ColorUtil.Companion.getHexaDecimalColor(mContext, R.color.primary_text_color, true);
        String darkModeTextColorLessContrast = ColorUtil.Companion.getHexaDecimalColor(mContext, R.color.tertiary_text_color, true);

        final String RED_COLOR = "#FB3A33";
        // Dark mode is already known to be on at this point, so the subtitle colour always becomes
        // the fixed red value.
        darkModeTextColorLessContrast = ThemeUtils.Companion.isDarkMode(mContext) ? RED_COLOR : darkModeTextColorLessContrast;

        // The rules sit inside a prefers-color-scheme dark media query, so they apply only when
        // the web view reports a dark scheme; !important lets them override the page's own styles.
        StringBuilder darkModeCSS = new StringBuilder("@media (prefers-color-scheme: dark) {");
        darkModeCSS.append(".subtitle { color: ").append(darkModeTextColorLessContrast).append(" !important; }");
        darkModeCSS.append("body { background-color: ").append(darkModeWebViewColor).append("; color: ").append(darkModeTextColor).append(" !important; }");
        darkModeCSS.append("article { background-color: ").append(darkModeWebViewColor).append("; color: ").append(darkModeTextColor).append(" !important; }");
        darkModeCSS.append("table, th, td { border: 1px solid ").append(darkModeTextColor).append(" !important;}");
        darkModeCSS.append("a { color: ").append(darkModeColorHealthyBlue).append(" !important;}");
        darkModeCSS.append("}");
        return darkModeCSS.toString();
    }

    private String addHeaderView(String htmlText, NewsItem newsItem) {
        // The CSS goes right after the opening tag of the last style block. Content without a
        // style tag gets no dark CSS.
        if (htmlText.lastIndexOf("<style>") != -1) {
            StringBuilder builder = new StringBuilder(htmlText);
            builder.insert(htmlText.lastIndexOf("<style>") + "<style>".length(), addDarkModeSupport());
            htmlText = builder.toString();
        }

        // String.replace substitutes every literal "<article>". The header begins with its own
        // "<article>", so the tag survives and the header ends up inside it.
        if (htmlText.contains("<article>") && newsItem.getView() != null) {
            String htmlHeader = createHeader();

            final NewsItem.NewsView view = newsItem.getView();
            final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

            // publishedFrom is used unless it is 0, in which case updatedAt is used instead.
            // Either value is treated as seconds, and the multiplication by 1000 is done in long.
            long updatedAt = newsItem.getPublishedFrom() != 0
                    ? newsItem.getPublishedFrom()
                    : newsItem.getUpdatedAt();
            final Date date = new Date(updatedAt * 1000);
            htmlText = htmlText.replace("<article>", String.format(htmlHeader,
                    view.getTitle(),
                    TextUtils.isEmpty(view.getSubtitle()) ? "" : view.getSubtitle(),
                    view.getCategoryBackground(),
                    view.getCategoryTitle(), dateFormat.format(date)));

        }

        return htmlText;
    }

    /**
     * Returns a format template: %1$s is the title, %2$s the subtitle, %3$s the category
     * background, %4$s the category title and %5$s the date floated right. The argument order in
     * addHeaderView must match. Any literal percent sign added to this CSS must be written as %%
     * or String.format will fail.
     */
    private String createHeader() {
        String primaryText = ColorUtil.Companion.getHexaDecimalColor(mContext, R.color.primary_text_color, true);
        String subtitleColor = ColorUtil.Companion.getHexaDecimalColor(mContext, R.color.tertiary_text_color, true);

        StringBuilder headerBuilder = new StringBuilder();
        //Title field
        headerBuilder.append("<article>");
        headerBuilder.append("<h1 style=\"font-size: 22px; margin: ").append("10px 0px 5px 0px;").append("\">").append("%1$s").append("</h1>");
        headerBuilder.append("\n");
        //Subtitle field
        headerBuilder.append("<h2 style=\"font-size: 18px; font-weight: normal; margin: 5px 0px; color: ").append(subtitleColor).append(";\">");
        headerBuilder.append("%2$s").append("</h2>");
        headerBuilder.append("\n");
        //Category field
        headerBuilder.append("<div style=\"font-size: 14px; margin: 10px -20px; padding: 1px 20px 0px 20px;");
        headerBuilder.append(" background-color:").append("%3$s");
        headerBuilder.append("; color: ").append(primaryText).append("; ");
        headerBuilder.append("line-height: 36px;\">").append("%4$s");
        headerBuilder.append("<div style=\"float: right;\">");
        headerBuilder.append("%5$s");
        headerBuilder.append("</div></div>");
        return headerBuilder.toString();
    }

    public static int getLayout() {
        return R.layout.news_item_general;
    }

    public View.OnClickListener onNewsItemClicked() {
        return view -> handleNewsItemClick(this, view);
    }

    private void performNewsItemClick(View view) {
        final NewsItem.NewsBehaviour behaviour = mNewsItem.getBehaviour();
        if (behaviour == null) {
            return;
        }
        // A null behaviour or an unknown action returns before the analytics call, so such clicks
        // are not logged.
        final NewsAction newsAction = NewsAction.forValue(behaviour.getAction());
        if (newsAction == null) {
            return;
        }
        switch (newsAction) {
            case DETAIL_STORY:
                final String htmlTitle = mNewsItem.getView().getTitle();
                final String htmlText = mNewsItem.getBehaviour().getContent();
                // Placeholders are filled only in the story content; the header built in
                // addHeaderView uses the view's title and subtitle as stored.
                String htmlTextWithUserInfo = UserUtil.fillPlaceholdersWithUserInfo(mContext, htmlText);
                htmlTextWithUserInfo = addHeaderView(htmlTextWithUserInfo, mNewsItem);

                final Intent intent = new Intent(mContext, HtmlViewActivity.class);
                final String title = mContext.getString(R.string.news_feed);
                // The activity title is the generic news feed label, not the story title, and it
                // is passed under the keys title and html.
                intent.putExtra("title", title);
                intent.putExtra("html", htmlTextWithUserInfo);
                mContext.startActivity(intent);
                break;
            case LINK_STORY:
                final String url = mNewsItem.getBehaviour().getUrl();
                // An empty URL opens nothing, but the click is still logged below.
                if (!TextUtils.isEmpty(url)) {
                    String urlWithUserInfoFilled = UserUtil.fillPlaceholdersWithUserInfo(mContext, url);
                    final Intent intentLink = new Intent();
                    // URLs that start with the scheme resource are deep links kept inside this
                    // app's package and get no access token; all other URLs get the token and open
                    // in a custom tab.
                    if (urlWithUserInfoFilled.startsWith(mContext.getString(R.string.scheme))){
                        intentLink.setData(Uri.parse(urlWithUserInfoFilled));
                        intentLink.setPackage(mContext.getPackageName());
                        try {
                            mContext.startActivity(intentLink);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashAnalytics.logException(e);
                        }
                    } else {
                        Uri uri = Uri.parse(urlWithUserInfoFilled);
                        uri = UserUtil.appendAccessTokenToUrl(mContext, uri);
                        CustomTabs.openTab(mContext, uri, null);
                    }
                }
                break;
        }
        // Runs after both detail and link handling, including when an empty link opened nothing.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(mContext.getString(R.string.f_story_id), Integer.toString(mNewsItem.getId()));
        parameters.put(mContext.getString(R.string.f_story_position), Integer.toString(mPosition));
        parameters.put(mContext.getString(R.string.f_story_title), mNewsItem.getView().getTitle());
        AnalyticsUtil.getInstance(mContext).sendEvent(mContext.getString(R.string.f_story_opened), parameters);
    }

}
