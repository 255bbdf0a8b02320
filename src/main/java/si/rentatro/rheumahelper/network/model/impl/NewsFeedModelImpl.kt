/*
 * Fetches the news feed from the server, caches it as JSON with its ETag in default shared
 * preferences, and turns its groups of NewsItem into UI sections. updateNewsFeed posts a
 * NewsFeedUpdatedEvent carrying either the new feed or null. getCachedNewsFeed reads the stored
 * JSON and falls back to a bundled asset when nothing is stored. Both paths run validateNewsfeed,
 * which prunes incomplete stories in place but leaves banner-ad placeholders alone. createNewsList
 * then maps each group to a Section: a group holding an ad becomes an ad section plus a
 * suggested-tools section, and the other groups become story sections.
 */
package si.rentatro.rheumahelper.network.model.impl

import android.content.Context
import android.text.TextUtils

import androidx.collection.ArraySet
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.library.network.entity.ToolID
import com.tools.library.utils.ToolJsonParser

import androidx.preference.PreferenceManager

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.app.ToolsManager
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.app.events.NewsFeedUpdatedEvent
import si.rentatro.rheumahelper.data.model.AdModel
import si.rentatro.rheumahelper.network.NewsAction
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.Ad
import si.rentatro.rheumahelper.network.entity.NewsItem
import si.rentatro.rheumahelper.network.entity.Tool
import si.rentatro.rheumahelper.network.model.INewsFeedModel
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.WebUtil
import si.rentatro.rheumahelper.views.BannerItem
import si.rentatro.rheumahelper.views.ButtonStoryItem
import si.rentatro.rheumahelper.views.GeneralNewsItem
import si.rentatro.rheumahelper.views.nextViews.ISection
import si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView
import si.rentatro.rheumahelper.views.nextViews.OpenToolsTabNextView
import si.rentatro.rheumahelper.views.nextViews.Section
import si.rentatro.rheumahelper.views.nextViews.ToolNextView

object NewsFeedModelImpl : INewsFeedModel {
    /**
     * Preference keys for the cached feed JSON and the ETag of the response it came from.
     */
    const val NEWS_JSON = "news_json"
    const val NEWS_ETAG = "news_etag"

    private const val ACCESS_TOKEN = "access_token"
    /**
     * Request parameter name for cleared stories; the trailing brackets are part of the key sent.
     */
    private const val CLEARED_STORIES = "cleared_story_ids[]"


    const val SUGGESTED_TOOLS_SECTION = "suggested_tools_section"

    const val BANNER_AD = "banner_ad"
    const val AD_SECTION = "ad_section"

    const val SERVER_NEWS_JSON_PATH = "jsons/news-api-response.json"
    private const val DB_VERSION = "db_version"

    /**
     * Runs asynchronously, and every outcome ends by posting a NewsFeedUpdatedEvent. Subscribers
     * get a list only when a fresh feed was received; otherwise they get null and are expected to
     * fall back to getCachedNewsFeed.
     */
    override fun updateNewsFeed(c: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)

        val requestParamsMap = HashMap<String, String>()

        var accesstoken = UserUtil.getAccessToken(c)
        if (!TextUtils.isEmpty(accesstoken))
            requestParamsMap[ACCESS_TOKEN] = accesstoken
        // The same "cleared_story_list" preference set is read by createNewsList, which hides
        // stories by their story name.
        var clearedStoryList = preferences.getStringSet("cleared_story_list", ArraySet())
        clearedStoryList!!.forEach {
            requestParamsMap[CLEARED_STORIES] = it
        }
        // Empty when no ETag has been stored yet; it is handed to getNewsFeed with the parameters.
        val oldETag = preferences.getString(NEWS_ETAG, "")

        val request = RheumaHelperClient.getRheumaHelperApiClient(c).getNewsFeed(oldETag, requestParamsMap)
        request.enqueue(object : Callback<MutableList<MutableList<NewsItem>>> {
            override fun onFailure(call: Call<MutableList<MutableList<NewsItem>>>, t: Throwable) {
                val errorMsg = t.message
                if (!TextUtils.isEmpty(errorMsg)) {

                }
                // Posting null on failure lets listeners stop waiting even though no new data
                // arrived.
                EventBus.getDefault().post(NewsFeedUpdatedEvent(null))
            }

            override fun onResponse(call: Call<MutableList<MutableList<NewsItem>>>, response: Response<MutableList<MutableList<NewsItem>>>) {
                if (response.isSuccessful) {

                    val newsFeed = response.body()!!

                    // A feed made of just the banner placeholder is reported but still processed,
                    // cached and posted.
                    if (NewsFeedModelImpl.newsOnlyContainsBannerAd(newsFeed)) {
                        CrashAnalytics.logException(Exception("Server returned empty newsfeed"))
                    }
                    // Validation runs before posting and caching, so listeners and the stored JSON
                    // both see the pruned feed.
                    validateNewsfeed(newsFeed)
                    EventBus.getDefault().post(NewsFeedUpdatedEvent(newsFeed))
                    val newsItemJson = Gson().toJson(newsFeed)
                    preferences.edit().putString(NEWS_JSON, newsItemJson).commit()
                    // The ETag is saved only when the response carries one; otherwise the
                    // previously stored value stays.
                    val eTag = WebUtil.getETag(response)
                    if (!TextUtils.isEmpty(eTag)) {
                        preferences.edit().putString(NEWS_ETAG, eTag).commit()
                    }
                    logSponsoredStories(c, newsFeed)

                } else {
                    response.message()

                    // On 304 the cached feed is reused only to log sponsored stories again; the
                    // event below still carries null.
                    if (response.code() == 304) {
                        val newsFeed = getCachedNewsFeed(c)
                        logSponsoredStories(c, newsFeed)
                    }

                    EventBus.getDefault().post(NewsFeedUpdatedEvent(null))
                }
            }
        })
    }

    private fun getJsonNews(context: Context): String {
        return ToolJsonParser.readJsonFromAssets(context, NewsFeedModelImpl.SERVER_NEWS_JSON_PATH)
    }


    override fun getCachedNewsFeed(c: Context): MutableList<MutableList<NewsItem>> {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        // A TypeToken is needed because the nested list type is erased at runtime and Gson could
        // not otherwise build NewsItem elements.
        val listType = object : TypeToken<List<List<NewsItem>>>() {

        }.type
        var newsFeedJson = preferences.getString(NEWS_JSON, "")
        // Falls back to the bundled asset when no feed has been cached yet, for example on first
        // launch.
        if (TextUtils.isEmpty(newsFeedJson)) {
            newsFeedJson = getJsonNews(c)
        }
        val newsFeed = Gson().fromJson<MutableList<MutableList<NewsItem>>>(newsFeedJson, listType)
        // Validated again because the asset or an older cache may hold items that fail the current
        // checks.
        validateNewsfeed(newsFeed)
        return newsFeed
    }


    /**
     * A banner-ad placeholder is recognised only when all five conditions hold. For example, an
     * item with id 0 and action "banner_ad" that still has a view is not an ad, so
     * validateNewsfeed drops it for its 0 id.
     */
    fun isAdItem(item: NewsItem?): Boolean {
        if (item != null && item.behaviour != null && item.id == 0 && item.view == null && item.updatedAt == 0L && BANNER_AD == item.behaviour.action) {
            return true
        }
        return false

    }

    fun isGoupWithAd(newsGroup: List<NewsItem>): Boolean {
        for (newsItem in newsGroup) {
            if (isAdItem(newsItem)) {
                return true
            }
        }
        return false
    }


    /**
     * Sends one sponsored-story analytics event per non-ad item whose behaviour and view are
     * present and whose behaviour is marked sponsored. Each event carries the story id and view
     * title under keys taken from string resources.
     */
    fun logSponsoredStories(c: Context, newsFeed: List<MutableList<NewsItem>>) {
        for (group in newsFeed) {
            for (news in group) {
                if (NewsFeedModelImpl.isAdItem(news)) {
                } else {
                    val behaviour = news.behaviour
                    val view = news.view
                    if (behaviour != null && view != null && behaviour.isSponsored) {

                        val params = HashMap<String, String>()
                        params[c.getString(R.string.f_story_id)] = news.id.toString()
                        params[c.getString(R.string.f_story_title)] = view.title

                        AnalyticsUtil.getInstance(c).sendEvent(c.getString(R.string.f_sponsored_story_displayed), params)
                    }
                }
            }
        }
    }

    /**
     * Check whether server returned only one group containing a newsfeed item with banner ad data
     */
    fun newsOnlyContainsBannerAd(newsFeed: List<MutableList<NewsItem>>?): Boolean {
        // For example, [[banner]] gives true, while [[banner, story]] or two single-item groups
        // give false.
        return newsFeed != null && newsFeed.size == 1 && newsFeed[0].size == 1 && newsFeed[0][0].behaviour.action == BANNER_AD
    }

    /**
     * Remove stories that don't have necessary fields
     */
    fun validateNewsfeed(newsFeed: MutableList<MutableList<NewsItem>>?) {
        if (newsFeed != null) {
            if (newsFeed.isEmpty()) return
            val groupIterator = newsFeed.iterator()
            while (groupIterator.hasNext()) {
                val group = groupIterator.next()
                val groupItemIterator = group.iterator()
                while (groupItemIterator.hasNext()) {
                    val newsItem = groupItemIterator.next()
                    if (!NewsFeedModelImpl.isAdItem(newsItem)) {
                        when {
                            newsItem.id == 0 -> {
                                groupItemIterator.remove()
                                CrashAnalytics.logException(IllegalArgumentException("Story with 0 id"))
                            }
                            newsItem.view == null || TextUtils.isEmpty(newsItem.view.categoryBackground) || TextUtils.isEmpty(newsItem.view.categoryIcon) || TextUtils.isEmpty(newsItem.view.categoryTitle) || TextUtils.isEmpty(newsItem.view.title) -> {
                                groupItemIterator.remove()
                                CrashAnalytics.logException(IllegalArgumentException("Null or empty string in view of news item with id: ${newsItem.id}"))
                            }
                            TextUtils.isEmpty(newsItem.behaviour.action) -> {
                                groupItemIterator.remove()
                                CrashAnalytics.logException(IllegalArgumentException("Null or empty string for action in news item with id: ${newsItem.id}"))
                            }
                            else -> {
                                // Actions that NewsAction does not treat specially reach the empty
                                // else branch and are kept without further checks.
                                val actionType = NewsAction.forValue(newsItem.behaviour.action)
                                when (actionType) {
                                    NewsAction.DETAIL_STORY -> {
                                        if (TextUtils.isEmpty(newsItem.behaviour.content)) {
                                            groupItemIterator.remove()
                                            CrashAnalytics.logException(IllegalArgumentException("Null or empty string for content in detail story with id: ${newsItem.id}"))
                                        }
                                    }
                                    NewsAction.BUTTON_STORY -> {
                                        if (TextUtils.isEmpty(newsItem.behaviour.storyVersion)) {
                                            groupItemIterator.remove()
                                            CrashAnalytics.logException(IllegalArgumentException("Null or empty string for story version in button story with id: ${newsItem.id}"))
                                        } else if (TextUtils.isEmpty(newsItem.behaviour.storyName)) {
                                            groupItemIterator.remove()
                                            CrashAnalytics.logException(IllegalArgumentException("Null or empty string for story name in button story with id: ${newsItem.id}"))
                                        } else if (newsItem.behaviour.answers.isEmpty()) {
                                            groupItemIterator.remove()
                                            CrashAnalytics.logException(IllegalArgumentException("No answers set for  button story with id: ${newsItem.id}"))
                                        }
                                    }
                                    NewsAction.LINK_STORY -> {
                                        if (TextUtils.isEmpty(newsItem.behaviour.url)) {
                                            groupItemIterator.remove()
                                            CrashAnalytics.logException(IllegalArgumentException("Null or empty string for url in link story with id: ${newsItem.id}"))
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }

                //If group is empty, remove it from original List
                if (group.isEmpty())
                    // A group is dropped once pruning empties it. For example, a group whose two
                    // stories both have id 0 disappears entirely, and later groups shift down by
                    // one index.
                    groupIterator.remove()
            }
        }
    }


    /**
     * Builds one Section per group, in feed order. The position counter runs across all groups and
     * advances only for items actually added, so it numbers the visible general and button stories
     * consecutively. Cleared stories are removed from the passed-in group lists themselves, so the
     * caller's feed is changed too.
     */
    fun createNewsList(activity: FragmentActivity, toolManager: ToolsManager, newsFeed: List<MutableList<NewsItem>>, forceUpdate: Boolean = false): ArrayList<ISection> {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val clearedStoryNames = preferences.getStringSet("cleared_story_list", ArraySet())

        val sections = ArrayList<ISection>()
        var position = 0
        newsFeed.forEachIndexed { index, list ->
            if (NewsFeedModelImpl.isGoupWithAd(list)) {
                val newsItems = ArrayList<Any>()

                // forceUpdate is passed through to AdModel so the caller decides whether the ad is
                // fetched again.
                val adModel: Ad? = AdModel.getNewsfeedAd(activity, forceUpdate)
                val bannerItem = BannerItem(activity, adModel)
                newsItems.add(bannerItem)

                // The extra link row is shown only when the ad has both a link title and a link
                // URL.
                if (!TextUtils.isEmpty(adModel?.additionalLinkTitle) && !TextUtils.isEmpty(adModel?.additionalLinkUrl)) {
                    newsItems.add(OpenAdBannerAdditionalLinkNextView(adModel!!))
                }

                // The ad section takes its header subtitle from the banner's disclaimer.
                val adSection = Section(NewsFeedModelImpl.AD_SECTION, newsItems, activity.getString(R.string.ad), bannerItem.disclaimer)
                sections.add(adSection)


                // The tools section always directly follows the ad section, and is omitted when no
                // suggested tool was found.
                val toolsForListView = getToolsForNewsFeed(activity, toolManager)
                if (!toolsForListView.isEmpty()) {

                    val toolSection = Section(NewsFeedModelImpl.SUGGESTED_TOOLS_SECTION, toolsForListView, activity.getString(R.string.tools))
                    sections.add(toolSection)
                }

            } else {
                //List must be MutableList
                val newsItems = ArrayList<Any>()
                // The cast gives access to iterator removal, which is what drops cleared stories
                // from the feed.
                val newsFeedIterator = (list as MutableList<NewsItem>).iterator()

                while (newsFeedIterator.hasNext()) {
                    val newsGroupItem = newsFeedIterator.next()

                    if (clearedStoryNames!!.contains(newsGroupItem.behaviour.storyName)) {
                        newsFeedIterator.remove()
                        continue
                    }

                    // Items whose action does not map to a NewsAction are skipped without removal
                    // and without advancing position.
                    val actionType = NewsAction.forValue(newsGroupItem.behaviour.action) ?: continue

                    when (actionType) {
                        NewsAction.BUTTON_STORY -> newsItems.add(ButtonStoryItem(activity, newsGroupItem))
                        NewsAction.DETAIL_STORY, NewsAction.LINK_STORY -> newsItems.add(GeneralNewsItem(newsGroupItem, activity, position))
                        else -> continue
                    }
                    position++
                }

                if (!newsItems.isEmpty()) {
                    // Only the first group gets the news-feed header title; later groups get
                    // untitled sections. Empty groups produce no section at all.
                    if (index == 0) {
                        val section = Section("newsfeed_group_$index", newsItems, activity.getString(R.string.news_feed))
                        sections.add(section)
                    } else {
                        val section = Section("newsfeed_group_$index", newsItems)
                        sections.add(section)

                    }
                }
            }
        }
        return sections
    }

    /**
     * Looks up three fixed tool ids, silently skips any the manager does not return, and lets the
     * manager order the rest. If at least one tool is found, two tab links are appended. For
     * example, if only DAS28 and BASDAI are found, the result is two ToolNextViews followed by the
     * two tab links, four entries in all.
     */
    fun getToolsForNewsFeed(context: Context, toolManager: ToolsManager): MutableList<Any> {
        val displayList = ArrayList<Any>()
        val highPriorityTools = ArrayList<String>()
        highPriorityTools.add(ToolID.DAS28.id)
        highPriorityTools.add(ToolID.BASDAI.id)
        highPriorityTools.add(ToolID.SLE2019.id)

        val tempUnsortedList = ArrayList<Tool>()

        //Add suggested tools
        for (toolId in highPriorityTools) {
            val tool = toolManager.getTool(toolId)
            if (tool != null) {
                tempUnsortedList.add(tool)
            }
        }

        //Sort tools
        val sortedToolsList = toolManager.sortToolsNextView(tempUnsortedList)

        //Only display 3 tools
        val numberOfToolsToDisplay = if (sortedToolsList.size > 3) 3 else sortedToolsList.size
        val toolsToDisplay = sortedToolsList.subList(0, numberOfToolsToDisplay)

        // Returning empty here, without tab links, is what makes createNewsList leave out the
        // tools section.
        if (toolsToDisplay.isEmpty()) return displayList

        val tools = toolsToDisplay.map { ToolNextView(it) }
        displayList.addAll(tools)
        // The first argument of each tab link is a fixed tab identifier, and its label comes from
        // a string resource.
        displayList.add(OpenToolsTabNextView("classifications", context.getString(R.string.tab_classification)))
        displayList.add(OpenToolsTabNextView("disease-activities", context.getString(R.string.tab_calculators)))
        return displayList
    }

}
