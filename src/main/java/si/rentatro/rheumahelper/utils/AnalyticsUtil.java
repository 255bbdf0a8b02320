/*
 * Sends analytics events, user identification and event timing to a fixed list of services, and
 * sends exceptions to CrashAnalytics. Every path except logException first checks
 * isAnalyticsEnabled, which needs the data_collection preference (default true) and a production
 * app; otherwise nothing is sent. One shared instance comes from getInstance, and its constructor
 * identifies the user stored at that moment. All send methods funnel into the four-argument
 * sendEvent or into identify, and each holds the instance lock while it loops over the services.
 */
package si.rentatro.rheumahelper.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.library.app.analytics.IToolsAnalyticsManager;
import com.tools.library.data.model.ResultBarModel;
import com.tools.library.viewModel.tool.AbstractToolViewModel2;

import androidx.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.RheumaHelper;
import si.rentatro.rheumahelper.app.analytics.Analytics;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;
import si.rentatro.rheumahelper.app.analytics.MixpanelAnalytics;
import si.rentatro.rheumahelper.network.entity.User;

public class AnalyticsUtil implements Analytics, IToolsAnalyticsManager {

    /**
     * Built once in the constructor and unmodifiable, so adding a service means adding it to the
     * asList call.
     */
    private final List<? extends Analytics> ANALYTICS;
    @NonNull
    private final Context context;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    @Nullable
    private static volatile AnalyticsUtil ourInstance;

    public AnalyticsUtil(@NonNull Context context) {
        //analytic services
        this.context = context;
        ANALYTICS = Collections.unmodifiableList(Arrays.asList(
                new MixpanelAnalytics(context)
        ));

        /*
         * If user is logged in at creation, identify them at all services
         */
        User user = UserUtil.getUser(context);
        // Safe when no user is stored, since identifyWith does nothing for null; if analytics is
        // disabled at creation, identify drops the data and it is not sent later on its own.
        identifyWith(user);
    }

    @NonNull
    public static AnalyticsUtil getInstance(@NonNull Context context) {
        // Reads the volatile field once, and locks only while the first instance is created. The
        // context from that first call is kept for the singleton's whole life, and later contexts
        // are ignored.
        AnalyticsUtil instance = ourInstance;
        if (instance == null) {
            synchronized (AnalyticsUtil.class) {
                instance = ourInstance;
                if (instance == null) {
                    ourInstance = instance = new AnalyticsUtil(context);
                }
            }
        }
        return instance;
    }

    public static boolean isAnalyticsEnabled(@NonNull Context context) {
        // Checked on every call, so turning the preference off stops sending at once, with no need
        // to rebuild the instance.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("data_collection", true)
                && RheumaHelper.isAppInProduction(context);
    }

    @Override
    public void identify(@NonNull HashMap<String, String> valueKeys) {
        synchronized (this) {
            if (isAnalyticsEnabled(context)) {
                for (Analytics analytics : ANALYTICS) {
                    analytics.identify(valueKeys);
                }
            }
        }
    }

    /**
     * Identify the user to all analytic clients with the titled user data.
     */
    public void identifyWith(@Nullable User user) {
        // Java monitors are reentrant, so the nested synchronized in identify does not deadlock.
        synchronized (this) {
            if (user != null) {
                HashMap<String, String> valueKeys = new HashMap<>();

                // The literal text "null" counts as missing. A missing title is sent as
                // UNREGISTERED, while missing specialization keys are simply left out.
                String value = user.getInternationalTitle();
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    valueKeys.put(context.getString(R.string.f_title), value);
                } else {
                    valueKeys.put(context.getString(R.string.f_title), "UNREGISTERED");
                }

                value = user.getSpecializationKey();
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    valueKeys.put(context.getString(R.string.f_specialization), value);
                }

                value = user.getSubspecializationKey();
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    valueKeys.put(context.getString(R.string.f_subspecialization), value);
                }

                // A null Boolean becomes the text "null" and is dropped, while a primitive boolean
                // always gives "true" or "false" and is kept.
                value = String.valueOf(user.isVerified());
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    valueKeys.put(context.getString(R.string.f_verified), value);
                }

                identify(valueKeys);
            }
        }
    }

    @Override
    public void logException(@NonNull Throwable throwable) {
        // Not gated by isAnalyticsEnabled, so crashes are logged even when data collection is off.
        CrashAnalytics.logException(throwable);
    }

    @Override
    public void logToolState(@NonNull String toolName, @NonNull AbstractToolViewModel2<?> viewModel, String from) {
        String answers = viewModel.getModel().getAnswersString();
        Double finalScore = viewModel.getModel().getScore();
        ResultBarModel resultModel = viewModel.getResultBarModel();
        // Falls back to an empty string when the tool shows no result bar.
        String resultId = resultModel != null ? resultModel.getId() : "";
        // Tools with no answers yet send no event at all.
        if (!TextUtils.isEmpty(answers)) {
            HashMap<String, String> valueKeys = new HashMap<>();
            valueKeys.put(context.getString(R.string.f_tool_id), toolName);
            valueKeys.put(context.getString(R.string.f_app_id), WebUtil.getAppID(context));
            valueKeys.put(context.getString(R.string.f_answers), answers);
            valueKeys.put(context.getString(R.string.f_from), from);
            String resultScore = "";
            if (finalScore != null) {
                // Whole scores lose the decimal part: 7.0 is sent as "7" and 7.5 as "7.5", and a
                // null score is sent as "".
                resultScore = finalScore % 1 == 0 ?
                        Integer.toString(finalScore.intValue())
                        : Double.toString(finalScore);
            }
            valueKeys.put(context.getString(R.string.f_result), resultScore);
            valueKeys.put(context.getString(R.string.f_result_id), resultId);
            valueKeys.toString();
            // Goes through the two-argument overload, so it is sent with authorizedRequest false.
            sendEvent(context.getString(R.string.f_tool_result), valueKeys);
        }
    }

    /**
     * Sends an event without extra information.
     */
    @Override
    public void sendEvent(@NonNull String action) {
        // Defaults to authorizedRequest false and no properties.
        sendEvent(action, false, null);
    }

    /**
     * Trigger timing an event at all analytic clients.
     *
     * @param action name of the event you want to time
     */
    @Override
    public void startTimingEvent(@NonNull String action) {
        synchronized (this) {
            if (isAnalyticsEnabled(context)) {
                for (Analytics analytics : ANALYTICS) {
                    analytics.startTimingEvent(action);
                }
            }
        }
    }

    /**
     * Sends an event with the given flag and no extra information.
     */
    @Override
    public void sendEvent(@NonNull String action, boolean authorizedRequest) {
        sendEvent(action, authorizedRequest, null);
    }

    /**
     * Sends an event with it's action and extra information.
     */
    @Override
    public void sendEvent(@NonNull String action, @Nullable HashMap<String, String> valueKeys) {
        sendEvent(action, false, valueKeys);
    }

    /**
     * Sends an event with it's action, the given flag and some extra information to all analytic clients.
     */
    @Override
    public void sendEvent(@NonNull String action, boolean authorizedRequest, @Nullable HashMap<String, String>
            valueKeys) {
        // Every sendEvent overload ends here, so this is the single place where gating and fan-out
        // happen.
        synchronized (this) {
            if (isAnalyticsEnabled(context)) {
                for (Analytics analytics : ANALYTICS) {
                    analytics.sendEvent(action, authorizedRequest, valueKeys);
                }
            }
        }
    }
}
