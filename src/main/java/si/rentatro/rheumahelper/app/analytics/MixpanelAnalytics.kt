package si.rentatro.rheumahelper.app.analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import si.rentatro.rheumahelper.R

/**
 * Product analytics over the Mixpanel SDK: events go to track, timed events to timeEvent, and the
 * user's properties (title, specialization ...) become super properties sent with every event.
 */
class MixpanelAnalytics(private val context: Context) : Analytics {

    override fun sendEvent(event: String, authorized: Boolean, attributes: HashMap<String, String>?) {
        getMixpanelAPI(context).trackMap(event, attributes?.let { HashMap<String, Any>(it) } ?: HashMap())
    }

    override fun startTimingEvent(event: String) {
        getMixpanelAPI(context).timeEvent(event)
    }

    override fun identify(userData: HashMap<String, String>) {
        getMixpanelAPI(context).registerSuperPropertiesMap(HashMap<String, Any>(userData))
    }

    companion object {
        /**
         * The SDK keeps one instance per token, so every call returns the same client.
         */
        fun getMixpanelAPI(context: Context): MixpanelAPI {
            return MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token), false)
        }
    }
}
