/*
 * Resolves which backend environment the app talks to and reports network state. The environment
 * is a subdomain string kept under SUBDOMAIN_SELECTION in the default preferences, production when
 * unset; persistEnviroment writes it, and getApiEnviroment, getUrlAuthority, getAppID and
 * isEnviromentProduction read it on each call, so a change takes effect on the next call.
 * Enviroment maps that string to a constant, falling back to PRODUCTION for unknown values.
 */
package si.rentatro.rheumahelper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.preference.PreferenceManager;

import retrofit2.Response;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.RheumaHelper;

public class WebUtil {

    public static final String SUBDOMAIN_SELECTION = "subdomain_selection";


    public static String getAndroidOSVersion() {
        return "Android" + "_" + Build.VERSION.RELEASE;
    }

    /**
     * default sits with PRODUCTION, so any unmatched value falls through to the production
     * endpoint; fromSubdomain already returns PRODUCTION for unknown strings. Example: a stored
     * "Staging" matches STAGING regardless of case and yields endpoint_staging.
     */
    public static String getApiEnviroment(Context context) {
        String enviroment = WebUtil.getEnviroment(context);
        switch (Enviroment.fromSubdomain(enviroment)) {
            default:
            case PRODUCTION:
                return context.getString(R.string.endpoint_production);
            case STAGING:
                return context.getString(R.string.endpoint_staging);
            case QA:
                return context.getString(R.string.endpoint_qa);
            case BETA:
                return context.getString(R.string.endpoint_beta);
        }
    }

    /**
     * QA, production and any unknown stored value use the release format, which takes the fixed
     * version string plus the country ISO code; the debug format takes only the country.
     */
    public static String getAppID(Context context) {
        /*Staging and beta use the debug app id*/
        String environment = getEnviroment(context);
        String appId;
        if (environment.equalsIgnoreCase(Enviroment.STAGING.enviroment) || environment.equalsIgnoreCase(Enviroment.BETA.enviroment)) {
            appId = context.getString(R.string.app_id_debug_root, RheumaHelper.getCountryIso(context));
        } else {
            appId = context.getString(R.string.app_id_root, "4.9.1", RheumaHelper.getCountryIso(context));
        }
        return appId;
    }

    /**
     * Returns null when the response has no ETag header.
     */
    public static String getETag(Response response) {
        return response.headers().get("ETag");
    }

    public static String getEnviroment(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SUBDOMAIN_SELECTION, Enviroment.PRODUCTION.enviroment);
    }

    /**
     * Same environment selection as getApiEnviroment, yielding the authority resource instead of
     * the endpoint.
     */
    public static String getUrlAuthority(Context context) {
        String enviroment = WebUtil.getEnviroment(context);
        switch (Enviroment.fromSubdomain(enviroment)) {
            default:
            case PRODUCTION:
                return context.getString(R.string.authority_production);
            case STAGING:
                return context.getString(R.string.authority_staging);
            case QA:
                return context.getString(R.string.authority_qa);
            case BETA:
                return context.getString(R.string.authority_beta);
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives false; the result is logged under the WebUtil tag on every call.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        String logText = "Active network connection present:" + Boolean.toString(isConnected);
        Log.i("WebUtil", logText);
        return isConnected;
    }

    /**
     * Compares the raw stored string, so a value that fromSubdomain maps to PRODUCTION only by
     * fallback is not counted as production here.
     */
    public static boolean isEnviromentProduction(Context context) {
        return getEnviroment(context).equalsIgnoreCase(Enviroment.PRODUCTION.enviroment);
    }

    /**
     * True only for an active network with Wi-Fi, cellular, Ethernet or Bluetooth transport; it
     * checks the transport, not whether the network reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        final Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) return false;

        final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
    }

    /**
     * Stored exactly as given with a synchronous commit; the value is not checked against
     * Enviroment.
     */
    public static void persistEnviroment(Context context, String subdomain) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SUBDOMAIN_SELECTION, subdomain).commit();
    }

    public enum Enviroment {
        PRODUCTION("production"),
        QA("qa"),
        STAGING("staging"),
        BETA("beta");

        public String enviroment;

        Enviroment(String enviroment) {
            this.enviroment = enviroment;
        }

        /**
         * Matching ignores case; a null or unknown subdomain returns PRODUCTION.
         */
        public static Enviroment fromSubdomain(String subdomain) {
            for (Enviroment enviromentType : Enviroment.values()) {
                if (enviromentType.enviroment.equalsIgnoreCase(subdomain)) {
                    return enviromentType;
                }
            }
            return PRODUCTION;
        }

        /**
         * Returns the subdomain strings in declaration order: production, qa, staging, beta.
         */
        public static String[] getAllSubdomains() {
            String[] allSubdomains = new String[Enviroment.values().length];

            Enviroment[] allEnviroments = Enviroment.values();
            for (int i = 0; i < allEnviroments.length; i++) {
                allSubdomains[i] = allEnviroments[i].enviroment;
            }

            return allSubdomains;
        }
    }
}
