/*
 * Caches ads from the RheumaHelper API as JSON in default SharedPreferences and serves them back
 * in rotation. checkForUpdates fetches asynchronously, overwrites the stored list on success and
 * then notifies registered listeners, which can re-read ads through getNewsfeedAd or getToolAd.
 * Both readers filter the cached list to active ads of one type and keep a persisted rotation
 * index, newsfeed ads under one shared key and tool ads under a key per tool id. Nothing is
 * available to the readers until a fetch has stored a list.
 */
package si.rentatro.rheumahelper.data.model

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.Ad
import si.rentatro.rheumahelper.network.entity.AdType
import si.rentatro.rheumahelper.network.entity.IntTitle
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.WebUtil

import android.util.Log

object AdModel {

    const val ADS_KEY = "ads"

    internal val TAG = AdModel::class.java.simpleName

    private const val LAST_AD_INDEX = "ad_last_index"

    /**
     * Listeners kept in registration order with no duplicates; this is a plain ArrayList, so
     * changes during triggerOnAdsUpdate's loop are not guarded against.
     */
    val onAdsUpdatedListenerArray: ArrayList<OnAdsUpdateListener> = ArrayList()

    /**
     * Titles of health care professionals.
     */
    val HEALTH_CARE_PROS: List<IntTitle> = listOf(IntTitle.MD, IntTitle.DMD, IntTitle.DVM, IntTitle.MAG_PHARM)

    /**
     * Deserializes the JSON stored under ADS_KEY back into Ad objects using a TypeToken for the
     * generic list type; a null result makes both readers return no ad.
     */
    private fun getAllAds(preferences: SharedPreferences): List<Ad>? {
        val gson = Gson()
        val userList: Type
        userList = object : TypeToken<List<Ad>>() {}.type
        val json = preferences.getString(ADS_KEY, "")
        return gson.fromJson(json, userList)
    }

    /**
     * The access token is sent only when one exists, so the request can go out anonymously.
     */
    fun checkForUpdates(c: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        val query = HashMap<String, String>()
        val accessToken = UserUtil.getAccessToken(c)
        if (!TextUtils.isEmpty(accessToken)) {
            query["access_token"] = accessToken
        }
        val eTag = preferences.getString(ADS_ETAG, "")
        val call = RheumaHelperClient.getRheumaHelperApiClient(c).getAds("", query)

        call.enqueue(object : Callback<List<Ad>> {
            override fun onResponse(call: Call<List<Ad>>, response: Response<List<Ad>>) {
                if (response.isSuccessful) {
                    val ads = response.body()
                    val gson = Gson()
                    val json = gson.toJson(ads)
                    // commit writes synchronously, so the new list is stored before listeners are
                    // triggered below.
                    preferences.edit().putString(ADS_KEY, json).commit()

                    // Save eTag of the response
                    val responseETag = WebUtil.getETag(response)
                    if (!TextUtils.isEmpty(responseETag)) {
                        preferences.edit().putString(ADS_ETAG, responseETag).apply()
                    }
                } else {
                    // Every unsuccessful response lands here and keeps the previously stored ads.
                    Log.i(TAG, "Ads are up to date.")
                    Log.d(TAG, response.message())
                }
                // Listeners are notified after both successful and unsuccessful responses, but not
                // after onFailure.
                triggerOnAdsUpdate()
            }

            override fun onFailure(call: Call<List<Ad>>, t: Throwable) {
                val errorMessage = t.message
                if (!TextUtils.isEmpty(errorMessage)) {
                    Log.d(TAG, errorMessage!!)
                }
            }
        })
    }

    /**
     * Get newsfeed ad.
     *
     * @param next - get next ad
     * @return Ad entity
     */
    fun getNewsfeedAd(c: Context, next: Boolean): Ad? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        val aAds = getAllAds(preferences) ?: return null
        val nAds = ArrayList<Ad>()
        for (aAd in aAds) {
            if (aAd.active && AdType.NEWSFEED.string == aAd.type) {
                nAds.add(aAd)
            }
        }
        if (nAds.isNotEmpty()) {
            // The index is shared with nextNewsfeedAd and counts only active newsfeed ads.
            var index = preferences.getInt(LAST_AD_INDEX, 0)
            // To get the next ad, increment the persisted index.
            if (next) {
                index++
            }
            // Wraps past the end: with 3 matching ads and a stored index of 2, next=true gives 3,
            // which becomes 0, so the first ad is returned and 0 is saved.
            index = if (index < nAds.size) index else 0
            preferences.edit().putInt(LAST_AD_INDEX, index).commit()
            return nAds[index]
        }
        return null
    }

    /**
     * Get available tool ad.
     *
     * @param toolId - toolId
     * @return Ad entity
     */
    fun getToolAd(c: Context, toolId: String): Ad? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        val aAds = getAllAds(preferences) ?: return null
        val tAds = ArrayList<Ad>()
        for (aAd in aAds) {
            if (aAd.active &&
                    AdType.TOOL.string == aAd.type &&
                    aAd.toolIds.contains(toolId)) {
                tAds.add(aAd)
            }
        }
        if (tAds.isNotEmpty()) {
            val defaultIndex = 0
            // Each tool id gets its own rotation key, so tools rotate independently.
            val index = preferences.getInt("$LAST_AD_INDEX $toolId", defaultIndex)
            // Advances on every call: with 2 matching ads and no stored index, the first call
            // returns tAds[1] and saves 1, and the next call wraps to tAds[0].
            val newIndex = if (index + 1 < tAds.size) index + 1 else 0
            preferences.edit().putInt("$LAST_AD_INDEX $toolId", newIndex).commit()
            return tAds[newIndex]
        }
        return null
    }

    /**
     * Increment index of last newsfeed ad.
     */
    fun nextNewsfeedAd(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val index = preferences.getInt(LAST_AD_INDEX, 0)
        preferences.edit().putInt(LAST_AD_INDEX, index + 1).commit()
    }

    /**
     * Adding an already-registered listener is ignored, so it is notified only once per update.
     */
    fun registerOnAdsUpdateListener(onAdsUpdatedListener: OnAdsUpdateListener) {
        if (!onAdsUpdatedListenerArray.contains(onAdsUpdatedListener)) {
            onAdsUpdatedListenerArray.add(onAdsUpdatedListener)
        }
    }

    fun triggerOnAdsUpdate() {
        if (onAdsUpdatedListenerArray.isNotEmpty()) {
            for (onAdsUpdatedListener in onAdsUpdatedListenerArray) {
                onAdsUpdatedListener.onAdsUpdated()
            }
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    fun unregisterOnAdsUpdateListener(onAdsUpdatedListener: OnAdsUpdateListener) {
        if (onAdsUpdatedListenerArray.contains(onAdsUpdatedListener)) {
            onAdsUpdatedListenerArray.remove(onAdsUpdatedListener)
        }
    }

    const val ADS_ETAG = "ads_etag"
}
