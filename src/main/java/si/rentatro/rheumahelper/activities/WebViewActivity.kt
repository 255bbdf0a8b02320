/*
 * Shows one web page inside the app in a WebView, with a toolbar up button and a progress bar.
 * createIntent puts the address into the intent extras, and onCreate reads it back, sets up the
 * WebView and its clients, then loads it. When the activity is recreated, onCreate instead uses
 * the URL and WebView state that onSaveInstanceState stored. The back button steps through the
 * WebView history before it closes the activity, and every navigation stays in the same WebView.
 */
package si.rentatro.rheumahelper.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.MenuItem
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import si.rentatro.rheumahelper.R
import java.util.Objects

class WebViewActivity : BaseActivity() {

    /**
     * Assigned in onCreate; the back callback and onSaveInstanceState both read it, so neither may
     * run before onCreate.
     */
    lateinit var webView: WebView
    lateinit var progressBar: ContentLoadingProgressBar

    companion object {

        /**
         * Key shared by the intent extra and the saved-state entry for the page address.
         */
        const val URL = "url"
        /**
         * Key under which the WebView's own saved bundle is nested inside the activity state.
         */
        const val WEBVIEW_STATE = "webview_state"

        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(URL, url)
            return intent
        }
    }

    /**
     * Tying the callback to this activity removes it when the activity is destroyed, and passing
     * true enables it from the start, so it handles every back press.
     */
    private fun initBackpress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        finish()
                    }
                }
            }
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_actionbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        webView = findViewById(R.id.web_view)
        progressBar = findViewById(R.id.horizontal_progress_bar)

        initBackpress()

        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true

        webView.webViewClient = object : WebViewClient() {

            // ContentLoadingProgressBar delays its hide and show calls, so a quick load does not
            // make the bar flash.
            override fun onPageFinished(view: WebView, url: String) {
                progressBar.hide()

                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                progressBar.show()

                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Error details are only evaluated, not reported
                val description = error?.description
                Objects.toString(request)
                Objects.toString(description)
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                error?.toString()
                Objects.toString(handler)
                // The base class handles SSL errors by cancelling the load.
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Every navigation is loaded in this same WebView, and returning true tells the
                // WebView that the app has handled it, so no other app is asked to open the link.
                view?.loadUrl(request?.url.toString())
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
                cm.message()
                cm.lineNumber()
                cm.sourceId()
                // Returning true marks the console message as handled, so the WebView does not log
                // it itself.
                return true
            }
        }

        // On recreation the address comes from the saved state, otherwise from the intent; if it
        // is null, nothing new is loaded.
        val url: String?

        if (savedInstanceState != null) {
            val bundle = savedInstanceState.getBundle(WEBVIEW_STATE)
            url = savedInstanceState.getString(URL)
            bundle?.let { webView.restoreState(it) }
        } else {
            url = intent.getStringExtra(URL)
        }

        url?.let {
            webView.loadUrl(it)
        }
    }

    /**
     * The toolbar up arrow closes the activity at once instead of stepping back through the
     * WebView history.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The current address and the WebView's navigation history are stored separately, and onCreate
     * reads both back under the same two keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(URL, webView.url)
        val bundle = Bundle()
        webView.saveState(bundle)
        outState.putBundle(WEBVIEW_STATE, bundle)
    }
}
