package si.rentatro.rheumahelper.app.analytics;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.HashMap;

import si.rentatro.rheumahelper.utils.AnalyticsUtil;

/**
 * First-launch install referrer (Play install referrer API): once the client is connected, the
 * referrer's campaign parameters (utm_source, utm_medium, ...) are identified at the analytics
 * services, so later events carry where the install came from. The connection is then closed.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {
    private final Context context;
    private final AnalyticsUtil analyticsUtil;
    private final InstallReferrerClient referrerClient;

    public InstallReferrerListener(Context context, AnalyticsUtil analyticsUtil, InstallReferrerClient referrerClient) {
        this.context = context;
        this.analyticsUtil = analyticsUtil;
        this.referrerClient = referrerClient;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails details = referrerClient.getInstallReferrer();
                String referrer = details.getInstallReferrer();
                if (!TextUtils.isEmpty(referrer)) {
                    HashMap<String, String> valueKeys = new HashMap<>();
                    valueKeys.put("install_referrer", referrer);
                    Uri query = Uri.parse("?" + referrer);
                    for (String name : query.getQueryParameterNames()) {
                        valueKeys.put(name, query.getQueryParameter(name));
                    }
                    analyticsUtil.identify(valueKeys);
                }
            } catch (RemoteException | RuntimeException e) {
                CrashAnalytics.logException(e);
            }
        }
        referrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Nothing to retry: the referrer is read once, on the first launch.
    }
}
