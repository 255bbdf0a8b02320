/*
 * Shows the news feed as a sectioned RecyclerView, and applies each update through a shared
 * DiffUtil callback so only changed cards rebind. onCreateView builds the first list from the
 * cached feed. Between onStart and onStop the fragment gets feed updates from the event bus and
 * listens on two Rx subjects: one for cleared stories, one for PDF download requests. A cleared
 * story shows a snackbar; undo restores the story locally, and any other dismissal posts the story
 * result to the server. The ad section is rebuilt on each resume after the first unless
 * preventNewsfeedAdUpdate was called, and tool cards open in-app deep links.
 */
package si.rentatro.rheumahelper.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import androidx.preference.PreferenceManager;

import rx.Subscriber;
import rx.Subscription;

import rx.schedulers.Schedulers;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.ToolsManager;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;
import si.rentatro.rheumahelper.app.events.NewsFeedUpdatedEvent;
import si.rentatro.rheumahelper.app.rxSubjects.FileDownloadSubject;
import si.rentatro.rheumahelper.app.rxSubjects.StoryClearedSubject;
import si.rentatro.rheumahelper.data.model.AdModel;
import si.rentatro.rheumahelper.databinding.FragmentNewsBinding;
import si.rentatro.rheumahelper.databinding.OpenToolsTabNextViewBinding;
import si.rentatro.rheumahelper.databinding.ToolNextViewBinding;
import si.rentatro.rheumahelper.network.RheumaHelperClient;
import si.rentatro.rheumahelper.network.entity.Ad;
import si.rentatro.rheumahelper.network.entity.NewsItem;
import si.rentatro.rheumahelper.network.entity.Tool;
import si.rentatro.rheumahelper.network.model.impl.NewsFeedModelImpl;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;
import si.rentatro.rheumahelper.utils.PDFUtil;
import si.rentatro.rheumahelper.utils.RxJavaUtil;
import si.rentatro.rheumahelper.utils.StringUtil;
import si.rentatro.rheumahelper.utils.UserUtil;
import si.rentatro.rheumahelper.views.BannerItem;
import si.rentatro.rheumahelper.views.ButtonStoryItem;
import si.rentatro.rheumahelper.views.GeneralNewsItem;
import si.rentatro.rheumahelper.views.nextViews.FooterNextView;
import si.rentatro.rheumahelper.views.nextViews.HeadlineNextView;
import si.rentatro.rheumahelper.views.nextViews.INextView;
import si.rentatro.rheumahelper.views.nextViews.ISection;
import si.rentatro.rheumahelper.views.nextViews.ItemHolder;
import si.rentatro.rheumahelper.views.nextViews.ItemLifecycleActions;
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners;
import si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView;
import si.rentatro.rheumahelper.views.nextViews.OpenToolsTabNextView;
import si.rentatro.rheumahelper.views.nextViews.Section;
import si.rentatro.rheumahelper.views.nextViews.SectionAdapter;
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView;
import si.rentatro.rheumahelper.views.nextViews.ToolNextView;

import rx.subscriptions.CompositeSubscription;

@AndroidEntryPoint
public class NewsFragment extends Hilt_NewsFragment
{
    /**
     * Key of the string set in default shared preferences that holds the names of cleared button
     * stories; the undo action removes a name from it.
     */
    public static final String CLEARED_BUTTON_STORY_SET = "cleared_story_list";

    /**
     * Request code that onRequestPermissionsResult matches before retrying the download stored in
     * mFileUrl.
     */
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 42;

    /**
     * Shared by every adapter this fragment creates. Items of different types, or of types not
     * listed, are never treated as the same item or the same contents.
     */
    private static final DiffUtil.ItemCallback<Object> newsDiffCallback = new DiffUtil.ItemCallback<Object>()
    {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject)
        {
            // Returns false when the old item has a background and its rounded-corner style
            // differs from the new item's, so a card whose corners change is rebound. The style
            // can change when a neighbouring item is added or removed.
            if (oldObject instanceof INextView &&
                    newObject instanceof INextView &&
                    ((INextView) oldObject).getRoundedCorners() != NextViewRoundedCorners.NO_BACKGROUND &&
                    ((INextView) oldObject).getRoundedCorners() != NextViewRoundedCorners.NO_BACKGROUND &&
                    ((INextView) oldObject).getRoundedCorners() != ((INextView) newObject).getRoundedCorners())
            {
                return false;
            }

            // For button stories, the answers are checked before the text fields, because a
            // renamed answer button must force a rebind even when every other field matches.
            if (oldObject instanceof ButtonStoryItem &&
                    newObject instanceof ButtonStoryItem)
            {
                List<NewsItem.NewsBehaviour.Answer> oldAnswers = ((ButtonStoryItem) oldObject).getNewsItem().getBehaviour().getAnswers();
                List<NewsItem.NewsBehaviour.Answer> newAnswers = ((ButtonStoryItem) newObject).getNewsItem().getBehaviour().getAnswers();

                // Compares each old answer with each new answer that has the same id, and stops at
                // the first one whose title differs. Answers that appear only in one list are not
                // noticed by this loop.
                for (NewsItem.NewsBehaviour.Answer oldAnswer : oldAnswers)
                {
                    for (NewsItem.NewsBehaviour.Answer newAnswer : newAnswers)
                    {
                        if (oldAnswer.getAnswerId().equals(newAnswer.getAnswerId()) && !StringUtil.compare(oldAnswer.getTitle(), newAnswer.getTitle()))
                        {
                            return false;
                        }
                    }
                }

                return StringUtil.compare(((ButtonStoryItem) oldObject).getCategoryText(), ((ButtonStoryItem) newObject).getCategoryText()) &&
                        StringUtil.compare(((ButtonStoryItem) oldObject).getSubtitleText(), ((ButtonStoryItem) newObject).getSubtitleText()) &&
                        StringUtil.compare(((ButtonStoryItem) oldObject).getTitleText(), ((ButtonStoryItem) newObject).getTitleText()) &&
                        ((ButtonStoryItem) oldObject).getCategoryBackgroundColor() == ((ButtonStoryItem) newObject).getCategoryBackgroundColor() &&
                        ((ButtonStoryItem) oldObject).getCategoryIcon() == ((ButtonStoryItem) newObject).getCategoryIcon() &&
                        ((ButtonStoryItem) oldObject).getSponsoredBadgeColor() == ((ButtonStoryItem) newObject).getSponsoredBadgeColor() &&
                        ((ButtonStoryItem) oldObject).getSponsoredBadgeTextColor() == ((ButtonStoryItem) newObject).getSponsoredBadgeTextColor() &&
                        ((ButtonStoryItem) oldObject).getSponsoredBadgeVisibility() == ((ButtonStoryItem) newObject).getSponsoredBadgeVisibility();
            }
            if (oldObject instanceof GeneralNewsItem &&
                    newObject instanceof GeneralNewsItem)
            {
                return StringUtil.compare(((GeneralNewsItem) oldObject).getCategoryText(), ((GeneralNewsItem) newObject).getCategoryText()) &&
                        StringUtil.compare(((GeneralNewsItem) oldObject).getSubtitleText(), ((GeneralNewsItem) newObject).getSubtitleText()) &&
                        StringUtil.compare(((GeneralNewsItem) oldObject).getTitleText(), ((GeneralNewsItem) newObject).getTitleText()) &&
                        ((GeneralNewsItem) oldObject).getCategoryBackgroundColor() == ((GeneralNewsItem) newObject).getCategoryBackgroundColor() &&
                        ((GeneralNewsItem) oldObject).getCategoryIcon() == ((GeneralNewsItem) newObject).getCategoryIcon() &&
                        ((GeneralNewsItem) oldObject).getSponsoredBadgeColor() == ((GeneralNewsItem) newObject).getSponsoredBadgeColor() &&
                        ((GeneralNewsItem) oldObject).getSponsoredBadgeTextColor() == ((GeneralNewsItem) newObject).getSponsoredBadgeTextColor() &&
                        ((GeneralNewsItem) oldObject).getSponsoredBadgeVisibility() == ((GeneralNewsItem) newObject).getSponsoredBadgeVisibility();
            }
            if (oldObject instanceof ToolNextView &&
                    newObject instanceof ToolNextView)
            {
                return StringUtil.compare(((ToolNextView) oldObject).getTitle(), ((ToolNextView) newObject).getTitle()) &&
                        StringUtil.compare(((ToolNextView) oldObject).getSubtitle(), ((ToolNextView) newObject).getSubtitle());
            }
            if (oldObject instanceof OpenToolsTabNextView &&
                    newObject instanceof OpenToolsTabNextView)
            {
                return true;
            }
            // There is only one banner slot (see areItemsTheSame), so a changed ad is detected
            // here. Two empty banners match. An ad on only one side, or ads differing in title,
            // disclaimer or id, count as different.
            if (oldObject instanceof BannerItem &&
                    newObject instanceof BannerItem)
            {
                if (((BannerItem) oldObject).getAd() == null && ((BannerItem) newObject).getAd() == null)
                {
                    return true;
                }

                if (((BannerItem) oldObject).getAd() != null &&
                        ((BannerItem) newObject).getAd() != null &&
                        StringUtil.compare(((BannerItem) oldObject).getAd().getTitle(), ((BannerItem) newObject).getAd().getTitle()) &&
                        StringUtil.compare(((BannerItem) oldObject).getAd().getDisclaimer(), ((BannerItem) newObject).getAd().getDisclaimer()) &&
                        ((BannerItem) oldObject).getAd().getId() == (((BannerItem) newObject).getAd().getId()))
                {
                    return true;
                }

                return false;
            }
            if (oldObject instanceof HeadlineNextView &&
                    newObject instanceof HeadlineNextView)
            {
                return StringUtil.compare(((HeadlineNextView) oldObject).getTitle(), ((HeadlineNextView) newObject).getTitle());
            }
            if (oldObject instanceof FooterNextView &&
                    newObject instanceof FooterNextView)
            {
                return StringUtil.compare(((FooterNextView) oldObject).getTitle(), ((FooterNextView) newObject).getTitle());
            }
            if (oldObject instanceof SpaceNextView &&
                    newObject instanceof SpaceNextView)
            {
                return true;
            }
            if (oldObject instanceof OpenAdBannerAdditionalLinkNextView &&
                    newObject instanceof OpenAdBannerAdditionalLinkNextView)
            {
                return ((OpenAdBannerAdditionalLinkNextView) oldObject).compareContents(((OpenAdBannerAdditionalLinkNextView) newObject));
            }

            return false;
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject)
        {
            // Every banner is treated as the same item, so when the ad changes the banner card is
            // rebound in place rather than removed and re-inserted.
            if (oldObject instanceof BannerItem &&
                    newObject instanceof BannerItem)
            {
                return true;
            }
            // Stories are identified by the id of their underlying NewsItem, so a story that keeps
            // its id but has new text is diffed as a content change.
            if (oldObject instanceof ButtonStoryItem &&
                    newObject instanceof ButtonStoryItem)
            {
                return ((ButtonStoryItem) oldObject).getNewsItem().getId() == ((ButtonStoryItem) newObject).getNewsItem().getId();
            }
            if (oldObject instanceof GeneralNewsItem &&
                    newObject instanceof GeneralNewsItem)
            {
                return ((GeneralNewsItem) oldObject).getNewsItem().getId() == ((GeneralNewsItem) newObject).getNewsItem().getId();
            }
            if (oldObject instanceof ToolNextView &&
                    newObject instanceof ToolNextView)
            {
                return StringUtil.compare(((ToolNextView) oldObject).getId(), ((ToolNextView) newObject).getId());
            }
            if (oldObject instanceof OpenToolsTabNextView &&
                    newObject instanceof OpenToolsTabNextView)
            {
                return true;
            }
            if (oldObject instanceof HeadlineNextView &&
                    newObject instanceof HeadlineNextView)
            {
                // Headlines and footers have no separate id, so the title serves as identity. A
                // renamed headline is therefore diffed as a removal plus an insertion.
                return StringUtil.compare(((HeadlineNextView) oldObject).getTitle(), ((HeadlineNextView) newObject).getTitle());
            }
            if (oldObject instanceof FooterNextView &&
                    newObject instanceof FooterNextView)
            {
                return StringUtil.compare(((FooterNextView) oldObject).getTitle(), ((FooterNextView) newObject).getTitle());
            }
            if (oldObject instanceof SpaceNextView &&
                    newObject instanceof SpaceNextView)
            {
                return true;
            }
            if (oldObject instanceof OpenAdBannerAdditionalLinkNextView &&
                    newObject instanceof OpenAdBannerAdditionalLinkNextView)
            {
                return ((OpenAdBannerAdditionalLinkNextView) oldObject).compareItems(((OpenAdBannerAdditionalLinkNextView) newObject));
            }

            return false;
        }
    };

    /**
     * View binding created in onCreateView and cleared in onDestroy; createAdapter reads its
     * RecyclerView.
     */
    private FragmentNewsBinding mBinding;
    /**
     * Taken from the model's singleton. onDestroy sets this field to null, so the subscribers and
     * updateAdapter depend on the fragment not being destroyed while they run.
     */
    private NewsFeedModelImpl mNewsFeedModel = NewsFeedModelImpl.INSTANCE;
    /**
     * Replaced in onCreateView by the list built from the cache; the adapter receives this list
     * when it is created.
     */
    private ArrayList<ISection> mNewsItemList = new ArrayList<>();
    private SectionAdapter mAdapter;

    @Inject
    public AnalyticsUtil analyticsUtil;

    @Inject
    public ToolsManager toolManager;

    /**
     * Time in milliseconds of the last bottom-reached analytics event. It starts at 0, so the
     * first time the bottom is reached always sends the event.
     */
    private long mLastBottomReachedTime;

    private CompositeSubscription mSubscriptions;
    /**
     * URL of a download that failed with a SecurityException, kept so the download can be retried
     * once permission is granted.
     */
    private String mFileUrl;

    /**
     * Stays false until the first onResume. This skips the ad swap on the first showing, and
     * preventNewsfeedAdUpdate resets it to skip the next one.
     */
    private boolean canSwitchAd = false;

    /**
     * Maps each item class to either a plain layout or an ItemLifecycleActions that also wires
     * click handling, then attaches the adapter to the feed RecyclerView. openTool and
     * openToolsTab are field initialisers, so they already exist when this runs from onCreateView.
     */
    private SectionAdapter createAdapter(List<ISection> adapterList)
    {
        SectionAdapter adapter = new SectionAdapter(adapterList, 31, newsDiffCallback)
                .map(HeadlineNextView.class, HeadlineNextView.Companion.getLayout())
                .map(ButtonStoryItem.class, ButtonStoryItem.getLayout())
                .map(GeneralNewsItem.class, GeneralNewsItem.getLayout())
                .map(BannerItem.class, BannerItem.getLayout())
                .map(SpaceNextView.class, SpaceNextView.Companion.getLayout())
                .map(FooterNextView.class, FooterNextView.Companion.getLayout())
                .map(ToolNextView.class, openTool)
                .map(OpenToolsTabNextView.class, openToolsTab)
                .map(OpenAdBannerAdditionalLinkNextView.class, OpenAdBannerAdditionalLinkNextView.Companion.getLayout());

        return adapter.into(mBinding.newsFeedRecyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mBinding = FragmentNewsBinding.inflate(inflater);

        mBinding.newsFeedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();

                // The end of the list is visible when the first visible position plus the visible
                // count reaches the item count. For example, first visible 20, 5 visible, 25 total
                // gives 25 >= 25.
                if (manager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount)
                {
                    // Bottom of the list
                    long currentTime = System.currentTimeMillis();

                    // Throttles the analytics event: scrolling that stays at the bottom keeps
                    // firing onScrolled, but the event is sent at most once per 5000 ms.
                    if (currentTime - mLastBottomReachedTime > 5000L) // 5s
                    {
                        mLastBottomReachedTime = currentTime;
                        Context context = recyclerView.getContext();
                        analyticsUtil.sendEvent(context.getString(R.string.f_newsfeed_bottom_reached));
                    }
                }
            }
        });

        // The first render uses only cached data, so the list appears without waiting for the
        // network; onStart then asks the model to refresh.
        List<List<NewsItem>> items = mNewsFeedModel.getCachedNewsFeed(getContext());
        mNewsItemList = mNewsFeedModel.createNewsList(requireActivity(), toolManager, items, true);
        mAdapter = createAdapter(mNewsItemList);

        // Keeps up to 15 off-screen item views attached without rebinding, on top of the
        // RecyclerView's recycled pool.
        mBinding.newsFeedRecyclerView.setItemViewCacheSize(15);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Releases the views, adapter, list and model reference. Any later callback that reaches
        // mAdapter or mNewsFeedModel after this point would dereference null.
        mBinding = null;
        mAdapter = null;
        mNewsItemList = null;
        mNewsFeedModel = null;
    }

    /**
     * Delivered on the main thread because updateAdapter touches the adapter. Events arrive only
     * while the fragment is registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedUpdatedEvent event)
    {
        updateAdapter(event.newsFeed);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Retries only when an earlier downloadFile call hit a SecurityException and
                    // stored its URL; otherwise granting permission starts nothing.
                    if (mFileUrl != null)
                    {
                        downloadFile(mFileUrl);
                    }
                }
                else
                {
                    Toast.makeText(this.getContext(), R.string.failed_download_no_permission, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Posts the ad check 300 ms later, and updateAdIfVisible re-checks that the fragment is
        // still added, visible and started. A quick pause or hide before then skips the update.
        if (canSwitchAd)
        {
            new Handler(Looper.getMainLooper()).postDelayed(this::updateAdIfVisible, 300);
        }
        else
        {
            canSwitchAd = true;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Register this fragment's event handler methods with the event bus
        EventBus.getDefault().register(this);

        Context context = getContext();

        // Asks the model to refresh the feed each time the fragment starts. The refreshed feed
        // reaches this fragment only through the event handler registered just above.
        mNewsFeedModel.updateNewsFeed(context);

        Subscription storyClearedSubscription = StoryClearedSubject.getInstance().getObservable()
                .subscribe(getStoryClearedSubscriber());

        Subscription downloadFileSubscription = FileDownloadSubject.getInstance().getObservable()
                .subscribe(getDownloadSubscriber());

        // The composite is created once and reused. onStop uses clear(), which unsubscribes the
        // children but leaves the composite able to accept new ones. unsubscribe() would make
        // later additions unsubscribe immediately.
        if (mSubscriptions == null)
        {
            mSubscriptions = new CompositeSubscription();
        }

        mSubscriptions.add(storyClearedSubscription);
        mSubscriptions.add(downloadFileSubscription);
    }

    @Override
    public void onStop()
    {
        // Unregister from the event bus
        EventBus.getDefault().unregister(this);

        // Unsubscribe all stream subscriptions
        if (mSubscriptions != null)
        {
            // Ends both subject subscriptions, so story-cleared and download events sent while the
            // fragment is stopped are not handled here.
            mSubscriptions.clear();
        }

        super.onStop();
    }

    /**
     * A null feed falls back to the cached feed. The rebuilt list is handed to doDiff, which uses
     * newsDiffCallback, so unchanged cards keep their views.
     */
    private void updateAdapter(@Nullable List<List<NewsItem>> newsFeed)
    {
        if (newsFeed == null)
        {
            newsFeed = mNewsFeedModel.getCachedNewsFeed(requireContext());
        }

        ArrayList<ISection> newNewsItemList = mNewsFeedModel.createNewsList(requireActivity(), toolManager, newsFeed, false);

        mAdapter.doDiff(newNewsItemList);
    }

    private Subscriber<String> getDownloadSubscriber()
    {
        return new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
            }

            // Opens the PDF directly when a copy already exists in the location PDFUtil derives
            // from the URL; otherwise it downloads it. Nothing happens if the fragment is detached
            // and has no context.
            @Override
            public void onNext(String fileUrl)
            {
                Context context = getContext();

                if (context != null)
                {
                    File file = PDFUtil.getPdfFile(context, fileUrl);

                    if (file != null && file.exists())
                    {
                        PDFUtil.openFile(file, context);
                    }
                    else
                    {
                        downloadFile(fileUrl);
                    }
                }
            }
        };
    }

    private void downloadFile(String file)
    {
        // Records the URL in crash reports before the attempt, so a crash during the download
        // carries the URL that caused it.
        CrashAnalytics.setValue("Ad file URL", file);

        try
        {
            PDFUtil.downloadFile(Uri.parse(file), this);
        }
        catch (SecurityException e)
        {
            // A SecurityException here means storage access was refused. Keeping the URL lets
            // onRequestPermissionsResult retry it after the user grants permission.
            e.printStackTrace();
            mFileUrl = file;
        }
    }

    private Subscriber<StoryClearedSubject.StoryCleared> getStoryClearedSubscriber()
    {
        return new Subscriber<StoryClearedSubject.StoryCleared>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
            }

            @Override
            public void onNext(StoryClearedSubject.StoryCleared storyCleared)
            {
                Context c = getContext();

                if (c != null)
                {
                    // Re-renders from the cached feed on every cleared-story event, whatever the
                    // answer type, so the cleared card is diffed out of the list.
                    List<List<NewsItem>> newsLists = mNewsFeedModel.getCachedNewsFeed(c);
                    updateAdapter(newsLists);
                }

                // Only answers of type "clear" show the snackbar with undo. Other answer types
                // just refresh the list.
                if (storyCleared.getAnswer() != null &&
                        "clear".equals(storyCleared.getAnswer().getType()))
                {
                    // A missing success message becomes an empty string before placeholders are
                    // filled, so the snackbar is shown even without text.
                    String text = storyCleared.getAnswer().getSuccessMessage() == null ?
                            "" : storyCleared.getAnswer().getSuccessMessage();
                    text = UserUtil.fillPlaceholdersWithUserInfo(getContext(), text);

                    Snackbar snackbar = Snackbar
                            .make(getActivity().findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);

                    // (an obfuscated call on the snackbar with no public counterpart, snackbar.f(), stood here)

                    View.OnClickListener undoListener = new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Context context = getContext();

                            if (context != null)
                            {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                String storyName = storyCleared.getStoryResult().getStoryName();
                                // Copy, the set returned by getStringSet must not be modified
                                Set<String> clearedStories = new HashSet<>(preferences.getStringSet(CLEARED_BUTTON_STORY_SET,
                                        new ArraySet<>()));

                                clearedStories.remove(storyName);
                                // commit() writes synchronously, so the refresh just below reads
                                // preferences that no longer list the story as cleared.
                                preferences.edit().putStringSet(CLEARED_BUTTON_STORY_SET, clearedStories).commit();

                                List<List<NewsItem>> newsLists = mNewsFeedModel.getCachedNewsFeed(context);
                                updateAdapter(newsLists);
                            }
                        }
                    };

                    // Show the undo action on the snackbar; with no undo text the action button is
                    // hidden and has no listener.
                    snackbar.setAction(R.string.undo, undoListener);

                    Snackbar.Callback callback = new Snackbar.Callback()
                    {
                        @Override
                        public void onShown(Snackbar sb)
                        {

                        }

                        @Override
                        public void onDismissed(Snackbar snackbar, int event)
                        {
                            // Tapping undo dismisses with DISMISS_EVENT_ACTION and skips the
                            // upload. A timeout, swipe or replacement sends the story result to
                            // the server, which makes the clear final.
                            if (event != Snackbar.Callback.DISMISS_EVENT_ACTION)
                            {
                                if (c != null)
                                {
                                    // Runs on an IO thread and retries failed posts using
                                    // RxJavaUtil.exponentialBackoff with arguments 5 and 5
                                    // seconds. The response is ignored, and a final error is only
                                    // printed. It uses the context captured when the event
                                    // arrived, not the one at dismissal.
                                    RheumaHelperClient.getRheumaHelperApiClient(c).postStoryResult(storyCleared.getStoryResult())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(RxJavaUtil.exponentialBackoff(5, 5L, TimeUnit.SECONDS))
                                            .subscribe(response -> { }, throwable -> throwable.printStackTrace());
                                }
                            }
                        }
                    };

                    snackbar.addCallback(callback);

                    snackbar.show();
                }
            }
        };
    }

    /**
     * Lets another component stop the next onResume from swapping the ad. That resume only sets
     * the flag back to true.
     */
    public void preventNewsfeedAdUpdate()
    {
        canSwitchAd = false;
    }

    private void updateAdIfVisible()
    {
        // The lifecycle check guards the delayed call posted from onResume, because by then the
        // fragment may have been stopped, detached or hidden.
        Lifecycle.State currentState = getLifecycle().getCurrentState();

        if (getActivity() != null && isAdded() && isVisible()
                && currentState.isAtLeast(Lifecycle.State.STARTED))
        {
            // This event counts as a newsfeed tab opening, so it is sent only on the resumes that
            // also swap the ad.
            analyticsUtil.sendEvent(getString(R.string.f_newsfeed_tab_opened));

            updateAd(requireContext());
        }
    }

    /**
     * Builds the section even when no ad is returned, with a BannerItem holding null. The
     * additional-link row is added only when the ad has both a link title and a link URL.
     */
    public void updateAd(Context context)
    {
        Ad ad = AdModel.INSTANCE.getNewsfeedAd(context, true);

        BannerItem bannerSection = new BannerItem(context, ad);

        ArrayList<Object> adSectionItemList = new ArrayList<>();
        adSectionItemList.add(bannerSection);

        if (ad != null && !TextUtils.isEmpty(ad.getAdditionalLinkTitle()) && !TextUtils.isEmpty(ad.getAdditionalLinkUrl()))
        {
            adSectionItemList.add(new OpenAdBannerAdditionalLinkNextView(ad));
        }

        // The fixed id "ad_section" lets updateSection replace the existing ad section. Its header
        // is the ad label and its footer is the banner's disclaimer.
        Section adSection = new Section("ad_section", adSectionItemList, getString(R.string.ad), bannerSection.getDisclaimer());
        mAdapter.updateSection(adSection, null);
    }

    /**
     * Binds a click handler once per created view holder. The tool is read from the bound item at
     * click time, so a recycled holder opens the tool it currently shows.
     */
    ItemLifecycleActions<ToolNextViewBinding> openTool = new ItemLifecycleActions<ToolNextViewBinding>(ToolNextView.Companion.getLayout())
    {
        @Override
        public void onCreate(@NonNull ItemHolder<ToolNextViewBinding> holder)
        {
            super.onCreate(holder);

            holder.getBinding().getRoot().setOnClickListener(v -> {
                Tool tool = holder.getBinding().getItem().getTool();

                Intent intent = new Intent();
                intent.setData(Uri.parse(String.format(Locale.getDefault(), "%s://tool/%s?from=Newsfeed", getString(R.string.scheme), tool.getId())));
                // Restricting the intent to this app's package means only this app's own
                // activities can resolve the link.
                intent.setPackage(requireContext().getPackageName());

                try
                {
                    // A failed launch, for example when no activity handles the link, is logged to
                    // crash analytics instead of crashing the feed.
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    CrashAnalytics.logException(e);
                }
            });
        }
    };

    ItemLifecycleActions<OpenToolsTabNextViewBinding> openToolsTab = new ItemLifecycleActions<OpenToolsTabNextViewBinding>(OpenToolsTabNextView.Companion.getLayout())
    {
        @Override
        public void onCreate(@NonNull ItemHolder<OpenToolsTabNextViewBinding> holder)
        {
            super.onCreate(holder);

            holder.getBinding().getRoot().setOnClickListener(v -> {
                Intent intent = new Intent();
                String deeplink = holder.getBinding().getItem().getDeeplink();
                intent.setData(Uri.parse(String.format(Locale.getDefault(), "%s://%s", getString(R.string.scheme), deeplink)));
                intent.setPackage(requireContext().getPackageName());

                try
                {
                    // Only "classifications" sends the classifications event. Every other deep
                    // link is reported as the disease activities tab, and a null deep link throws
                    // here, inside the try.
                    if (deeplink.equals("classifications"))
                    {
                        analyticsUtil.sendEvent(getString(R.string.f_newsfeed_tools_classifications_tab_tapped));
                    }
                    else
                    {
                        analyticsUtil.sendEvent(getString(R.string.f_newsfeed_tools_disease_activities_tab_tapped));
                    }

                    startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    CrashAnalytics.logException(e);
                }
            });
        }
    };
}
