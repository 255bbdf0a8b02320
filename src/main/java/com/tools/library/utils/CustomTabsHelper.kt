package com.tools.library.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/**
 * Finds the browser that opens Custom Tabs (the default browser when it supports them), and the
 * installed apps, other than browsers, that claim a link.
 */
object CustomTabsHelper {
    private val GENERIC_WEB = Uri.parse("http://www.example.com")

    @JvmStatic
    @JvmOverloads
    fun getPackageNameToUse(context: Context, uri: Uri = GENERIC_WEB): String? {
        val pm = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, uri)
        val defaultHandler = pm.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        val supporting = pm.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
            .filter { pkg ->
                val service = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(pkg)
                pm.resolveService(service, 0) != null
            }
        return when {
            supporting.isEmpty() -> null
            defaultHandler != null && defaultHandler in supporting -> defaultHandler
            else -> supporting[0]
        }
    }

    /** Packages that handle this link but not any web link, i.e. the link's own apps. */
    @JvmStatic
    fun getNativeAppPackage(context: Context, uri: Uri): Set<String> {
        val pm = context.packageManager
        val browsers = pm.queryIntentActivities(Intent(Intent.ACTION_VIEW, GENERIC_WEB), PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }.toSet()
        return pm.queryIntentActivities(Intent(Intent.ACTION_VIEW, uri), PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
            .filter { it !in browsers }
            .toSet()
    }
}
