package si.rentatro.rheumahelper.utils

import android.content.Context
import android.webkit.WebView
import ha.a_2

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
        val localeManager = a_2.a_3.a()
        val settings = localeManager.b
        val language = settings.d()
        settings.c(false)
        settings.b(language)
        y0.d_2.c(context, language)
        val applicationContext = context.applicationContext
        // Identity comparison, so the same context object is not processed twice.
        if (applicationContext !== context) {
            y0.d_2.c(applicationContext, language)
        }
    }
}
