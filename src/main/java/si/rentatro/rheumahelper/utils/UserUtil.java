/*
 * Keeps the signed-in user's state in the default shared preferences and derives display data from
 * it. The user is stored as Gson JSON under one key and parsed again by getUser on every read, so
 * getUserType, isRegistered, isMD, isAdmin and the placeholder and specialty helpers all see
 * whatever setUser or logOutUser last committed. The clear helpers remove groups of keys; those
 * taking an Editor only stage removals and leave committing to the caller, as logOutUser does by
 * committing once after staging. The list helpers build spinner contents from string-array
 * resources and can prepend a "select" hint row.
 */
package si.rentatro.rheumahelper.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.activities.DialogChoiceListener;
import si.rentatro.rheumahelper.activities.LoginActivity;
import si.rentatro.rheumahelper.activities.RegistrationActivity;
import si.rentatro.rheumahelper.app.RheumaHelper;
import si.rentatro.rheumahelper.app.rxSubjects.UserTypeSubject;
import si.rentatro.rheumahelper.data.model.AdModel;
import si.rentatro.rheumahelper.network.entity.IntSpec;
import si.rentatro.rheumahelper.network.entity.IntSubSpec;
import si.rentatro.rheumahelper.network.entity.IntTitle;
import si.rentatro.rheumahelper.network.entity.User;
import si.rentatro.rheumahelper.network.entity.UserType;

/**
 * Static helpers for the stored user, access token, tool-usage counter and cached preference keys.
 * All of them read and write through PreferenceManager.getDefaultSharedPreferences(context).
 */
public class UserUtil {

    /**
     * Public so other code can read the token preference directly; getAccessToken returns an empty
     * string while it is absent.
     */
    public static final String KEY_ACCESS_TOKEN = "key_access_token";
    private static final String KEY_USER = "user";

    /**
     * Preference key for the tool-usage counter read by getRemainingToolUsages and written by
     * setRemainingToolUsages.
     */
    private static final String REMAINING_TOOL_USAGES = "remaining_tool_usages";

    /**
     * Default value for remaining tool usages when there is no value
     * already stored
     */
    private static final int UNREGISTERED_TOOL_USAGES = 10;


    /**
     * Only the static members are meant to be used; the AssertionError also stops instantiation
     * through reflection.
     */
    private UserUtil() {
        throw new AssertionError();
    }

    /**
     * Its parameters match a dialog click callback; only the context is used, to start
     * LoginActivity.
     */
    public static void startLoginActivity(Context context, DialogInterface dialog, int id) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static Uri appendAccessTokenToUrl(Context context, Uri uri) {
        String accessToken = UserUtil.getAccessToken(context);
        Uri.Builder builder = uri.buildUpon();
        // if uri host belongs to the service we append access token
        if (isServiceHost(uri.getHost())) {
            // With no stored token the parameter is still appended, with an empty value.
            if (TextUtils.isEmpty(uri.getQueryParameter("access_token"))) {
                builder.appendQueryParameter("access_token", accessToken);
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("from_app"))) {
                builder.appendQueryParameter("from_app", "1");
            }
            return builder.build();
        } else {
            return uri;
        }
    }

    /**
     * Matching is case-insensitive through Locale.ROOT, so the device locale cannot change how
     * letters are lowered, and it accepts the exact domain or any subdomain. The leading dot in
     * the suffix means "api.service.example" matches but "myservice.example" does not. A null or
     * empty host returns false.
     */
    private static boolean isServiceHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String normalized = host.toLowerCase(Locale.ROOT);
        return normalized.equals("service.example") || normalized.endsWith(".service.example");
    }

    /**
     * Target of CancelClickListener; it does nothing, so the dialog just closes through its own
     * button handling.
     */
    public static void ignoreDialogClick(DialogInterface dialog, int id) {
        // no-op
    }

    /**
     * Target of DismissClickListener.
     */
    public static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Clear all data related to ads.
     */
    public static void clearAdData(SharedPreferences.Editor editor) {
        // Stages removals only; the caller must commit or apply the editor.
        editor.remove("ads_etag")
                .remove("ads");
    }

    /**
     * Commits its key removals synchronously, then deletes the separate
     * tool_json_specs_preferences file as a whole rather than key by key.
     */
    public static void clearAllToolData(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove("tools_etag")
                .remove("new_tool_history")
                .remove("activity_onstart_time")
                .remove("activity_onstop_time")
                .commit();

        context.deleteSharedPreferences("tool_json_specs_preferences");
    }

    /**
     * Unlike the other Editor-taking helpers, this one commits the editor itself; the Context
     * overload below removes the same keys on its own editor.
     */
    public static void clearEtags(SharedPreferences.Editor editor) {
        editor.remove("tools_etag")
                .remove("news_etag")
                .remove("ads_etag")
                .remove("activity_onstart_time")
                .remove("activity_onstop_time")
                .commit();
    }

    /**
     * Clear all data related to news feed.
     */
    public static void clearNewsfeedData(SharedPreferences.Editor editor) {
        // Staged only, like clearAdData.
        editor.remove("news_etag")
                .remove("news_json");
    }

    /**
     * Clear the tools ETag and the saved units.
     */
    public static void clearToolData(Context context) {
        // Only the tools ETag is removed from the default preferences; the saved units live in
        // their own preferences file, which is deleted.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove("tools_etag")
                .commit();

        context.deleteSharedPreferences("saved_units_shared_preferences");
    }

    /**
     * Clear user data (user object, access token and activity times).
     */
    public static void clearUserData(SharedPreferences.Editor editor, Context context) {
        // Removals are staged and take effect only when the caller commits, as logOutUser does.
        editor.remove(KEY_ACCESS_TOKEN)
                .remove(KEY_USER)
                .remove("activity_onstart_time")
                .remove("activity_onstop_time");
    }

    /**
     * Return an updated string with user info inserted.
     *
     * @param input a string, possibly containing {{title}}, {{specialization}} and/or {{titlespec}} for replacing
     * @return a string with any placeholders replaced by the proper user information
     */
    public static String fillPlaceholdersWithUserInfo(Context context, String input) {
        // Returning early when none of the three placeholders occurs avoids parsing the stored
        // user.
        if (!input.contains("{{title}}") && !input.contains("{{specialization}}") && !input.contains("{{titlespec}}")) {
            return input;
        }
        User user = getUser(context);
        // The stored international title key is mapped through IntTitle to a string resource, so
        // the title becomes localized display text.
        String title = context.getString(IntTitle.fromIntTitle(user.getInternationalTitle()).local);
        String specialization = user.getSpecialization();
        String titlespec;
        String subspecialization = user.getSubspecialization();
        // titlespec prefers the subspecialization, then the specialization, then the bare title.
        // Example: title "Dr.", specialization "Internal medicine" and no subspecialization give
        // "Dr. (Internal medicine)".
        if (!TextUtils.isEmpty(subspecialization)) {
            String[] specs = context.getResources().getStringArray(R.array.med_subspec_array);
            // The length check makes sure index 1 exists before it is read.
            if (specs.length > 1 && subspecialization.equals(specs[1])) {
                // the second subspecialization entry falls back to the specialization
                subspecialization = specialization;
            }
            titlespec = title + " (" + subspecialization + ")";
        } else if (!TextUtils.isEmpty(specialization)) {
            titlespec = title + " (" + specialization + ")";
        } else {
            titlespec = !TextUtils.isEmpty(title) ? title : "";
        }
        // Replace title and specialization with user data; use empty String if null
        return input.replaceAll("\\{\\{title\\}\\}", TextUtils.isEmpty(title) ? "" : title)
                .replaceAll("\\{\\{specialization\\}\\}", TextUtils.isEmpty(specialization) ? "" : specialization)
                .replaceAll("\\{\\{titlespec\\}\\}", titlespec);
    }

    public static String getAccessToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_ACCESS_TOKEN, "");
    }

    /**
     * Returns UNREGISTERED_TOOL_USAGES (10) until a value has been stored.
     */
    public static int getRemainingToolUsages(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(REMAINING_TOOL_USAGES, UNREGISTERED_TOOL_USAGES);
    }

    /**
     * Returns 0 as the "no array" marker for any title other than MD or student, and hasSpec
     * relies on that; the comparison ignores case.
     */
    public static int getSpecArray(String titleInt) {
        if (IntTitle.MD.international.equalsIgnoreCase(titleInt)) {
            return R.array.med_spec_array;
        } else if (IntTitle.STUDENT.international.equalsIgnoreCase(titleInt)) {
            return R.array.student_spec_array;
        } else {
            return 0;
        }
    }

    /**
     * For MD the final order is: optional select hint, rheumatology, no specialization, then the
     * sorted array. Each add(0, ...) pushes the earlier inserts down, which is why the empty
     * option is added before rheumatology. Student lists keep resource order and never get a hint;
     * any other title returns null, so callers must check.
     */
    public static List<String> getSpecList(Context context, String titleInt, boolean withSelectHint) {
        List<String> specializationList;

        if (IntTitle.MD.international.equalsIgnoreCase(titleInt)) {
            String[] specs = context.getResources().getStringArray(R.array.med_spec_array);
            specializationList = new ArrayList<>(Arrays.asList(specs));
            Collections.sort(specializationList);
            // Add empty option
            specializationList.add(0, context.getString(R.string.no_specialization));
            // Add rheumatology
            specializationList.add(0, context.getString(R.string.rheumatology));
            if (withSelectHint) {
                specializationList.add(0, context.getString(R.string.select_specialization));
            }
            return specializationList;
        } else if (IntTitle.STUDENT.international.equalsIgnoreCase(titleInt)) {
            String[] specs = context.getResources().getStringArray(R.array.student_spec_array);
            specializationList = new ArrayList<>(Arrays.asList(specs));
            return specializationList;
        } else {
            return null;
        }
    }

    /**
     * Returns a new one-element list with the localized internal medicine label, the only
     * specialization getSubspecArray maps to a subspecialization array.
     */
    public static List<String> getSpecsWSubspecs(Context context) {
        List<String> specs = new ArrayList<>();
        specs.add(context.getString(R.string.internal_medicine));
        return specs;
    }

    /**
     * Unlike the student branch of getSpecList, this sorts the entries and can prepend a hint.
     */
    public static List<String> getStudentSpecList(Context context, boolean withSelectHint) {
        String[] specs = context.getResources().getStringArray(R.array.student_spec_array);
        List<String> specializationList = new ArrayList<>(Arrays.asList(specs));
        Collections.sort(specializationList);
        if (withSelectHint) {
            specializationList.add(0, context.getString(R.string.select_student_specialization));
        }
        return specializationList;
    }

    /**
     * Compares against the localized label, while getSubspecArrayInt compares against the
     * international key; both return 0 when there is no subspecialization array.
     */
    public static int getSubspecArray(Context context, String spec) {
        if (spec.equalsIgnoreCase(context.getString(R.string.internal_medicine))) {
            return R.array.med_subspec_array;
        } else {
            return 0;
        }
    }

    public static int getSubspecArrayInt(Context context, String spec) {
        if (spec.equalsIgnoreCase(IntSpec.INTERN.international)) {
            return R.array.med_subspec_array;
        } else {
            return 0;
        }
    }

    /**
     * Takes the international specialization key, since it goes through getSubspecArrayInt.
     * Resulting order: optional hint, no subspecialization, then the sorted entries; null when the
     * specialization has no subspecializations.
     */
    public static List<String> getSubspecList(Context context, String spec, boolean withSelectHint) {
        int array = getSubspecArrayInt(context, spec);
        if (array != 0) {
            String[] subspecs = context.getResources().getStringArray(array);
            List<String> subspecializationList = new ArrayList<>(Arrays.asList(subspecs));
            Collections.sort(subspecializationList);
            // Add empty option
            subspecializationList.add(0, context.getString(R.string.no_subspecialization));
            if (withSelectHint) {
                subspecializationList.add(0, context.getString(R.string.select_subspecialization));
            }
            return subspecializationList;
        } else {
            return null;
        }
    }

    public static List<String> getTitleList(Context context, boolean withSelectHint) {
        String[] titles = context.getResources().getStringArray(R.array.title_array);
        List<String> titleList = new ArrayList<>(Arrays.asList(titles));
        Collections.sort(titleList);
        // Move doctor of medicine to first item
        String md = context.getString(R.string.doctor_of_medicine);
        // Removing and then inserting at 0 moves MD to the top; if MD is not in the array, remove
        // does nothing and MD is still inserted.
        titleList.remove(md);
        titleList.add(0, md);
        if (withSelectHint) {
            titleList.add(0, context.getString(R.string.select_title));
        }
        return titleList;
    }

    /**
     * Registration opens RegistrationActivity, Cancel does nothing beyond the dialog closing, and
     * Log in is handed to DialogChoiceListener.
     */
    public static AlertDialog getTrialEndDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alert_register_cta_title)
                .setMessage(R.string.alert_register_cta_text)
                .setPositiveButton(R.string.registration, (dialog, id) -> {
                    Intent signupIntent = new Intent(context, RegistrationActivity.class);
                    context.startActivity(signupIntent);
                })
                .setNegativeButton(R.string.cancel, new CancelClickListener())
                .setNeutralButton(R.string.log_in, new DialogChoiceListener(context, 1))
                .setCancelable(true);
        return builder.create();
    }

    public static AlertDialog getUpdateToolsError(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.tools_error_up_to_date_title)
                .setMessage(R.string.tools_error_up_to_date_content)
                .setPositiveButton(R.string.ok, new DismissClickListener())
                .setCancelable(true);
        return builder.create();
    }

    /**
     * Parses the stored JSON on each call with a new Gson; when no user is stored, a fresh User is
     * returned instead of parsing.
     */
    public static User getUser(Context context) {

        Gson gson = new Gson();
        String prefUser = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_USER, "");
        if ("".equals(prefUser)) {
            return new User();
        } else {
            return gson.fromJson(prefUser, User.class);
        }
    }

    /**
     * Works on the stored keys, not display strings, and returns a localized label. With a
     * specialization key, a subspecialization other than NOSUBSPEC wins, NOSUBSPEC falls back to
     * the specialization, and an empty subspecialization shows the specialization unless it is
     * NOSPEC. No specialization key, or NOSPEC with no subspecialization, gives null.
     */
    public static String getUserDisplaySpecialty(Context context) {
        User user = UserUtil.getUser(context);
        String specialty = user.getSpecializationKey();
        String subspecialty = user.getSubspecializationKey();
        if (!TextUtils.isEmpty(specialty)) {
            if (!TextUtils.isEmpty(subspecialty)) {
                if (!subspecialty.equals(IntSubSpec.NOSUBSPEC.international)) {
                    return context.getString(IntSubSpec.fromIntSubSpec(subspecialty).local);
                } else {
                    return context.getString(IntSpec.fromIntSpec(specialty).local);
                }
            } else if (!specialty.equals(IntSpec.NOSPEC.international)) {
                return context.getString(IntSpec.fromIntSpec(specialty).local);
            }
        }
        return null;
    }

    /**
     * An empty international title means not registered; otherwise membership of the title in
     * AdModel's health-care set decides between HCP and general.
     */
    public static UserType getUserType(Context context) {
        User user = UserUtil.getUser(context);
        IntTitle title = IntTitle.fromIntTitle(user.getInternationalTitle());
        if (TextUtils.isEmpty(user.getInternationalTitle())) {
            return UserType.NOT_REGISTERED;
        } else if (AdModel.INSTANCE.getHEALTH_CARE_PROS().contains(title)) {
            return UserType.REGISTERED_HCP;
        } else {
            return UserType.REGISTERED_GENERAL;
        }
    }

    /**
     * Check if user is an admin (based on having an admin email address).
     *
     * @return boolean
     */
    private static boolean hasAdminEmail(String email) {
        // A plain suffix check on the address; either domain counts as admin.
        if (email.endsWith("@service.example")) {
            return true;
        } else if (email.endsWith("@dd.dd")) {
            return true;
        }
        return false;
    }

    public static boolean hasSpec(String titleInt) {
        return getSpecArray(titleInt) != 0;
    }


    public static boolean hasSubspec(Context context, String spec) {
        return getSubspecArrayInt(context, spec) != 0;
    }

    /**
     * Is the user cached in SharedPrefs an admin?
     *
     * @param context used for retrieving user from GSON
     * @return boolean
     */
    public static boolean isAdmin(Context context) {
        User user = getUser(context);
        return hasAdminEmail(user.getEmail());
    }

    /**
     * Check if user has not disabled analytics and other data collection.
     *
     * @return boolean default to true
     */
    public static boolean isDataCollectionEnabled(Context context) {
        // Defaults to true until the data_collection preference is written.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("data_collection", true);
    }

    /**
     * Is the user a doctor in Hungary?
     *
     * @param user user
     * @return is user a Hungarian doctor
     */
    public static boolean isHungarianDoctor(User user, Context context) {
        // The title comparison here is case-sensitive, while the country comparison ignores case.
        return user.getInternationalTitle().equals(IntTitle.MD.international) && RheumaHelper.getCountryIso(context).equalsIgnoreCase(CountryCodes.HUNGARY.getCountry());
    }

    public static boolean isLoginRequired(Context context) {
        // True for every country except Russia.
        return !RheumaHelper.getCountryIso(context).equalsIgnoreCase(CountryCodes.RUSSIA.getCountry());
    }

    public static boolean isMD(Context context) {
        User user = getUser(context);
        // Needs both a registered user type and the exact MD title key.
        return UserUtil.isRegistered(context) && user.getInternationalTitle().equals(IntTitle.MD.international);
    }

    public static boolean isRegistered(Context context) {
        return getUserType(context) != UserType.NOT_REGISTERED;
    }

    /**
     * User, news and ad keys are staged on one editor; clearToolData commits its own change
     * separately in between, and the single commit then applies the staged removals. The user type
     * is computed only after that commit, so it reflects the removed user, and is then published
     * through UserTypeSubject to its observers.
     */
    public static void logOutUser(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        clearUserData(editor, context);
        clearToolData(context);
        clearNewsfeedData(editor);
        clearAdData(editor);
        editor.commit();
        UserType updatedUserType = UserUtil.getUserType(context);
        UserTypeSubject.getInstance(context).userTypeUpdated(updatedUserType);
    }

    public static void setRemainingToolUsages(Context context, int num) {
        // apply writes to disk asynchronously, unlike the commit used by most writers here, but
        // the new value is visible to getRemainingToolUsages at once.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(REMAINING_TOOL_USAGES, num)
                .apply();
    }

    /**
     * A null user is ignored and any stored user stays; otherwise the whole stored object is
     * replaced by the new JSON.
     */
    public static void setUser(Context context, User user) {
        if (user != null) {
            Gson gson = new Gson();
            String jsonUser = gson.toJson(user);
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(KEY_USER, jsonUser)
                    .commit();
        }
    }

    /**
     * Clear all etags
     */
    public static void clearEtags(Context context) {
        // Removes the same keys as the Editor overload, on a fresh editor that it commits itself.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove("tools_etag")
                .remove("news_etag")
                .remove("ads_etag")
                .remove("activity_onstart_time")
                .remove("activity_onstop_time")
                .commit();
    }

}
