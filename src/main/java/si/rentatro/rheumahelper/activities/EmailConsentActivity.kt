/*
 * Shows the email consent step as its own screen, reusing the registration consent layout bound to
 * a new EmailConsentViewModel. While started, it listens on ActivityFinishSubject and closes
 * itself on any emitted value. Leaving with the back button stores a flag so that the consent
 * question is asked again.
 */
package si.rentatro.rheumahelper.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import rx.Observer
import rx.Subscription
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.app.rxSubjects.ActivityFinishSubject
import si.rentatro.rheumahelper.databinding.FragmentRegistration4Binding
import si.rentatro.rheumahelper.viewModel.EmailConsentViewModel

class EmailConsentActivity : BaseActivity() {
	lateinit var activityFinishSubscription: Subscription

	override fun onBackPressed() {
		super.onBackPressed()
		preferences.edit().putBoolean("should_ask_for_email_consent", true).commit()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle(R.string.email_consent_explanation_title)

		val binding: FragmentRegistration4Binding = DataBindingUtil.setContentView(this, R.layout.fragment_registration4)
		val model = EmailConsentViewModel()
		binding.viewModel = model
	}

	override fun onStart() {
		super.onStart()
		// The subscription is made in onStart and released in onStop, so only a started activity
		// reacts. Errors and completion are ignored.
		activityFinishSubscription = ActivityFinishSubject.observable.subscribe(object : Observer<Boolean> {
			override fun onCompleted() {
			}

			override fun onError(e: Throwable) {
			}

			override fun onNext(b: Boolean?) {
				finish()
			}
		})
	}

	override fun onStop() {
		super.onStop()
		activityFinishSubscription.unsubscribe()
	}
}
