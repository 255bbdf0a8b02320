/*
 * Shows a title and either inline HTML or a web page in a WebView, inside an activity with an
 * up-navigating toolbar. The activity copies its intent extras into the arguments of a nested
 * HtmlViewFragment, which builds the WebView, loads the content and routes link taps: links on the
 * app's own scheme become intents restricted to this package, and any other link opens in a custom
 * tab. The fragment also keeps a file URI whose download failed with a SecurityException and
 * retries it when permission request 42 is granted.
 */
package si.rentatro.rheumahelper.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.tools.library.app.CustomTabs;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;
import si.rentatro.rheumahelper.utils.PDFUtil;
import si.rentatro.rheumahelper.utils.ThemeUtils;

public class HtmlViewActivity extends BaseActivity{

    /**
     * Intent extra keys; their values match the fragment's argument keys of the same names.
     */
    public static final String TITLE = "title";
    public static final String HTML = "html";
    public static final String MARGINS = "margins";

    public static Intent createIntent(Context context, String title, String html, boolean addMargins) {
        Intent intent = new Intent(context, HtmlViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(HTML, html);
        intent.putExtra(MARGINS, addMargins);
        return intent;
    }

    /**
     * Leaves MARGINS unset, which onCreate reads as false.
     */
    public static Intent createIntent(Context context, String title, String html) {
        Intent intent = new Intent(context, HtmlViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(HTML, html);
        return intent;
    }

    /**
     * Reads title, HTML and the margin flag from its arguments in onCreate, builds and loads the
     * WebView in onCreateView, and puts the title on the host's support action bar in
     * onActivityCreated.
     */
    public static class HtmlViewFragment extends Fragment{
        public static final String TITLE = "title";
        public static final String HTML = "html";
        public static final String MARGINS = "margins";

        private String mTitle;
        private String mHtml;
        private boolean mShouldAddMArgins;
        /**
         * Set only when downloadFile hits a SecurityException, so onRequestPermissionsResult can
         * retry that URI once permission is granted.
         */
        private Uri mFileUri;

        public static HtmlViewFragment newInstance(String title, String html, boolean addMargins) {
            HtmlViewFragment fragment = new HtmlViewFragment();
            Bundle args = new Bundle();
            args.putString(TITLE, title);
            args.putString(HTML, html);
            args.putBoolean(MARGINS, addMargins);
            fragment.setArguments(args);
            return fragment;
        }

        public static HtmlViewFragment newInstance(String title, String html) {
            HtmlViewFragment fragment = new HtmlViewFragment();
            Bundle args = new Bundle();
            args.putString(TITLE, title);
            args.putString(HTML, html);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Wraps the input in a head with fixed CSS and a body; the input is placed as-is inside
         * body, so it should be body content rather than a full document.
         */
        public static String addMargins(String html) {
            return "<head>" +
                    "<style type=\"text/css\">" +
                    "body { font-family: \"Helvetica Neue\", sans-serif; font-size: 15px; padding: 10px 8px 10px 8px; }" +
                    "h1, h2, h3, h4, h5 { font-size: 15px; }" +
                    "ol, ul, il { margin-left: -20px; } " +
                    "table { border-collapse:collapse; margin-top: 5px; margin-bottom: 20px; } " +
                    "table, th, td { " +
                        "border: 1px solid black; " +
                    "} " +
                    "td { " +
                        "vertical-align: top; " +
                    "} " +
                    "</style>" +
                    "</head>" +
                    "<body>" + html + "</body>";
        }

        /**
         * On SecurityException the stack trace is printed and the URI is kept for the retry in
         * onRequestPermissionsResult; any other exception propagates to the caller.
         */
        public void downloadFile(Uri fileUri) {
            try {
                PDFUtil.downloadFile(fileUri, this);
            } catch (SecurityException e) {
                e.printStackTrace();

                this.mFileUri = fileUri;
            }
        }

        /**
         * Both overrides funnel into handleUrl: the String overload serves WebViews below API 24
         * and the WebResourceRequest overload newer ones.
         */
        private WebViewClient getClient() {
            return new WebViewClient() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return dispatchUrl(url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                    return dispatchUrl(request.getUrl().toString());
                }

                private boolean dispatchUrl(String url) {
                    return handleUrl(url);
                }
            };
        }

        /**
         * Returning false lets the WebView handle an empty URL itself; every other URL returns
         * true, so the WebView never navigates away, even when the fragment has no activity and
         * the tap is dropped.
         */
        private boolean handleUrl(String url) {
            if (TextUtils.isEmpty(url))
                return false;

            if (getActivity() != null) {

                Intent intent = new Intent();
                // URLs with the app's scheme prefix become an intent limited to this app's
                // package; if starting it throws, for example because no activity matches, the
                // exception is logged instead of crashing.
                if (url.startsWith(getString(R.string.scheme))) {
                    intent.setData(Uri.parse(url));
                    intent.setPackage(getContext().getPackageName());
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashAnalytics.logException(e);
                    }
                } else
                    CustomTabs.openTab(getContext(), url);
            }
            return true;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // This cast relies on the host extending androidx.appcompat.app.AppCompatActivity, which HtmlViewActivity does through
            // Hilt_BaseActivity.
            androidx.appcompat.app.AppCompatActivity baseActivity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            if (baseActivity != null && baseActivity.getSupportActionBar() != null) {
                baseActivity.getSupportActionBar().setTitle(mTitle);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments all three fields keep their defaults, yet onCreateView needs mHtml
            // to be non-null.
            if (getArguments() != null) {
                mTitle = getArguments().getString(TITLE);
                mHtml = getArguments().getString(HTML);
                mShouldAddMArgins = getArguments().getBoolean(MARGINS, false);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.webview, container, false);

            WebView webView = view.findViewById(R.id.web_view);
            // Both the dark mode check and the FORCE_DARK check must pass. The WebSettingsCompat
            // calls throw if the WebView lacks the feature.
            if (ThemeUtils.Companion.isDarkMode(getContext()) && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettings settings = webView.getSettings();
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    WebSettings strategySettings = webView.getSettings();
                    WebSettingsCompat.setForceDarkStrategy(strategySettings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
                }
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webView.setWebViewClient(getClient());

            // Anything starting with "http", so both http and https, is loaded as a URL;
            // everything else is treated as markup, and only markup gets the optional margins.
            if (!mHtml.startsWith("http")) {
                if (mShouldAddMArgins)
                    mHtml = addMargins(mHtml);

                // Base64 stops characters such as '#' and '%' from being read as URL syntax by
                // loadData; getBytes uses the platform default charset, which on Android is UTF-8
                // and matches the declared mime type.
                String encodedHtml = Base64.encodeToString(mHtml.getBytes(), Base64.NO_PADDING);
                String charset = "UTF-8";
                String mimeType = "text/html; charset=" + charset;
                String encoding = "base64";

                webView.loadData(encodedHtml, mimeType, encoding);
            } else {
                webView.loadUrl(mHtml);
            }
            return view;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Only request code 42 is handled; a grant retries the stored URI if there is one, and
            // a denial or a cancelled request shows a toast.
            if (requestCode == 42) {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, proceed
                    if (mFileUri != null)
                        downloadFile(mFileUri);
                } else {
                    Toast.makeText(getContext(), R.string.failed_download_no_permission, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_only);

        setSupportActionBar(findViewById(R.id.toolbar_actionbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the FragmentManager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String title = intent.getStringExtra(TITLE);
            String html = intent.getStringExtra(HTML);
            boolean addMargins = intent.getBooleanExtra(MARGINS, false);

            Bundle args = new Bundle();
            args.putString(TITLE, title);
            args.putString(HTML, html);
            args.putBoolean(MARGINS, addMargins);

            Fragment fragment = HtmlViewFragment.newInstance(title, html, addMargins);
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The up button is treated as back, and the return value still comes from super.
        if(item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
