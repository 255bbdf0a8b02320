/*
 * Holds the data-binding adapters for the registration screens and several other layouts.
 * Generated binding code calls each @JvmStatic function by the attribute names in its
 * @BindingAdapter annotation. The name, licence-number and password adapters attach a TextWatcher
 * that writes the typed text into the shared registration model. The watcher marks the field valid
 * when the trimmed text is not blank and notifies BR.buttonState, which drives setButtonState; a
 * focus listener shows a required-field error when focus leaves an empty field. Email input goes
 * from setEmail to checkEmail (format) to verifyUniqueEmail (an asynchronous server check) and
 * reports back through EmailValidation. The remaining adapters handle images, ad banners with
 * analytics, a login link, a looping pulse animation, rounded corners and layout height.
 */
package si.rentatro.rheumahelper.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import androidx.core.content.ContextCompat

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.textfield.TextInputLayout

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.HashMap
import java.util.regex.Pattern

import retrofit2.HttpException

import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.LoginActivity
import si.rentatro.rheumahelper.data.model.RegistrationModel
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.Ad
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.ViewUtil
import si.rentatro.rheumahelper.utils.WebUtil
import si.rentatro.rheumahelper.viewModel.EmailValidation
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel1
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners

object BindingAdapters {

    const val EMAIL_VALIDATION = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+\\s*"

    @JvmStatic
    @BindingAdapter("srcVector")
    fun setSrcVector(view: ImageView, vectorId: Int) {
        // The value is passed straight to setImageResource, so any drawable resource id works
        // here, not only a vector.
        view.setImageResource(vectorId)
    }

    /**
     * Takes two objects: the model that stores the user's name and its error state, and the
     * observable that owns BR.buttonState. Both attributes must be set in the layout for this
     * adapter to run.
     */
    @JvmStatic
    @BindingAdapter("registrationModel", "registrationViewModel")
    fun setUsername(inputLayout: TextInputLayout, registrationModel: RegistrationModel, registrationViewModel: BaseObservable) {

        // only on Android 8 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) inputLayout.editText!!.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

        val context = inputLayout.context

        // When the adapter runs, it shows again any name error the model already holds, so the
        // message survives rebinding without further input.
        if (!registrationModel.validName && !registrationModel.nameErrorMessage.isNullOrEmpty()) {
            inputLayout.error = registrationModel.nameErrorMessage
        }
        // This watcher fires after every edit, including text set from code. It keeps the model in
        // step with the field as the user types, not only on focus loss.
        inputLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Clearing both the stored message and the displayed error hides the
                // required-field error as soon as the user types.
                registrationModel.nameErrorMessage = null
                inputLayout.error = null
                val text = s.toString()
                // This is a hand-written trim of characters <= ' ' at both ends. start moves past
                // leading blanks, then end moves back over trailing blanks. For "  ab " (length
                // 5), start stops at 2 and end stops at 3, giving "ab". For empty or all-blank
                // text, the range is empty.
                val startLength: Int = text.length - 1
                var start = 0
                var end = startLength
                var startCheck = false
                while (start <= end) {
                    val value = if (startCheck) end else start
                    val match = text[value] <= ' '
                    if (!startCheck) {
                        if (match) {
                            start++
                        } else {
                            startCheck = true
                        }
                    } else {
                        if (match) {
                            end--
                        } else {
                            break
                        }
                    }
                }

                // Only the validity check uses the trimmed text. The name saved on the line below
                // keeps any surrounding spaces.
                registrationModel.validName = !TextUtils.isEmpty(text.subSequence(start, end + 1).toString())
                registrationModel.user.name = text
                // This makes the binding re-evaluate buttonState, which reaches setButtonState
                // through the layout.
                registrationViewModel.notifyPropertyChanged(BR.buttonState)
            }
        })
        // Assigning the listener replaces any focus listener set earlier on this EditText. The
        // watcher above, by contrast, is added alongside others.
        inputLayout.editText!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            /*
             * When focus is lost check that the text field has valid values.
             */
            if (hasFocus) {
                // On gaining focus the error is hidden; the field is only judged again when focus
                // leaves.
                registrationModel.nameErrorMessage = null
                inputLayout.error = null
            } else {
                val name = inputLayout.editText!!.text
                // This is the same trim as in the watcher, applied to the field's current text at
                // the moment focus is lost.
                val startLength: Int = name.length - 1
                var start = 0
                var end = startLength
                var startCheck = false
                while (start <= end) {
                    val value = if (startCheck) end else start
                    val match = name[value] <= ' '
                    if (!startCheck) {
                        if (match) {
                            start++
                        } else {
                            startCheck = true
                        }
                    } else {
                        if (match) {
                            end--
                        } else {
                            break
                        }
                    }
                }

                // A blank field stores the required-field message in the model, so the restore
                // check at the top of the adapter can show it again later.
                if (TextUtils.isEmpty(name.subSequence(start, end + 1).toString())) {
                    registrationModel.nameErrorMessage = context.getString(R.string.required_field)
                    inputLayout.error = registrationModel.nameErrorMessage
                } else {
                    registrationModel.nameErrorMessage = null
                    inputLayout.error = null
                }


            }
        }
    }

    /**
     * This follows the same flow as setUsername. It writes to validMdLicenseNumber,
     * mdLicenseNumberErrorMessage and user.licenseNumber instead of the name fields.
     */
    @JvmStatic
    @BindingAdapter("doctorID_registrationModel", "doctorID_registrationViewModel")
    fun setDoctorIDNumber(inputLayout: TextInputLayout, registrationModel: RegistrationModel, registrationViewModel: BaseObservable) {

        // only on Android 8 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) inputLayout.editText!!.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

        val context = inputLayout.context

        // Any licence-number error already recorded in the model is shown again when the binding
        // runs.
        if (!registrationModel.validMdLicenseNumber && !registrationModel.mdLicenseNumberErrorMessage.isNullOrEmpty()) {
            inputLayout.error = registrationModel.mdLicenseNumberErrorMessage
        }
        inputLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                registrationModel.mdLicenseNumberErrorMessage = null
                inputLayout.error = null
                val text = s.toString()
                // This trims characters <= ' ' from both ends. For example, " 123 " becomes "123",
                // and a field of spaces counts as empty.
                val startLength: Int = text.length - 1
                var start = 0
                var end = startLength
                var startCheck = false
                while (start <= end) {
                    val value = if (startCheck) end else start
                    val match = text[value] <= ' '
                    if (!startCheck) {
                        if (match) {
                            start++
                        } else {
                            startCheck = true
                        }
                    } else {
                        if (match) {
                            end--
                        } else {
                            break
                        }
                    }
                }

                registrationModel.validMdLicenseNumber = !TextUtils.isEmpty(text.subSequence(start, end + 1).toString())
                // The untrimmed text is stored, while validity is based on the trimmed text.
                registrationModel.user.licenseNumber = text
                registrationViewModel.notifyPropertyChanged(BR.buttonState)
            }
        })
        inputLayout.editText!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            /*
             * When focus is lost check that the text field has valid values.
             */
            if (hasFocus) {
                registrationModel.mdLicenseNumberErrorMessage = null
                inputLayout.error = null
            } else {
                val name = inputLayout.editText!!.text
                // The focus-loss check repeats the trim so that a field of only spaces gets the
                // required-field error.
                val startLength: Int = name.length - 1
                var start = 0
                var end = startLength
                var startCheck = false
                while (start <= end) {
                    val value = if (startCheck) end else start
                    val match = name[value] <= ' '
                    if (!startCheck) {
                        if (match) {
                            start++
                        } else {
                            startCheck = true
                        }
                    } else {
                        if (match) {
                            end--
                        } else {
                            break
                        }
                    }
                }

                if (TextUtils.isEmpty(name.subSequence(start, end + 1).toString())) {
                    registrationModel.mdLicenseNumberErrorMessage = context.getString(R.string.required_field)
                    inputLayout.error = registrationModel.mdLicenseNumberErrorMessage
                } else {
                    registrationModel.mdLicenseNumberErrorMessage = null
                    inputLayout.error = null
                }
            }
        }
    }

    /**
     * Email validation state lives in EmailValidation, not in RegistrationModel. Unlike the other
     * text fields, a non-blank email is also checked for format and then checked against the
     * server.
     */
    @JvmStatic
    @BindingAdapter("emailEditText")
    fun setEmail(inputLayout: TextInputLayout, validation: EmailValidation) {

        // only on Android 8 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) inputLayout.editText!!.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

        val context = inputLayout.context

        // On rebinding with a stored error, a non-empty field is checked again through checkEmail,
        // which may start a network request, rather than showing a possibly stale message. An
        // empty field just shows the stored message.
        if (!validation.isEmailValid && !validation.emailErrorMessage.isNullOrEmpty()) {
            if (!inputLayout.editText!!.text.isNullOrEmpty()) checkEmail(inputLayout, validation)
            else inputLayout.error = validation.emailErrorMessage
        }
        inputLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Hide error if it was shown
                validation.emailErrorMessage = ""
                inputLayout.error = null
                // Any edit resets isEmailValid to false, so an address verified earlier stops
                // counting as valid once it changes. The raw text then goes to updateEmail, and
                // the progress bar is refreshed.
                validation.isEmailValid = false
                validation.updateEmail(s.toString())
                validation.updateEmailProgressBar()
            }
        })
        inputLayout.editText!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            /*
             * When focus is lost check that the text field has valid values.
             */
            if (hasFocus) {
                //Hide error when gaining focus, because it will be checked when user leaves the field.
                validation.emailErrorMessage = ""
                // Gaining focus only hides the error; the stored message was already set to an
                // empty string on the line above.
                inputLayout.error = null
            } else {
                val email = inputLayout.editText!!.text
                // This trim matches the one in checkEmail, so the value compared below is the same
                // one that would be validated.
                val startLength: Int = email.length - 1
                var start = 0
                var end = startLength
                var startCheck = false
                while (start <= end) {
                    val value = if (startCheck) end else start
                    val match = email[value] <= ' '
                    if (!startCheck) {
                        if (match) {
                            start++
                        } else {
                            startCheck = true
                        }
                    } else {
                        if (match) {
                            end--
                        } else {
                            break
                        }
                    }
                }
                val s = email.subSequence(start, end + 1).toString()

                // A blank field gets the required-field error locally; no format or server check
                // runs.
                if (TextUtils.isEmpty(s)) {
                    validation.emailErrorMessage = context.getString(R.string.required_field)
                    inputLayout.error = validation.emailErrorMessage
                } else if (validation.currentEmail != s) {
                    checkEmail(inputLayout, validation)
                }
            }
        }
    }

    /**
     * Here the model is reached through viewModel.model, and the adapter also needs the view
     * model's activity and validateFieldsAndContinue for the keyboard Done action.
     */
    @JvmStatic
    @BindingAdapter("passwordEditText")
    fun setPassword(inputLayout: TextInputLayout, viewModel: RegistrationViewModel1) {

        // only on Android 8 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) inputLayout.editText!!.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

        // Any stored password error is shown again when the adapter runs.
        if (!viewModel.model.validPassword && !viewModel.model.passwordErrorMessage.isNullOrEmpty()) {
            inputLayout.error = viewModel.model.passwordErrorMessage
        }

        inputLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                viewModel.model.passwordErrorMessage = null
                inputLayout.error = null
                val text = s.toString()
                // The same both-ends trim is used here, so a password of only spaces is treated as
                // empty, for example "   " gives an empty range.
                val startLength: Int = text.length - 1
                var start = 0
                var end = startLength
                var startCheck = false
                while (start <= end) {
                    val value = if (startCheck) end else start
                    val match = text[value] <= ' '
                    if (!startCheck) {
                        if (match) {
                            start++
                        } else {
                            startCheck = true
                        }
                    } else {
                        if (match) {
                            end--
                        } else {
                            break
                        }
                    }
                }

                viewModel.model.validPassword = !TextUtils.isEmpty(text.subSequence(start, end + 1).toString())
                // The password is saved exactly as typed, with leading and trailing spaces kept.
                viewModel.model.user.password = text
                viewModel.notifyPropertyChanged(BR.buttonState)
            }
        })
        inputLayout.editText!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            /*
             * When focus is lost check that the text field has valid values.
             */
            val context = inputLayout.context
            if (hasFocus) {
                viewModel.model.passwordErrorMessage = null
                inputLayout.error = null
            } else {
                val password = inputLayout.editText!!.text
                val startLength: Int = password.length - 1
                var start = 0
                var end = startLength
                var startCheck = false
                while (start <= end) {
                    val value = if (startCheck) end else start
                    val match = password[value] <= ' '
                    if (!startCheck) {
                        if (match) {
                            start++
                        } else {
                            startCheck = true
                        }
                    } else {
                        if (match) {
                            end--
                        } else {
                            break
                        }
                    }
                }

                // A blank password stores and shows the required-field message; a non-blank one
                // clears both.
                if (TextUtils.isEmpty(password.subSequence(start, end + 1).toString())) {
                    viewModel.model.passwordErrorMessage = context.getString(R.string.required_field)
                    inputLayout.error = context.getString(R.string.required_field)
                } else {
                    viewModel.model.passwordErrorMessage = null
                    inputLayout.error = null
                }
            }
        }

        // This handles the keyboard action button on the password field, which is used as the
        // form's submit step.
        inputLayout.editText!!.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            // Only IME_ACTION_DONE is handled. Other actions return false and keep the default
            // editor behaviour.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // this will clear focus and call focus changed listener where the field is validated
                inputLayout.editText!!.clearFocus()

                // closing keyboard
                ViewUtil.closeSoftKeyboard(inputLayout, viewModel.activity)
                // This runs after clearFocus, so the focus listener has already run its blank
                // check and set or cleared the password error.
                viewModel.validateFieldsAndContinue()
                handled = true
            }
            // Returning true tells the EditText that the Done action was consumed.
            handled
        }
    }

    /**
     * Called from setEmail both on rebinding and on focus loss. It always reads the live field
     * text, not the value held in EmailValidation.
     */
    fun checkEmail(inputLayout: TextInputLayout, validation: EmailValidation) {
        val context = inputLayout.context

        // The trim loop below strips characters <= ' ' from both ends, the same rule as trim { it
        // <= ' ' } in verifyUniqueEmail.
        val email = inputLayout.editText!!.text
        val startLength: Int = email.length - 1
        var start = 0
        var end = startLength
        var startCheck = false
        while (start <= end) {
            val value = if (startCheck) end else start
            val match = email[value] <= ' '
            if (!startCheck) {
                if (match) {
                    start++
                } else {
                    startCheck = true
                }
            } else {
                if (match) {
                    end--
                } else {
                    break
                }
            }
        }
        val correctEmail = email.subSequence(start, end + 1).toString()

        // The pattern is compiled again on every call.
        val pattern = Pattern.compile(EMAIL_VALIDATION)
        // Only a format match leads to the server uniqueness check. A mismatch sets invalid_email
        // in both the validation object and the field.
        if (pattern.matcher(correctEmail).matches()) {
            verifyUniqueEmail(inputLayout, validation)
        } else {
            validation.emailErrorMessage = context.getString(R.string.invalid_email)
            inputLayout.error = validation.emailErrorMessage
        }
    }

    /**
     * Sends the trimmed email to the server and turns the outcome into EmailValidation flags and a
     * field error. isVerifyingEmail stays true until one of the callbacks runs.
     */
    private fun verifyUniqueEmail(inputLayout: TextInputLayout, validation: EmailValidation) {
        val context = inputLayout.context
        // The request body is a single-entry map under the key "email".
        val jsonBody: MutableMap<String?, String> = HashMap()
        // The field text is sent trimmed with the same rule as checkEmail.
        jsonBody["email"] = inputLayout.editText!!.text.toString().trim { it <= ' ' }

        // mark that the email is being verified
        validation.isVerifyingEmail = true
        // This refreshes the progress bar so the pending state shows before the request starts.
        validation.updateEmailProgressBar()

        // and check it
        RheumaHelperClient.getRheumaHelperApiClient(context).checkMail(jsonBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Map<String?, Boolean>>() {
                // Any emitted value counts as success, because the map's contents are not read.
                // The field error is cleared and the email is marked valid before onEmailValidated
                // is called.
                override fun onNext(booleanMap: Map<String?, Boolean>) {
                    inputLayout.error = null
                    validation.isEmailValid = true
                    validation.isVerifyingEmail = false

                    // inform viewModel that email has been validated
                    validation.onEmailValidated()
                    // This runs after isVerifyingEmail becomes false, so the progress bar reflects
                    // the finished check.
                    validation.updateEmailProgressBar()
                }

                override fun onCompleted() {}
                override fun onError(throwable: Throwable) {
                    // An HTTP error response is shown as user_exists. Other failures are split by
                    // WebUtil.isConnected into unspecified_error when connected and no_connection
                    // when offline.
                    if (throwable is HttpException) {
                        inputLayout.error = context.getString(R.string.user_exists)
                    } else if (WebUtil.isConnected(context)) {
                        inputLayout.error = context.getString(R.string.unspecified_error)
                    } else {
                        inputLayout.error = context.getString(R.string.no_connection)
                    }
                    // Only the displayed error is set on failure; validation.emailErrorMessage is
                    // left unchanged by this callback.
                    validation.isEmailValid = false
                    validation.isVerifyingEmail = false
                    validation.updateEmailProgressBar()
                }
            })
    }

    @JvmStatic
    @BindingAdapter("app:errorText")
    fun setErrorMessage(textInputLayout: TextInputLayout, errorMessage: String?) {
        // Passing null removes the error shown on the layout.
        textInputLayout.error = errorMessage
    }

    @JvmStatic
    @BindingAdapter("adBanner")
    fun loadAdBanner(image: ImageView, ad: Ad?) {
        val context = image.context

        // prepare analyticsMap for every analytics event
        val analyticsMap = HashMap<String, String>()
        if (ad != null) {
            // fit() resizes the image to the ImageView's measured bounds, so Picasso waits until
            // the view has been laid out.
            val imageLoader = Picasso.get()
            val request = imageLoader.load(Uri.parse(ad.imageUrl))
            // placeholder image
            request.placeholder(R.drawable.ad_banner_placeholder)
            request.fit()
            request.into(image, object : Callback {
                override fun onSuccess() {}
                // The first failure triggers one more load of the same URL with an error drawable.
                // Its callback is null, so a second failure just leaves ic_default_banner shown.
                override fun onError(e: Exception) {
                    val retryRequest = Picasso.get().load(ad.imageUrl)
                    // placeholder image and image shown on error
                    retryRequest.placeholder(R.drawable.ad_banner_placeholder)
                    retryRequest.error(R.drawable.ic_default_banner)
                    retryRequest.into(image, null)
                }
            })
            // The analytics keys come from string resources, and the ad id is sent as text. The
            // from field is added only when it is non-empty.
            analyticsMap[context.getString(R.string.f_id)] = ad.id.toString()
            analyticsMap[context.getString(R.string.f_title)] = ad.title
            analyticsMap[context.getString(R.string.f_ad_type)] = context.getString(R.string.f_ad_newsfeed)
            if (!TextUtils.isEmpty(ad.from)) analyticsMap[context.getString(R.string.f_from)] = ad.from as String
        } else {
            // With no ad, the default banner is shown and the event uses id -1, the title "Demo
            // Brand" and the newsfeed ad type.
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_banner)
            )
            analyticsMap[context.getString(R.string.f_id)] = (-1).toString()
            analyticsMap[context.getString(R.string.f_title)] = "Demo Brand"
            analyticsMap[context.getString(R.string.f_ad_type)] = context.getString(R.string.f_ad_newsfeed)
            if (!TextUtils.isEmpty(null)) analyticsMap[context.getString(R.string.f_from)] = null as String
        }

        // send analytics event that ad was shown
        AnalyticsUtil.getInstance(context).sendEvent(context.getString(R.string.f_show_ad), analyticsMap)
    }

    @JvmStatic
    @BindingAdapter("loginOnClickListener")
    fun setloginOnClickListener(view: TextView, activity: Activity) {
        // The whole already_registered string becomes the link; no part of the text is left
        // unclickable.
        val activityName = activity.getString(R.string.already_registered)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // After opening LoginActivity, the current activity is finished, so going back does
            // not return to it.
            override fun onClick(v: View) {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                activity.startActivity(loginIntent)
                activity.finish()
            }
        }
        val string = SpannableStringBuilder(activityName)
        // The click span and the colour span both cover the full text, from 0 to its length.
        string.setSpan(clickableSpan, 0, activityName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        string.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.cherry)), 0, activityName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        view.setText(string, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    @BindingAdapter("pulseAnimation")
    fun setPulseAnimation(imageview: View, scaleSize: Float) {
        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
            imageview,
            PropertyValuesHolder.ofFloat("scaleX", scaleSize),
            PropertyValuesHolder.ofFloat("scaleY", scaleSize)
        )

        // One cycle takes 1200 ms of delay, then 400 ms to reach scaleSize, then 400 ms back
        // because of REVERSE with one repeat: 2000 ms in all.
        scaleDown.duration = 400
        scaleDown.repeatCount = 1
        scaleDown.repeatMode = ObjectAnimator.REVERSE
        scaleDown.startDelay = 1200
        scaleDown.interpolator = AccelerateDecelerateInterpolator()
        scaleDown.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Restarting from onAnimationEnd makes the pulse loop. startDelay applies on every
                // start, so each pulse is separated by 1200 ms.
                scaleDown.start()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleDown.start()
    }

    /**
     * Rounds the top corners, the bottom corners or both, using the rounded_corner dimension. When
     * called from Kotlin without a type, the default is BOTH.
     */
    @BindingAdapter("imageViewRoundedCorners")
    @JvmStatic
    fun imageViewRoundedCorners(
        imageView: ShapeableImageView,
        roundedCornerType: NextViewRoundedCorners = NextViewRoundedCorners.BOTH
    ) {
        val radiusDimen = imageView.getContext().getResources().getDimension(R.dimen.rounded_corner)
        val allCornersRadiusBuilder = imageView.getShapeAppearanceModel().toBuilder()
        // All corners are reset to 0 first, so a corner not selected by roundedCornerType ends up
        // square even if an earlier shape rounded it.
        allCornersRadiusBuilder.setAllCornerSizes(0.0f)
        // The enum constants are compared by identity. TOP and BOTH round the two top corners.
        if (roundedCornerType === NextViewRoundedCorners.TOP || roundedCornerType === NextViewRoundedCorners.BOTH) {
            // rounded top left corner
            allCornersRadiusBuilder.setTopLeftCorner(CornerFamily.ROUNDED, radiusDimen)
            // rounded top right corner
            allCornersRadiusBuilder.setTopRightCorner(CornerFamily.ROUNDED, radiusDimen)
        }
        // BOTTOM and BOTH round the two bottom corners; a value other than TOP, BOTTOM or BOTH
        // leaves all four corners square.
        if (roundedCornerType === NextViewRoundedCorners.BOTTOM || roundedCornerType === NextViewRoundedCorners.BOTH) {
            // rounded bottom left corner
            allCornersRadiusBuilder.setBottomLeftCorner(CornerFamily.ROUNDED, radiusDimen)
            // rounded bottom right corner
            allCornersRadiusBuilder.setBottomRightCorner(CornerFamily.ROUNDED, radiusDimen)
        }
        // Changes only take effect once the built model is set on the view.
        imageView.setShapeAppearanceModel(allCornersRadiusBuilder.build())
    }

    @JvmStatic
    @BindingAdapter("backgroundRes")
    fun setBackgroundRes(view: ImageView, imageRes: Int) {
        // This sets the image content, as srcVector does; the view's background is not changed.
        view.setImageResource(imageRes)
    }

    @JvmStatic
    @BindingAdapter("buttonState")
    fun setButtonState(view: Button, state: Boolean) {
        // The value comes from the BR.buttonState property that the field watchers notify, so the
        // button enables and disables as fields become valid.
        view.isEnabled = state
    }

    @JvmStatic
    @BindingAdapter("layout_height")
    fun setLayoutHeight(view: View, height: Int) {
        // The height is applied as a raw value in pixels, and layout constants such as -1 for
        // MATCH_PARENT pass through unchanged. The view must already have layout params.
        val params = view.layoutParams
        params.height = height
        // Assigning the params back is what triggers a new layout pass; changing params.height
        // alone does not.
        view.layoutParams = params
    }
}
