/*
 * Displays the open-source licenses page bundled in the app's assets inside a WebView, with the
 * toolbar's up arrow closing the screen. The HTML is read as UTF-8, base64-encoded and handed to
 * the WebView as data. Force-dark rendering is requested first, so it applies to the content
 * loaded afterwards.
 */
package si.rentatro.rheumahelper.activities;

import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import org.apache.commons.io.IOUtils;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.utils.ThemeUtils;

public class LicensesActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_licenses);
		setSupportActionBar(findViewById(R.id.toolbar_actionbar));

		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setTitle(R.string.licences_title);

		WebView webView = findViewById(R.id.licenses_webview);

		// Render the licenses page dark when the app is in dark mode and the WebView supports it
		if(ThemeUtils.Companion.isDarkMode(this) && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
			WebSettings settings = webView.getSettings();
			// If the WebView does not support it, setForceDark throws UnsupportedOperationException,
			// onCreate ends with this exception and nothing below it runs.
			WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
		}

		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");

		String data = null;
		try {
			data = IOUtils.toString(getAssets()
							.open("open_source_licenses.html"),
					StandardCharsets.UTF_8);
			// Passing the page base64-encoded keeps loadData from reading characters such as '#'
			// or '%' in the HTML as URL syntax. The "base64" argument tells the WebView to decode
			// it.
			webView.loadData( Base64.encodeToString(data.getBytes(), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			webView.setVerticalFadingEdgeEnabled(false);
			webView.setHorizontalFadingEdgeEnabled(false);
		} catch (IOException e) {
			// If the asset cannot be read, the error is only printed and the WebView stays blank.
			e.printStackTrace();
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes the screen, and the item still goes on to the superclass handler.
		if(item.getItemId() == android.R.id.home)
			finish();

		return super.onOptionsItemSelected(item);
	}
}
