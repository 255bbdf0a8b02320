/*
 * Card model and binding adapters for a story that offers answer buttons. setupButtons inflates
 * one button per answer, and each button gets a NewsAnswerClickListener; a card with exactly one
 * answer gets the same kind of listener on the whole card. In handleButtonClick the answer type
 * decides several things: whether the result is posted to the server, whether a link opens in a
 * custom tab or as an in-app deep link, and whether the story is recorded as cleared in shared
 * preferences and announced through StoryClearedSubject. Every call also sends an analytics event.
 */
package si.rentatro.rheumahelper.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.databinding.BindingAdapter;

import com.tools.library.app.CustomTabs;


import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;


import androidx.preference.PreferenceManager;

import rx.schedulers.Schedulers;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.activities.NewsAnswerClickListener;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;
import si.rentatro.rheumahelper.app.rxSubjects.StoryClearedSubject;
import si.rentatro.rheumahelper.network.RheumaHelperClient;
import si.rentatro.rheumahelper.network.entity.ButtonStoryResult;
import si.rentatro.rheumahelper.network.entity.NewsItem;
import si.rentatro.rheumahelper.network.entity.User;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;
import si.rentatro.rheumahelper.utils.RxJavaUtil;
import si.rentatro.rheumahelper.utils.UserUtil;

public class ButtonStoryItem extends AbsNewsItem {

    /**
     * These values are compared against answer.getType() in handleButtonClick.
     */
    public static final String TYPE_CLEAR = "clear";
    public static final String TYPE_DEEPLINK = "deeplink";
    public static final String TYPE_URL = "url";
    public static final String TYPE_URL_AND_KEEP = "url_and_keep";

    public static int getLayout() {
        return R.layout.button_story;
    }

    public ButtonStoryItem(Context context, NewsItem newsItem) {
        super(context, newsItem);
    }

    public static void onButtonClicked(NewsItem.NewsBehaviour.Answer answer, NewsItem newsItem, View view) {
        handleButtonClick(answer, newsItem, view);
    }

    private static void clearStory(Context context, NewsItem newsItem, ButtonStoryResult result,
                                   NewsItem.NewsBehaviour.Answer answer) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The set returned by getStringSet must not be modified in place, so the names are copied
        // into a new set before the story is added.
        Set<String> currentSet = new ArraySet<>(); //Take a copy of the cleared_story_list
        currentSet.addAll(prefs.getStringSet("cleared_story_list",
                new ArraySet<String>()));
        String name = newsItem.getBehaviour().getStoryName();
        currentSet.add(name);
        // commit writes synchronously, so the story name is stored before StoryClearedSubject is
        // notified. Because this is a set, clearing the same story twice keeps a single entry.
        prefs.edit().putStringSet("cleared_story_list", currentSet).commit();
        StoryClearedSubject.getInstance().setStoryResult(result, answer);
    }

    private static void handleButtonClick(NewsItem.NewsBehaviour.Answer answer, NewsItem newsItem, View view) {
        Context context = view.getContext();
        User user = UserUtil.getUser(context);
        Uri uri = null;
        // Placeholders are filled before parsing, so user data can be part of the link; when the
        // answer has no URL, uri stays null.
        if (!TextUtils.isEmpty(answer.getUrl()))
            uri = Uri.parse(UserUtil.fillPlaceholdersWithUserInfo(context, answer.getUrl()));
        ButtonStoryResult result = new ButtonStoryResult(context, answer, newsItem, user);
        // The url, deeplink and url_and_keep types post the result to the server. The url,
        // deeplink and clear types mark the story cleared. url_and_keep opens the link and leaves
        // the story in the feed.
        switch (answer.getType())
        {
            case TYPE_URL:
                logResultToOurServer(context, result);
                // The access token is appended to the link before it opens in a custom tab.
                CustomTabs.openTab(context, UserUtil.appendAccessTokenToUrl(context, uri), null); // open url in browser
                clearStory(context, newsItem, result, answer);
                break;
            case TYPE_CLEAR:
                clearStory(context, newsItem, result, answer);
                break;
            case TYPE_DEEPLINK:
                logResultToOurServer(context, result);
                // The intent names no component, but limiting it to this app's package means only
                // this app's activities can resolve the deep link.
                Intent intent = new Intent();
                intent.setData(uri);
                intent.setPackage(context.getPackageName());
                // If the activity cannot be started, for example because nothing matches, the
                // failure is logged instead of crashing.
                startIntent(context, intent);
                clearStory(context, newsItem, result, answer);
                break;
            case TYPE_URL_AND_KEEP:
                logResultToOurServer(context, result);
                CustomTabs.openTab(context, UserUtil.appendAccessTokenToUrl(context, uri), null); // open url in browser
                break;
            // Unknown types do nothing here but still reach the analytics call below.
            default:
                // Invalid type of answer, there should not be branch
        }
        logAnswerToAnalytics(context, user, answer, newsItem);
    }

    private static void logAnswerToAnalytics(Context context, User user, NewsItem.NewsBehaviour.Answer answer, NewsItem newsItem) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(context.getString(R.string.f_answer_id), answer.getAnswerId());
        parameters.put(context.getString(R.string.f_story_id), Integer.toString(newsItem.getId()));
        parameters.put(context.getString(R.string.f_story_name), newsItem.getBehaviour().getStoryName());
        parameters.put(context.getString(R.string.f_story_version), newsItem.getBehaviour().getStoryVersion());
        AnalyticsUtil.getInstance(context).sendEvent(context.getString(R.string.f_button_story_response), parameters);
    }

    private static void logResultToOurServer(Context context, ButtonStoryResult result) {
        // Fire-and-forget: the post runs on the IO scheduler and is retried through
        // RxJavaUtil.exponentialBackoff with the arguments shown. The response is ignored, and a
        // final failure is only printed.
        RheumaHelperClient.getRheumaHelperApiClient(context).postStoryResult(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(RxJavaUtil.exponentialBackoff(5, 5L, TimeUnit.SECONDS))
                .subscribe(response -> { }, throwable -> throwable.printStackTrace());
    }

    private static View.OnClickListener onButtonClick(final NewsItem.NewsBehaviour.Answer answer, final NewsItem newsItem) {
        // Each call builds a new listener bound to one answer and its story.
        return new NewsAnswerClickListener(answer, newsItem, 1);
    }

    /**
     * Setup buttons dynamically for different records.
     */
    @BindingAdapter("buttons")
    public static void setupButtons(LinearLayout buttonsLayout, NewsItem newsItem) {
        Context context = buttonsLayout.getContext();
        List<NewsItem.NewsBehaviour.Answer> namesList =
                newsItem.getBehaviour().getAnswers();
        boolean vertical = newsItem.getBehaviour().getHasVerticalButtons();
        if(vertical)
        {
            buttonsLayout.setOrientation(LinearLayout.VERTICAL);
            buttonsLayout.setGravity(Gravity.END);
        }
        // Old buttons are removed first because the adapter can run again on the same layout,
        // which would otherwise duplicate the buttons.
        if (buttonsLayout.getChildCount() > 0)
            buttonsLayout.removeAllViews();
        for (int i = 0; i < namesList.size(); i++) {
            NewsItem.NewsBehaviour.Answer item = namesList.get(i);
            TextView button = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.button_story_button, buttonsLayout, false);
            button.setOnClickListener(onButtonClick(item, newsItem));
            button.setText(UserUtil.fillPlaceholdersWithUserInfo(
                    context, item.getTitle()));
            // Vertical buttons are appended in answer order. Horizontal ones are inserted at index
            // 0, so answers A, B, C appear as C, B, A.
            if(vertical)
                buttonsLayout.addView(button);
            else
                buttonsLayout.addView(button, 0);
        }
    }

    @BindingAdapter("buttonStoryCard")
    public static void setupCardOnClickListener(View view, NewsItem newsItem) {
        final List<NewsItem.NewsBehaviour.Answer> namesList = newsItem.getBehaviour().getAnswers();
        // With exactly one answer, a tap anywhere on the card acts like that answer's button; with
        // more answers, no card listener is set here.
        if (namesList.size() == 1)
            view.setOnClickListener(onButtonClick(namesList.get(0), newsItem));
    }

    private static void startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashAnalytics.logException(e);
        }
    }

}
