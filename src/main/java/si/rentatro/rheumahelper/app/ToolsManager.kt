/*
 * Keeps the app's tool catalog for the tools library. On construction it restores the tool list
 * cached as JSON in preferences; if that fails, it clears tool data and fetches the list from the
 * API instead. updateTools requests the list with the stored ETag, the language and an optional
 * access token. A successful response refreshes the inherited tool maps, stores specs and the
 * list, saves the new ETag and notifies listeners. The remaining methods filter active tools by
 * type and build UI sections, placing an ad banner and a register prompt ahead of the tool list.
 */
package si.rentatro.rheumahelper.app

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.library.data.model.item.ToolUserInfo
import com.tools.library.retrofit.ToolsClient
import com.tools.library.utils.IToolsManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.data.model.AdModel
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.Tool
import si.rentatro.rheumahelper.utils.LocaleUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.WebUtil
import si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel
import si.rentatro.rheumahelper.views.BannerItem
import si.rentatro.rheumahelper.views.nextViews.ISection
import si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView
import si.rentatro.rheumahelper.views.nextViews.Section
import si.rentatro.rheumahelper.views.nextViews.ToolNextView
import si.rentatro.rheumahelper.views.nextViews.ToolsUnsupportedOSVersion
import java.net.HttpURLConnection
import java.util.Locale

/**
 * Saves the necessary data for Tools
 * and Manages the calls to the server
 */
class ToolsManager(val context: Context) : IToolsManager<Tool>() {

    /**
     * Default shared preferences, holding the tools ETag and a copy of the list JSON; the startup
     * cache is read from the separate tool_json_specs_preferences file.
     */
    private var preferences: SharedPreferences

    init {
        // Must be set before the catch branch below calls updateTools, which reads the ETag from
        // these preferences.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The library's report client (ToolsClient) follows the same environment as this app's API:
        // its own production host in production, the API's base URL otherwise.
        serverEnviroment = if (WebUtil.isEnviromentProduction(context)) ToolsClient.PRODUCTION else WebUtil.getApiEnviroment(context)

        var toolJson: String? = ""

        try {
            val toolJsonSpecsPreferences =
                context.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
            // Reads the list last written by persistToolInformation into the specs preferences
            // file.
            toolJson = toolJsonSpecsPreferences.getString("tool_json", null)

            val type = object : TypeToken<List<Tool>>() {

            }.type
            // When nothing is stored, Gson returns null for a null string and the assignment to a
            // non-null List fails, so a first start also takes the catch path.
            val tools: List<Tool> = Gson().fromJson(toolJson, type)
            updateToolMaps(tools)
        } catch (e: Exception) {
            CrashAnalytics.logException(e)
            // A cache that cannot be restored is cleared, and the list is then loaded
            // asynchronously by updateTools rather than here.
            UserUtil.clearToolData(context)
            updateTools(context)
        }
    }

    /**
     * Update tools
     *
     * @param c
     */
    fun updateTools(c: Context) {
        // Query parameters always include the language; the access token is added only when a
        // non-empty token is stored.
        var params = HashMap<String, String>()

        params[LANGUAGE] = getToolLanguageParam(this.context)

        val accessToken = UserUtil.getAccessToken(c)
        if (!TextUtils.isEmpty(accessToken))
            params[ACCESS_TOKEN] = accessToken!!


        // The stored ETag lets the server answer 304 Not Modified; an empty string is sent while
        // none has been saved yet.
        val toolsETag = preferences.getString(TOOLS_ETAG, "")
        RheumaHelperClient.getRheumaHelperApiClient(c).getTools(toolsETag, params)
            .enqueue(object : Callback<List<Tool>> {
                override fun onResponse(call: Call<List<Tool>>, response: Response<List<Tool>>) {
                    // Order matters: the maps are updated first, then persistToolInformation moves
                    // each jsonSpec into its own key and nulls it on these same objects, so the
                    // JSON written below no longer contains specs.
                    if (response.isSuccessful) {
                        val tools = response.body()!!
                        this@ToolsManager.updateToolMaps(tools)
                        persistToolInformation(c, tools)

                        //update SharedPref
                        val toolString = Gson().toJson(tools)
                        val settings = preferences.edit()
                        settings.putString("tool_json", toolString)
                        // The ETag is replaced only when the response carries one; otherwise the
                        // previous value is kept.
                        val eTag = WebUtil.getETag(response)
                        if (!TextUtils.isEmpty(eTag)) {
                            settings.putString(TOOLS_ETAG, eTag)
                        }
                        // commit writes synchronously, so the stored list and ETag are in place
                        // before listeners are notified.
                        settings.commit()

                        //notify listeners
                        triggerOnToolsUpdate()
                    } else if (response.code() != HttpURLConnection.HTTP_NOT_MODIFIED) {
                        CrashAnalytics.log(
                            "E/ToolManager.kt - " +
                                    "Response code: " + response.code()
                        )
                        response.message()
                    }
                }

                // Network errors, such as a missing connection, are logged, and the tools already
                // loaded stay as they are.
                override fun onFailure(call: Call<List<Tool>>, t: Throwable) {
                    //TODO pazi tu se kliče ob errorju če ni spletne povezave
                    val error = t.message
                    CrashAnalytics.log("E/ToolManager.kt - " + "Error on updating tools: " + t.message)
                    CrashAnalytics.logException(t)

                    if (!TextUtils.isEmpty(error)) {
                        error!!
                    }
                }
            })
    }

    /**
     * Registration state overrides the profile: an unregistered user reports UNREGISTERED for both
     * title and specialization key, whatever the stored user holds.
     */
    override fun getUserInfo(): ToolUserInfo {
        val user = UserUtil.getUser(context)
        var internationalTitle = user.internationalTitle
        var specializationKey = user.specializationKey

        if (!UserUtil.isRegistered(context)) {
            internationalTitle = "UNREGISTERED"
            specializationKey = "UNREGISTERED"
        }

        val osVersion = WebUtil.getAndroidOSVersion()
        val appId = WebUtil.getAppID(context)
        return ToolUserInfo(internationalTitle, specializationKey, osVersion, appId)
    }

    override fun getToolLocale(): Locale {
        return Locale.getDefault()
    }

    /**
     * The requested name is recorded with crash analytics before the lookup, so a crash after it
     * carries the id; null is returned when the name is not in visibleToolHashMap.
     */
    override fun getTool(name: String): Tool? {
        CrashAnalytics.setValue("Get tool with id: ", name)
        return this.visibleToolHashMap.get(name)
    }

    override fun logToolState(
        context: Context,
        toolId: String,
        toolState: String,
        toolLanguage: String,
        toolVersion: String,
        isPDFExportEnabled: String,
        from: String
    ) {
    }

    /**
     * Each tool's jsonSpec is saved under the tool id and then cleared from the object, and a
     * per-tool id_isMedicalDevice flag is stored. The app-wide medical-device flag is true if any
     * tool is one, so tools A (false) and B (true) give true. The slimmed list is then stored
     * under tool_json, which is what the constructor reads at startup.
     */
    override fun persistToolInformation(context: Context, tools: List<Tool>) {
        val jsonSpecsSettings =
            context.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
        val jsonSpecsEditor = jsonSpecsSettings.edit()
        val gson = Gson()
        var showHybridInfoDialog = false

        tools
            .forEach {
                if (it.jsonSpec != null) {
                    jsonSpecsEditor.putString(it.id, gson.toJson(it.jsonSpec))
                    it.jsonSpec = null
                }

                showHybridInfoDialog = showHybridInfoDialog || it.isMedicalDevice

                jsonSpecsEditor.putBoolean("%s_isMedicalDevice".format(it.id), it.isMedicalDevice)
            }

        jsonSpecsEditor.putString("tool_json", gson.toJson(tools))
        jsonSpecsEditor.commit()

        RheumaHelper.setMedicalDevice(context, showHybridInfoDialog)
    }

    /**
     * Returns null when AdModel has no newsfeed ad. Otherwise from is stored on the ad, and the
     * section holds the banner, followed by an additional-link item only when both its title and
     * URL are non-empty.
     */
    fun createToolAdSection(context: Context, from: String?, inRheumaPrege: Boolean = false): ISection? {
        val adBanner = AdModel.getNewsfeedAd(context, inRheumaPrege)

        if (adBanner != null) {
            adBanner.from = from

            val adBannerItems = mutableListOf<Any>()
            adBannerItems.add(BannerItem(context, adBanner))

            if (!TextUtils.isEmpty(adBanner.additionalLinkTitle) && !TextUtils.isEmpty(
                    adBanner.additionalLinkUrl
                )
            ) {
                adBannerItems.add(OpenAdBannerAdditionalLinkNextView(adBanner))
            }
            return Section(
                AD_BANNER_SECTION,
                adBannerItems,
                context.getString(R.string.ad)
            )
        }

        return null
    }

    companion object {
        const val DISEASE_ACTIVITY = "disease_activity"
        /**
         * Uses the language of the first configuration locale when following the system, otherwise
         * the saved app language; both branches throw if that value is null.
         */
        fun getToolLanguageParam(context: Context): String {
            return if (LocaleUtil.isFollowingSystemLanguage(context)) {
                ConfigurationCompat.getLocales(context.resources.configuration)[0]!!.language
            } else {
                LocaleUtil.getLanguage(context)!!
            }
        }
        const val REGISTER_CTA_POSITION = 0
        const val CLASSIFICATION = "classification"
        const val TOOLS_ETAG = "tools_etag"

        const val AD_BANNER_SECTION = "ad_banner_section"

        const val NEW_TOOL_HISTORY = "new_tool_history"

        const val ACCESS_TOKEN = "access_token"
        const val LANGUAGE = "language"
    }

    /**
     * Filters the inherited active tools to those whose toolType equals CLASSIFICATION.
     */
    fun getClassificationTools(): List<Tool> {
        return getActiveTools().filter { it.toolType == CLASSIFICATION }
    }

    fun getClassificationToolsWithSections(context: Context?): List<ISection> {
        val items = mutableListOf<ISection>()

        // A null context yields an empty list rather than an error.
        if (context == null) {
            return items
        }

        val classificationTools = getClassificationTools()

        // With no classification tools, only the unsupported-OS section is returned, without an ad
        // or a register prompt.
        if (classificationTools.isEmpty()) {
            items.add(
                Section(
                    "unsupported_os_version",
                    mutableListOf<Any>(ToolsUnsupportedOSVersion())
                )
            )
        } else {
            sortToolsNextView(classificationTools)

            val toolsNextViews = ArrayList<Any>(classificationTools.size)
            classificationTools.forEach {
                toolsNextViews.add(ToolNextView(it))
            }

            items.add(
                Section(
                    "classification_tools_section",
                    toolsNextViews.toMutableList()
                )
            )
            // Both inserts go to index REGISTER_CTA_POSITION (0), so a later insert lands in
            // front: with both present, the order is ad, register prompt, tools.
            if (UserUtil.isLoginRequired(context) && !UserUtil.isRegistered(context)) {
                items.add(REGISTER_CTA_POSITION, createRegisterCtaSection(context))
            }

            val adSection = createToolAdSection(context, context.getString(R.string.f_classifications), true)

            if (adSection != null) {
                items.add(REGISTER_CTA_POSITION, adSection)
            }
        }

        return items
    }

    fun createRegisterCtaSection(context: Context): ISection {
        return Section(
            "register_cta",
            mutableListOf<Any>(RegisterCtaViewModel(context))
        )
    }

    /**
     * Filters the inherited active tools to those whose toolType equals DISEASE_ACTIVITY.
     */
    fun getDiseaseActivitiesTools(): List<Tool> {
        return getActiveTools().filter { it.toolType == DISEASE_ACTIVITY }
    }

    /**
     * Builds the same layout as getClassificationToolsWithSections from disease-activity tools,
     * with a null context giving an empty list and no tools giving the unsupported-OS section.
     */
    fun getDiseaseActivitiesToolsWithSections(context: Context?): List<ISection> {
        val items = mutableListOf<ISection>()

        if (context == null) {
            return items
        }

        val tools = getDiseaseActivitiesTools()

        if (tools.isEmpty()) {
            items.add(
                Section(
                    "unsupported_os_version",
                    mutableListOf<Any>(ToolsUnsupportedOSVersion())
                )
            )
        } else {
            sortToolsNextView(tools)

            val toolsNextViews = ArrayList<Any>(tools.size)
            tools.forEach {
                toolsNextViews.add(ToolNextView(it))
            }

            items.add(
                Section(
                    "disease_activities_tools_section",
                    toolsNextViews.toMutableList()
                )
            )

            // Inserted at index 0 ahead of the tool section; an ad added next goes in front of it.
            if (UserUtil.isLoginRequired(context) && !UserUtil.isRegistered(context)) {
                items.add(REGISTER_CTA_POSITION, createRegisterCtaSection(context))
            }

            val adSection = createToolAdSection(context, context.getString(R.string.f_disease_activities), true)

            if (adSection != null) {
                items.add(REGISTER_CTA_POSITION, adSection)
            }
        }

        return items
    }

}
