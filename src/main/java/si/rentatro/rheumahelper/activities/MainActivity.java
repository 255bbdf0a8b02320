/*
 * Hosts the app's four bottom-navigation screens as fragments that stay attached and are swapped
 * by hiding and showing them, and routes deep links either to those screens or to other
 * activities. onCreate builds the fragments, may start immediate registration and subscribes to
 * AppsFlyer deep links. onResume and onNewIntent take a deep link from the intent through
 * getDeepLinkUri and pass it to executeDeeplinkAction. Shared preferences hold the launch,
 * registration-prompt and review flags. These flags decide whether the registration screen appears
 * and whether the in-app review prompt runs as two chained Play review tasks.
 */
package si.rentatro.rheumahelper.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.ToolsManager;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;
import si.rentatro.rheumahelper.app.analytics.InstallReferrerListener;
import si.rentatro.rheumahelper.fragments.ClassificationsFragment;
import si.rentatro.rheumahelper.fragments.DiseaseActivitiesFragment;
import si.rentatro.rheumahelper.fragments.NewsFragment;
import si.rentatro.rheumahelper.fragments.SettingsFragment;
import si.rentatro.rheumahelper.network.entity.Tool;
import si.rentatro.rheumahelper.utils.UserUtil;
import si.rentatro.rheumahelper.utils.WebUtil;
import si.rentatro.rheumahelper.utils.WebViewLocaleHelper;

public class MainActivity extends Hilt_MainActivity {
    /**
     * Key under which onSaveInstanceState stores the active fragment's tag, which is the string
     * form of its menu item id; initFragments parses it back.
     */
    private static final String CURRENT_FRAGMENT_ID = "current_fragment_id";
    /**
     * Preference flag read with a default of true, so a missing value counts as first launch;
     * logFirstLaunch writes false.
     */
    public static final String FIRST_LAUNCH = "first_launch";
    /**
     * Preference flag that, once true, stops setupUI from requesting the review prompt again.
     */
    public static final String RATE_US_POPUP_SHOWN_AFTER_15 = "rate_us_popup_shown_after_15";
    public static final String RATE_US_POPUP_SHOWN_AFTER_15_DID_REVIEW = "rate_us_popup_shown_after_15_did_review";
    public static final String DEEPLINK_INTERNAL = "deeplink_internal";
    /**
     * Preference key for the time, in epoch milliseconds, of the last immediate-registration
     * prompt; 0 means nothing is stored yet.
     */
    private static final String REGISTRATION_ATTEMPT_TIMESTAMP = "registration_attempt_timestamp";

    @Inject public ToolsManager toolManager;

    @Inject public AppsFlyerLib appsFlyer;

    /**
     * Deep links handled from onResume may finish the activity once a tool chain completes.
     * onNewIntent clears this flag, so links that reach an already running activity keep it open.
     */
    private boolean shouldFinishActivity = true;
    /**
     * Set when onCreate sent the user to immediate registration, and onResume then skips deep
     * links and the notification permission request. Only onCreate sets it, so it stays true for
     * the life of this instance.
     */
    private boolean didShowOnboarding = false;

    /**
     * Set up at construction and used by switchFragment, and by initFragments when it restores
     * fragments by tag.
     */
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * The fragment currently shown. Its tag parses to its menu item id, which switchFragment and
     * onSaveInstanceState rely on.
     */
    private Fragment mActiveFragment;

    private BottomNavigationView mBottomNavigationView;
    private NewsFragment mNewsFragment;
    private DiseaseActivitiesFragment mDiseaseActivitiesFragment;
    private SettingsFragment mSettingsFragment;
    private ClassificationsFragment mClassificationsFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.app_name);

        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));

        new WebViewLocaleHelper(this)
                .implementWorkaround();

        // The fragments must exist before any later step or onResume touches them, for example
        // executeDeeplinkAction.
        setupUI(savedInstanceState);

        // Because of the short-circuit, showImmediateRegistration runs only for unregistered
        // users, so already registered users skip first-launch logging and the install referrer
        // check.
        boolean didRedirectToRegistration = !UserUtil.isRegistered(this) && showImmediateRegistration();
        if (didRedirectToRegistration) {
            didShowOnboarding = true;
        }

        // When login isn't required, a registered user who isn't an admin is logged out, and
        // analytics is re-identified with whatever user UserUtil returns afterwards.
        if (!UserUtil.isLoginRequired(this) && UserUtil.isRegistered(this) && !UserUtil.isAdmin(this)) {
            UserUtil.logOutUser(this);
            analyticsUtil.identifyWith(UserUtil.getUser(this));
        }

        // The listener may call executeDeeplinkAction, which needs the fragments that setupUI
        // created.
        setupAppsflyer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets getDeepLinkUri clear its data and extras, so the onResume
        // that follows finds no link and doesn't run it twice.
        setIntent(intent);
        Uri uri = getDeepLinkUri(intent);

        if (uri != null) {
            shouldFinishActivity = false;
            mNewsFragment.preventNewsfeedAdUpdate();
            executeDeeplinkAction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!didShowOnboarding) {
            Uri uri = getDeepLinkUri(getIntent());
            if (uri != null) {
                executeDeeplinkAction(uri);
            }
            askForNotificationPermission();
        }

        // Show a badge on the settings item outside the production environment
        // The badge is created once and stored under the settings id, so later resumes reuse it
        // instead of adding another.
        BadgeDrawable badge = mBottomNavigationView.getOrCreateBadge(R.id.settings);
        badge.setVisible(!WebUtil.isEnviromentProduction(this));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The tag is the string form of the menu item id, so a recreated activity restores the
        // same tab.
        outState.putString(CURRENT_FRAGMENT_ID, mActiveFragment.getTag());
    }

    @Override
    public void onSessionExpired() {
        super.onSessionExpired();
        // After the base handling, the classifications fragment reloads its tool list through this
        // activity.
        mClassificationsFragment.updateTools(this);
    }

    /**
     * Dispatches on the URI host and, for tool links, on the last path segment, which is looked up
     * as a tool id. For example, <scheme>://classifications/abc looks up tool abc. If the tool is
     * found it opens in the classifications fragment; otherwise that tab is selected and an
     * unavailable toast is shown.
     */
    private void executeDeeplinkAction(Uri uri) {
        String domain = uri.getHost();

        // Links without a host do nothing.
        if (TextUtils.isEmpty(domain)) {
            return;
        }

        String lastPathSegment;
        Tool tool;
        switch (domain) {
            case "tools":
            case "tool":
                lastPathSegment = uri.getLastPathSegment();

                // For tool and tools links, a missing segment shows the unavailable toast, while
                // an unknown tool id does nothing.
                if (lastPathSegment != null) {
                    tool = toolManager.getTool(lastPathSegment);

                    if (tool != null) {
                        // onToolClicked reports whether the tool chain finished; together with
                        // shouldFinishActivity, that decides whether the activity closes.
                        boolean didFinishToolChain = mClassificationsFragment.onToolClicked(tool, true);

                        if (shouldFinishActivity && didFinishToolChain) {
                            finish();
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.tool_is_currently_unavailable), Toast.LENGTH_SHORT).show();
                }

                break;
            case "disease-activities":
                lastPathSegment = uri.getLastPathSegment();

                if (lastPathSegment != null) {
                    tool = toolManager.getTool(lastPathSegment);

                    if (tool != null) {
                        boolean didFinishToolChain = mDiseaseActivitiesFragment.onToolClicked(tool, true);

                        if (shouldFinishActivity && didFinishToolChain) {
                            finish();
                        }
                    } else {
                        // An unknown tool still takes the user to the matching tab before the
                        // toast appears.
                        mBottomNavigationView.setSelectedItemId(R.id.diseaseActivities);
                        Toast.makeText(this, getString(R.string.tool_is_currently_unavailable), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mBottomNavigationView.setSelectedItemId(R.id.diseaseActivities);
                }

                break;
            case "classifications":
                lastPathSegment = uri.getLastPathSegment();

                if (lastPathSegment != null) {
                    tool = toolManager.getTool(lastPathSegment);

                    if (tool != null) {
                        boolean didFinishToolChain = mClassificationsFragment.onToolClicked(tool, true);

                        if (shouldFinishActivity && didFinishToolChain) {
                            finish();
                        }
                    } else {
                        mBottomNavigationView.setSelectedItemId(R.id.classifications);
                        Toast.makeText(this, getString(R.string.tool_is_currently_unavailable), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mBottomNavigationView.setSelectedItemId(R.id.classifications);
                }

                break;
            case "profile":
                // Deep link requiring registration
                if (!UserUtil.isLoginRequired(this)) {
                    return;
                }

                // Is registered
                if (UserUtil.isRegistered(this)) {
                    Intent intent = new Intent(this, ProfilePageActivity.class);
                    startActivity(intent);

                    // Trigger wanted action
                    if ("edit".equals(uri.getLastPathSegment())) {
                        // The edit screen starts 300 ms after the profile page on the main thread,
                        // so it is launched after it. Only a last segment of exactly edit triggers
                        // it.
                        new Handler(getMainLooper())
                                .postDelayed(this::startProfileEditActivity, 300);
                    }
                } else { // Is not registered
                    Intent intent = new Intent(this, RegistrationActivity.class);
                    startActivity(intent);
                }

                break;
            case "register":
                // Deep link requiring registration
                if (!UserUtil.isLoginRequired(this)) {
                    return;
                }

                Intent intent = new Intent(this, RegistrationActivity.class);
                startActivity(intent);
                break;
            case "newsfeed":
                // After selecting the news tab, control falls through to default, which only
                // breaks.
                mBottomNavigationView.setSelectedItemId(R.id.news);
            default:
                break;
        }
    }

    private void startProfileEditActivity() {
        Intent intent = new Intent(this, ProfilePageEditActivity.class);
        startActivity(intent);
    }

    /**
     * Returning true tells the navigation view to mark the item as selected.
     */
    private boolean switchFragmentFromMenuItem(MenuItem item) {
        switchFragment(item.getItemId());
        return true;
    }

    /**
     * Shows the fragment for a menu item id and pauses the previous one; any id other than the
     * three named ones shows news.
     */
    public void switchFragment(int id) {
        Lifecycle.State eEventLifecycle = getLifecycle().getCurrentState();
        // STARTED or later means the activity is started or resumed. Fragment commits after state
        // has been saved throw IllegalStateException, so switches in other states are refused.
        boolean isActivityRunning = eEventLifecycle.compareTo(Lifecycle.State.STARTED) >= 0;
        // During onCreate the state is below STARTED, but mActiveFragment is still null on the
        // restore path, so the first switch from initFragments passes this check.
        if (!isActivityRunning && mActiveFragment != null) {
            // Log fragment switch attempt, if it occurs when activity is stopping
            String message = "Couldn't switch fragment, make sure activity isn't stopping."
                    + " Activity lifecycle state: " + eEventLifecycle.name() + ".";
            CrashAnalytics.log(message);
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (mActiveFragment != null) {
            // Selecting the tab that is already shown commits an empty transaction and changes
            // nothing.
            if (Integer.parseInt(mActiveFragment.getTag()) == id) {
                fragmentTransaction.commit();
                return;
            }

            fragmentTransaction.hide(mActiveFragment);
            // Capping the hidden fragment at STARTED pauses it, so only the visible fragment is
            // resumed.
            fragmentTransaction.setMaxLifecycle(mActiveFragment, Lifecycle.State.STARTED);
        }

        if (id == R.id.diseaseActivities) {
            mActiveFragment = mDiseaseActivitiesFragment;
        } else if (id == R.id.classifications) {
            mActiveFragment = mClassificationsFragment;
        } else if (id == R.id.settings) {
            mActiveFragment = mSettingsFragment;
        } else {
            mActiveFragment = mNewsFragment;
        }

        CrashAnalytics.log("E/" + "MainActivity.java" + ": Switched to " +
                mActiveFragment.getClass().getCanonicalName() + ".");

        fragmentTransaction.setMaxLifecycle(mActiveFragment, Lifecycle.State.RESUMED);
        fragmentTransaction.show(mActiveFragment);
        fragmentTransaction.commit();
    }

    /**
     * Runs when the review flow task completes. The task's result isn't inspected, so both flags
     * are set whenever the flow ends, and setupUI stops asking.
     */
    private void recordInAppReviewShown(Task<Void> result) {
        analyticsUtil.sendEvent(getString(R.string.f_rate_us_popup));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(RATE_US_POPUP_SHOWN_AFTER_15, true);
        editor.putBoolean(RATE_US_POPUP_SHOWN_AFTER_15_DID_REVIEW, true);
        editor.apply();
    }

    private void handleInAppReviewResult(ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // Launching the flow needs the ReviewInfo from the first task; completion of this
            // second task is what records the prompt.
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);

            final MainActivity self = this;
            //noinspection ResultOfMethodCallIgnored
            flow.addOnCompleteListener(data -> onInAppReviewPrompted(self, data));
        } else {
            // The review request failed, log the error
            task.getException().toString();
            // A failed request is only logged and no flag is set, so the next launch that
            // qualifies asks again.
            CrashAnalytics.logException(task.getException());
        }
    }

    /**
     * Logs first launch
     */
    private void logFirstLaunch() {
        // commit writes synchronously, so the flag is stored before the analytics calls and before
        // any later isFirstLaunch read.
        preferences.edit().putBoolean(FIRST_LAUNCH, false).commit();

        analyticsUtil.identifyWith(UserUtil.getUser(this));

        analyticsUtil.sendEvent(getString(R.string.f_first_launch));
    }

    private void setupAppsflyer() {
        // Values may come with or without the app scheme. For example, "tool/abc" becomes
        // "<scheme>://tool/abc", with host "tool" and last segment "abc". Any status other than
        // FOUND is logged as an exception (NOT_FOUND carries no error).
        DeepLinkListener appsFlyerDeeplinkListener = deepLinkResult -> {
            if (deepLinkResult.getStatus() == DeepLinkResult.Status.FOUND) {
                DeepLink deepLinkObj = deepLinkResult.getDeepLink();
                String deepLinkData = deepLinkObj.getDeepLinkValue();

                if (!TextUtils.isEmpty(deepLinkData)) {
                    Uri uri;

                    if (deepLinkData.startsWith(getString(R.string.scheme))) {
                        uri = Uri.parse(deepLinkData);
                    } else {
                        uri = Uri.parse(getString(R.string.scheme) + "://" + deepLinkData);
                    }

                    // Deep links from AppsFlyer go through the same routing as intent links, and
                    // shouldFinishActivity applies to them too.
                    MainActivity.runDeeplink(this, uri);
                }
            } else {
                String errorMessage = "There was an error getting Deep Link data: " +
                        String.valueOf(deepLinkResult.getError());
                Exception exception = new Exception(errorMessage);
                CrashAnalytics.logException(exception);
            }
        };
        appsFlyer.subscribeForDeepLink(appsFlyerDeeplinkListener);
    }

    /**
     * The item listener is attached before the fragments exist, so initFragments must finish
     * before any item can be selected.
     */
    private void setupUI(Bundle savedInstanceState) {
        mBottomNavigationView = findViewById(R.id.mainBottomNavigation);
        mBottomNavigationView.setOnItemSelectedListener(item -> switchFragmentFromMenuItem(item));

        initFragments(savedInstanceState);

        // This class reads the launch counter but never changes it. From 15 launches on, the
        // review is requested on each create until its flag is set.
        boolean hasEnoughAppLaunches = preferences.getInt("app_launch_counter", 0) >= 15;
        if (hasEnoughAppLaunches && !preferences.getBoolean(RATE_US_POPUP_SHOWN_AFTER_15, false)) {
            showInAppReview();
        }
    }

    private void showInAppReview() {
        Context context = getApplicationContext();
        // Uses the application context when one is available, otherwise the activity.
        ReviewManager manager = ReviewManagerFactory.create(context != null ? context : this);
        Task<ReviewInfo> requestFlow = manager.requestReviewFlow();

        final MainActivity self = this;
        // requestReviewFlow is asynchronous; on completion it goes through
        // dispatchInAppReviewResult to handleInAppReviewResult.
        requestFlow.addOnCompleteListener(task -> dispatchInAppReviewResult(self, manager, task));
    }

    /**
     * Returns whether more than 30 days have passed since the stored prompt time. When no time is
     * stored, the current time is saved and the result is false. For example, a time T saved now
     * returns true only once the clock passes T plus 2,592,000,000 ms.
     */
    private boolean is30DaysSinceRegAttempt() {
        long firstRegistrationPromptTimestamp = preferences
                .getLong(REGISTRATION_ATTEMPT_TIMESTAMP, 0L);

        long millisTo30Days = TimeUnit.DAYS.toMillis(30);

        if (firstRegistrationPromptTimestamp == 0L) {
            firstRegistrationPromptTimestamp = System.currentTimeMillis();

            preferences.edit()
                    .putLong(REGISTRATION_ATTEMPT_TIMESTAMP, firstRegistrationPromptTimestamp)
                    .commit();
        }

        return System.currentTimeMillis() > firstRegistrationPromptTimestamp + millisTo30Days;
    }

    private boolean isFirstLaunch() {
        return preferences.getBoolean(FIRST_LAUNCH, true);
    }

    /**
     * Returns true when it started the immediate registration screen, which onCreate uses to set
     * didShowOnboarding.
     */
    private boolean showImmediateRegistration() {
        boolean isLoginRequired = UserUtil.isLoginRequired(this);
        boolean isFirstLaunch = isFirstLaunch();
        // All three values are read before logFirstLaunch or any timestamp write changes them. So
        // on first launch isFirstLaunch is true, and the timestamp just seeded makes the 30-day
        // check false.
        boolean is30DaysSinceRegAttempt = is30DaysSinceRegAttempt();

        if (isFirstLaunch) {
            logFirstLaunch();

            try {
                // Check for install referrer
                InstallReferrerClient referrerClient;
                referrerClient = InstallReferrerClient.newBuilder(this).build();
                // The listener receives the client and the analytics helper. A SecurityException
                // while building or connecting is logged, and the launch continues.
                referrerClient.startConnection(new InstallReferrerListener(this, analyticsUtil, referrerClient));
            } catch (SecurityException securityException) {
                CrashAnalytics.logException(securityException);
            }
        }

        if (isLoginRequired && (isFirstLaunch || is30DaysSinceRegAttempt)) {
            Intent intent = new Intent(this, ImmediateRegistrationActivity.class);
            startActivity(intent);

            // Save last registration attempt time and send analytics event
            if (is30DaysSinceRegAttempt) {
                long currentTimestamp = System.currentTimeMillis();
                preferences.edit()
                        .putLong(REGISTRATION_ATTEMPT_TIMESTAMP, currentTimestamp)
                        .commit();

                analyticsUtil.sendEvent(getString(R.string.f_immediate_registration_shown));
            }
            return true;
        }
        return false;
    }

    /**
     * Either restores the four fragments by their id tags or creates them. Tags are the string
     * forms of the menu item ids, so switchFragment can parse them back.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSettingsFragment = ((SettingsFragment) fragmentManager.findFragmentByTag(String.valueOf(R.id.settings)));
            mNewsFragment = ((NewsFragment) fragmentManager.findFragmentByTag(String.valueOf(R.id.news)));
            mDiseaseActivitiesFragment = ((DiseaseActivitiesFragment) fragmentManager.findFragmentByTag(String.valueOf(R.id.diseaseActivities)));
            mClassificationsFragment = ((ClassificationsFragment) fragmentManager.findFragmentByTag(String.valueOf(R.id.classifications)));

            // Falls back to the news id when no tab was saved.
            int currentFragmentId = Integer.parseInt(savedInstanceState.getString(
                    CURRENT_FRAGMENT_ID, String.valueOf(R.id.news)));
            switchFragment(currentFragmentId);

        } else {
            mSettingsFragment = new SettingsFragment();
            mNewsFragment = new NewsFragment();
            mDiseaseActivitiesFragment = new DiseaseActivitiesFragment();
            mClassificationsFragment = new ClassificationsFragment();

            // Attach fragments
            mActiveFragment = mNewsFragment;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.frame_container, mSettingsFragment, String.valueOf(R.id.settings));
            transaction.add(R.id.frame_container, mNewsFragment, String.valueOf(R.id.news));
            transaction.add(R.id.frame_container, mDiseaseActivitiesFragment, String.valueOf(R.id.diseaseActivities));
            transaction.add(R.id.frame_container, mClassificationsFragment, String.valueOf(R.id.classifications));

            // Only news may resume. The others stay CREATED and hidden until switchFragment raises
            // one of them to RESUMED.
            transaction.setMaxLifecycle(mSettingsFragment, Lifecycle.State.CREATED);
            transaction.setMaxLifecycle(mNewsFragment, Lifecycle.State.RESUMED);
            transaction.setMaxLifecycle(mDiseaseActivitiesFragment, Lifecycle.State.CREATED);
            transaction.setMaxLifecycle(mClassificationsFragment, Lifecycle.State.CREATED);

            transaction.hide(mSettingsFragment);
            transaction.hide(mDiseaseActivitiesFragment);
            transaction.hide(mClassificationsFragment);

            transaction.commit();
        }
    }

    /**
     * This and the following static methods forward to private instance methods; the lambdas above
     * call onInAppReviewPrompted, dispatchInAppReviewResult and runDeeplink.
     */
    public static boolean handleMenuItemSelected(MainActivity activity, MenuItem item) {
        return activity.switchFragmentFromMenuItem(item);
    }

    public static void openProfileEdit(MainActivity activity) {
        activity.startProfileEditActivity();
    }

    public static void onInAppReviewPrompted(MainActivity activity, Task<Void> taskData) {
        activity.recordInAppReviewShown(taskData);
    }

    public static void dispatchInAppReviewResult(MainActivity activity, ReviewManager manager, Task<ReviewInfo> taskData) {
        activity.handleInAppReviewResult(manager, taskData);
    }

    public static void runDeeplink(MainActivity activity, Uri uri) {
        activity.executeDeeplinkAction(uri);
    }

    /**
     * Returns a deep link only if its scheme is the app scheme or its host is app-links.example;
     * the intent's data takes precedence over a deeplink string in the extras. A mailto extra
     * opens a mail chooser instead and yields null.
     */
    private Uri getDeepLinkUri(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            // Deeplinks passed in the intent extras
            Bundle data = intent.getExtras();
            if (data != null) {
                String deeplink = data.getString("deeplink");
                if (!TextUtils.isEmpty(deeplink)) {
                    // handle deeplink for mail separately
                    if (deeplink.startsWith("mailto")) {
                        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                        mailIntent.setData(Uri.parse(deeplink));
                        startActivity(Intent.createChooser(mailIntent, getString(R.string.send_mail)));
                    } else {
                        uri = Uri.parse(deeplink);
                    }

                    // Remove extras from intent to prevent repeating deeplinks
                    intent.replaceExtras(new Bundle());
                }

            }
        }
        // A rejected link returns null and leaves the intent data in place.
        if (uri != null && (getString(R.string.scheme).equals(uri.getScheme()) || "app-links.example".equals(uri.getHost()))) {
            // Remove data from intent to prevent repeating deeplinks
            intent.setData(null);

            return uri;
        }

        return null;
    }
}
