package si.rentatro.rheumahelper.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.preference.PreferenceManager;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;
import si.rentatro.rheumahelper.app.rxSubjects.UserTypeSubject;
import si.rentatro.rheumahelper.network.RheumaHelperClient;
import si.rentatro.rheumahelper.network.entity.AuthRequest;
import si.rentatro.rheumahelper.network.entity.AuthResponse;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;
import si.rentatro.rheumahelper.utils.LocaleUtil;
import si.rentatro.rheumahelper.utils.ThemeUtils;
import si.rentatro.rheumahelper.utils.UserUtil;

/**
 * The Application (Hilt root). Its start runs the pending migrations, applies the stored theme and
 * language, counts the launches (app_launch_counter, read by MainActivity for the review prompt)
 * and starts attribution. The statics answer what the app is running as (country, production, Test
 * Lab, Play services, medical device) and talk to the user endpoints (v4/users, v4/auth).
 */
@HiltAndroidApp
public class RheumaHelper extends Hilt_RheumaHelper {

    public static final String APP_LAUNCH_COUNTER = "app_launch_counter";
    private static final String IS_MEDICAL_DEVICE = "is_medical_device";

    @Inject
    public AppsFlyerLib appsFlyer;

    @Override
    public void onCreate() {
        super.onCreate();

        new MigrationManager(this);

        ThemeUtils.Companion.setTheme(this, null);
        if (!LocaleUtil.Companion.isFollowingSystemLanguage(this)) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(LocaleUtil.Companion.getLanguage(this)));
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt(APP_LAUNCH_COUNTER, preferences.getInt(APP_LAUNCH_COUNTER, 0) + 1).apply();

        appsFlyer.init(getString(R.string.appsflyer_dev_key), null, this);
        if (UserUtil.isDataCollectionEnabled(this) && isAppInProduction(this)) {
            appsFlyer.start(this);
        }
    }

    /**
     * The country the app runs for: the one chosen in the app, else the device's country when the
     * app supports it, else "en" (international). Lower case.
     */
    public static String getCountryIso(Context context) {
        String country = LocaleUtil.Companion.getCountry(context);
        if (!LocaleUtil.FOLLOW_SYSTEM_COUNTRY.equals(country)) {
            return country;
        }
        String systemCountry = Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
        for (kotlin.Pair<String, String> supported : LocaleUtil.Companion.getSupportedCountries(context)) {
            if (supported.getFirst().equals(systemCountry)) {
                return systemCountry;
            }
        }
        return "en";
    }

    /**
     * A release (not debuggable) build that is not running in Firebase Test Lab.
     */
    public static boolean isAppInProduction(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0
                && !isAppInTestLab(context);
    }

    /**
     * Firebase Test Lab devices carry the "firebase.test.lab" system setting.
     */
    public static boolean isAppInTestLab(Context context) {
        return "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
    }

    public static boolean isGMSAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isDeviceHuaweiWithoutGMS(Context context) {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) && !isGMSAvailable(context);
    }

    /**
     * Whether any tool of the catalogue is a medical device (stored by ToolsManager).
     */
    public static boolean isMedicalDevice(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_MEDICAL_DEVICE, false);
    }

    public static void setMedicalDevice(Context context, Boolean isMedicalDevice) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(IS_MEDICAL_DEVICE, isMedicalDevice)
                .apply();
    }

    /**
     * GET v4/users: stores the returned user, identifies it at the analytics services and tells
     * the user type subscribers.
     */
    public static void updateUserInfo(Context context, String accessToken) {
        Context appContext = context.getApplicationContext();
        RheumaHelperClient.getRheumaHelperApiClient(appContext).getUserInfo(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    UserUtil.setUser(appContext, user);
                    AnalyticsUtil.getInstance(appContext).identifyWith(user);
                    UserTypeSubject.getInstance(appContext).userTypeUpdated(UserUtil.getUserType(appContext));
                }, CrashAnalytics::logException);
    }

    /**
     * POST v4/auth: on success the access token and the user are stored (and the user identified)
     * before the response reaches the subscriber, on the main thread.
     */
    public static Observable<AuthResponse> authenticateUser(Context context, AuthRequest authRequest) {
        Context appContext = context.getApplicationContext();
        return RheumaHelperClient.getRheumaHelperApiClient(appContext).auth(authRequest)
                .subscribeOn(Schedulers.io())
                .doOnNext(authResponse -> {
                    if (!TextUtils.isEmpty(authResponse.getAccessToken())) {
                        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                                .putString(UserUtil.KEY_ACCESS_TOKEN, authResponse.getAccessToken())
                                .commit();
                    }
                    UserUtil.setUser(appContext, authResponse.getUser());
                    AnalyticsUtil.getInstance(appContext).identifyWith(authResponse.getUser());
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
