/*
 * Adds app-context query parameters to a link and opens it through CustomTabs. The link first goes
 * through UserUtil.appendAccessTokenToUrl, and then from_app, theme, language and app_id are each
 * added only when missing. Theme comes from the current dark-mode state, language from
 * ToolsManager and app_id from WebUtil.
 */
package si.rentatro.rheumahelper.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.tools.library.app.CustomTabs
import si.rentatro.rheumahelper.activities.WebViewActivity
import si.rentatro.rheumahelper.app.ToolsManager

class UrlUtil {

    companion object {

        private fun buildLinkWithAdditionalParameters(context: Context, uri: Uri): Uri {
            // Later checks read uriNew, so parameters from the original link or from the token
            // step both count as already present.
            val uriNew = UserUtil.appendAccessTokenToUrl(context, uri)
            // Parameters already present in the link are not added again
            val builder = uriNew.buildUpon()
            // A link with ?from_app=0 keeps that value, while a link without the parameter gets
            // from_app=1.
            if (TextUtils.isEmpty(uriNew.getQueryParameter("from_app"))) {
                builder.appendQueryParameter("from_app", "1")
            }
            if (TextUtils.isEmpty(uriNew.getQueryParameter("theme"))) {
                val theme = getWebLinkThemeParameter(context)
                builder.appendQueryParameter("theme", theme)
            }
            if (TextUtils.isEmpty(uriNew.getQueryParameter("language"))) {
                builder.appendQueryParameter("language", ToolsManager.getToolLanguageParam(context))
            }
            if (TextUtils.isEmpty(uriNew.getQueryParameter("app_id"))) {
                builder.appendQueryParameter("app_id", WebUtil.getAppID(context))
            }
            val finalUri = builder.build()
            // The logged form drops the query and fragment, so the appended parameters are not
            // written to the log.
            Log.i("URL opened:", finalUri.buildUpon().clearQuery().fragment(null).build().toString())
            return finalUri
        }

        /**
         * Based on the current configuration, not the stored preference, so "light" is also sent
         * when the night mode is undefined.
         */
        private fun getWebLinkThemeParameter(context: Context): String {
            var theme = "dark"
            if (!ThemeUtils.isDarkMode(context))
                theme = "light"
            return theme
        }

        /**
         * The same built URI goes both to CustomTabs and, as a string, into the WebViewActivity
         * intent handed along with it, together with the current dark-mode flag.
         */
        fun openLinkWithAdditionalParametersIgnoreNative(context: Context, uri: Uri) {
            val finalUri = buildLinkWithAdditionalParameters(context, uri)
            val intent: Intent = WebViewActivity.createIntent(context, finalUri.toString())
            CustomTabs
                .openTabIgnoreNative(
                    context,
                    finalUri,
                    intent,
                    ThemeUtils.isDarkMode(context)
                )
        }
    }
}
