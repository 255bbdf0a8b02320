package si.rentatro.rheumahelper.utils

import android.content.Context
import android.webkit.WebView
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

class WebViewLocaleHelper(private val context: Context) {

    /**
     * Per instance, the workaround runs at most once.
     */
    private var requireWorkaround = true

    fun implementWorkaround() {

        if (!requireWorkaround)
            return

        requireWorkaround = false // Reset the variable so the workaround is not called anymore

        // The throwaway WebView is created and destroyed before the locale is re-applied. Keep
        // that order so the re-application comes last.
        WebView(context).destroy()

        // Re-apply the stored locale to the context and to the application context
        val language = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
        applyLocale(context, language)
        val applicationContext = context.applicationContext
        // Identity comparison, so the same context object is not processed twice.
        if (applicationContext !== context) {
            applyLocale(applicationContext, language)
        }
    }

    /**
     * Makes locale the default and puts it into the context's resources configuration.
     */
    @Suppress("DEPRECATION")
    private fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        if (resources.configuration.locale == locale) return
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
