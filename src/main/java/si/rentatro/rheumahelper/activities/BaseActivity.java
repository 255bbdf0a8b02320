/*
 * Base activity that keeps an app-wide session through two timestamps in the default shared
 * preferences and runs session-start work when that session has lapsed. onStart checks
 * hasSessionExpired before it records the new start time, and onStop records the stop time, so
 * every activity that extends this class shares one clock. When a session has lapsed,
 * onSessionExpired sends device and launch analytics, refreshes or re-identifies the user, may
 * open the email consent screen, and checks for ad updates. It also offers a one-time notification
 * permission request and flushes Mixpanel on destroy.
 */
package si.rentatro.rheumahelper.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.activities.interfaces.ISessionExpired;
import si.rentatro.rheumahelper.app.RheumaHelper;
import si.rentatro.rheumahelper.app.analytics.MixpanelAnalytics;
import si.rentatro.rheumahelper.data.model.AdModel;
import si.rentatro.rheumahelper.network.entity.User;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;
import si.rentatro.rheumahelper.utils.ThemeUtils;
import si.rentatro.rheumahelper.utils.UserUtil;
import si.rentatro.rheumahelper.utils.WebUtil;

public class BaseActivity extends Hilt_BaseActivity implements ISessionExpired {

    /**
     * Preference keys holding the wall-clock millis of the latest onStart and onStop of any
     * activity extending this class; hasSessionExpired reads both and clearSession removes both.
     */
    public static final String ACTIVITY_ONSTART_TIME = "activity_onstart_time";
    public static final String ACTIVITY_ONSTOP_TIME = "activity_onstop_time";
    /**
     * Stored as true after the first pass through the prompt logic, whether or not a request was
     * actually shown, so later calls skip it.
     */
    private static final String NOTIFICATION_PERMISSION_POPUP_SHOWN = "notification_permission_popup_shown";
    /**
     * Pending flag read in onSessionExpired; it stays true until the consent screen is actually
     * launched.
     */
    public static final String SHOULD_ASK_FOR_EMAIL_CONSENT = "should_ask_for_email_consent";
    /**
     * Assigned in onCreate; askForNotificationPermission, clearSession and hasSessionExpired use
     * it without a null check, so they must run after onCreate.
     */
    SharedPreferences preferences;

    /**
     * Filled by Dagger through BaseActivity_MembersInjector when the activity context becomes
     * available, before the body of onCreate runs; it must stay non-private for that direct field
     * write.
     */
    public AnalyticsUtil analyticsUtil;

    /**
     * Acts only while notifications are disabled and the shown flag is unset. On SDK 33 and above
     * it requests POST_NOTIFICATIONS with request code 1 if that permission is denied; below 33
     * nothing is requested, yet the flag is still stored.
     */
    public void askForNotificationPermission() {
        // Asking for permission is only neccessary for Android 13 and up
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (!preferences.getBoolean(NOTIFICATION_PERMISSION_POPUP_SHOWN, false)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                        // Permission not granted
                        ActivityCompat.requestPermissions(
                                this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                1);
                    }
                }
                // Make sure question is asked only once
                preferences.edit().putBoolean(NOTIFICATION_PERMISSION_POPUP_SHOWN, true).commit();
            }
        }
    }

    /**
     * Removing both keys makes hasSessionExpired read 0 for each, so now minus 0 far exceeds 60000
     * and the next onStart runs onSessionExpired.
     */
    @Override
    public void clearSession() {
        // Simulate inactivity
        preferences.edit()
                .remove(ACTIVITY_ONSTART_TIME)
                .remove(ACTIVITY_ONSTOP_TIME)
                .commit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public boolean hasSessionExpired() {
        // Example: start at 0 s and stop at 10 s; a check at 50 s gives 50000 and 40000, so not
        // expired; a check at 75 s gives 75000 and 65000, both above 60000, so expired. On a first
        // run both keys default to 0 and the result is true.
        long now = System.currentTimeMillis();
        long activityOnStart = preferences.getLong(ACTIVITY_ONSTART_TIME, 0);
        long activityOnStop = preferences.getLong(ACTIVITY_ONSTOP_TIME, 0);

        long timeOnStart = now - activityOnStart;
        long timeOnStop = now - activityOnStop;

        // Session expires after more than a minute since both the last start and the last stop
        return timeOnStart > 60000L && timeOnStop > 60000L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public void onDestroy() {
        // Pushes queued Mixpanel events before the activity is torn down.
        MixpanelAnalytics.Companion.getMixpanelAPI(this).flush();
        super.onDestroy();
    }

    @Override
    public void onSessionExpired() {
        sendSessionStartAnalytics();

        // With a stored access token the user info is refreshed via RheumaHelper; with an empty or
        // missing token the locally stored user is identified to analytics instead.
        String accessToken = UserUtil.getAccessToken(this);
        if (!TextUtils.isEmpty(accessToken))
            RheumaHelper.updateUserInfo(this, accessToken);
        else{
            User user = UserUtil.getUser(this);
            analyticsUtil.identifyWith(user);
        }

        // If we have pending request for the email consent, ask it on session restart
        if (preferences.getBoolean(SHOULD_ASK_FOR_EMAIL_CONSENT, false)) {
            // The consent screen opens only when UserUtil.isLoginRequired is true; otherwise the
            // flag stays set and is checked again on the next expired session.
            if (UserUtil.isLoginRequired(this)) {
                Intent i = new Intent(this, EmailConsentActivity.class);
                startActivity(i);

                // commit writes synchronously, unlike the apply calls in onStart and onStop.
                preferences.edit().putBoolean(SHOULD_ASK_FOR_EMAIL_CONSENT, false).commit();
            }
        }

        AdModel.INSTANCE.checkForUpdates(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // This check must come before the new start time is written below; otherwise timeOnStart
        // would be near zero and a session could never expire.
        if (hasSessionExpired()) {
            onSessionExpired();
        }

        if (preferences != null) {
            // apply writes to disk asynchronously, but the new value is visible to the next read
            // at once.
            preferences
                    .edit()
                    .putLong(ACTIVITY_ONSTART_TIME, System.currentTimeMillis())
                    .apply();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (preferences != null) {
            preferences
                    .edit()
                    .putLong(ACTIVITY_ONSTOP_TIME, System.currentTimeMillis())
                    .apply();
        }
    }

    /**
     * Builds a map of display, locale, network and store settings keyed by string resources and
     * sends it as one event, then sends the launch event. Only in production is the launch event
     * also logged to Firebase, with spaces replaced by hyphens (a name "a b" becomes "a-b") and no
     * parameters.
     */
    public void sendSessionStartAnalytics() {
        HashMap<String, String> systemSettingsParams = new HashMap<>();
        systemSettingsParams.put(getString(R.string.f_dark_mode), String.valueOf(ThemeUtils.Companion.isDarkMode(this)));
        systemSettingsParams.put(getString(R.string.f_font_scale), String.valueOf(getResources().getConfiguration().fontScale));
        systemSettingsParams.put(getString(R.string.f_display_density), String.valueOf(getResources().getConfiguration().densityDpi));
        systemSettingsParams.put(getString(R.string.f_display_density), String.valueOf(getResources().getConfiguration().densityDpi));
        // Both this and the next entry read index 0, the first locale of the default list.
        systemSettingsParams.put(getString(R.string.f_locale), LocaleListCompat.getDefault().get(0).toString());
        systemSettingsParams.put(getString(R.string.f_language), LocaleListCompat.getDefault().get(0).getDisplayLanguage());
        systemSettingsParams.put(getString(R.string.f_data_connection), String.valueOf(WebUtil.isNetworkAvailable(this)));
        systemSettingsParams.put(getString(R.string.f_from_huawei_appgallery), String.valueOf(RheumaHelper.isDeviceHuaweiWithoutGMS(this)));
        analyticsUtil.sendEvent(getString(R.string.f_system_settings), systemSettingsParams);
        analyticsUtil.sendEvent(getString(R.string.f_app_launch));

        if (RheumaHelper.isAppInProduction(this)) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            String eventName = getString(R.string.f_app_launch).replace(" ", "-");
            Bundle eventParams = new Bundle();
            firebaseAnalytics.logEvent(eventName, eventParams);
        }
    }
}
