/*
 * Lets the user turn data collection on or off with a single switch. The switch starts from the
 * stored preference, which is on when nothing is stored. Each change writes the preference,
 * toggles Crashlytics collection, opts Mixpanel in or out, starts or stops AppsFlyer, and sends an
 * analytics event that records the new state. The AppsFlyer instance is injected through @Inject,
 * while preferences and analyticsUtil are inherited.
 */
package si.rentatro.rheumahelper.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.app.analytics.MixpanelAnalytics
import si.rentatro.rheumahelper.databinding.ActivityDataCollectionBinding

class DataCollectionActivity : Hilt_DataCollectionActivity() {
	@Inject
	lateinit var appsFlyer: AppsFlyerLib

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding: ActivityDataCollectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_data_collection)

		setSupportActionBar(binding.toolbarActivityDataCollection.toolbarActionbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		setTitle(R.string.settings)

		val mixpanel = MixpanelAnalytics.getMixpanelAPI(this)

		// Reading with a default of true treats a user who never touched the switch as opted in.
		// Setting isChecked before attaching the listener keeps this initial value from firing it.
		binding.switchCollectData.isChecked = preferences.getBoolean(DATA_COLLECTION_KEY, true)
		binding.switchCollectData.setOnCheckedChangeListener { _, isChecked ->
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isChecked)
			if (isChecked) {
				// commit writes synchronously, so the new value is stored before the SDK calls
				// below.
				preferences.edit()
						.putBoolean(DATA_COLLECTION_KEY, true)
						.commit()

				/*
				Mixpanel
				 */
				mixpanel.optInTracking()

				/*
				AppsFlyer
				 */
				appsFlyer.stop(false, applicationContext)
				// start follows stop(false, ...), which clears the stopped state set by an earlier
				// opt-out.
				appsFlyer.start(this)

				/*
				Analytics
				 */
				val parameters = hashMapOf(
						getString(R.string.f_enabled) to "true"
				)
				analyticsUtil.sendEvent(getString(R.string.f_analytics_changed), parameters)
			} else {
				preferences.edit()
						.putBoolean(DATA_COLLECTION_KEY, false)
						.commit()

				/*
				Mixpanel
				 */
				mixpanel.optOutTracking()

				/*
				AppsFlyer
				 */
				appsFlyer.stop(true, applicationContext)

				/*
				Analytics
				 */
				val parameters = hashMapOf(
						getString(R.string.f_enabled) to "false"
				)
				// This event is sent after the opt-outs above. It uses the same enabled key as the
				// opt-in branch, with the value false.
				analyticsUtil.sendEvent(getString(R.string.f_analytics_changed), parameters)
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	companion object {
		const val DATA_COLLECTION_KEY = "data_collection"
	}
}
