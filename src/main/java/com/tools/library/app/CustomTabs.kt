/*
 * Opens URLs either in a Custom Tab or through a plain VIEW intent. Each public entry point builds
 * a CustomTabsIntent with the same private setup (URL bar hiding, default toolbar and navigation
 * colors, a shown title, a back-arrow close icon and an optional light or dark scheme), then asks
 * CustomTabsHelper which package to target. openTab prefers an installed app that handles the link
 * and otherwise uses the tab, falling back to any viewer and then a toast. openTabIgnoreNative
 * skips the app check and uses a caller-supplied fallback intent.
 */
package com.tools.library.app

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.tools.library.R
import com.tools.library.utils.CustomTabsHelper

object CustomTabs {

    @Suppress("DEPRECATION")
    private fun enableUrlBarHiding(builder: CustomTabsIntent.Builder) =
        builder.setUrlBarHidingEnabled(true)

    @JvmStatic
    fun openTab(context: Context, url: String?) {

        // Null or empty URLs are ignored silently; otherwise the string is parsed and passed on
        // with no color scheme forced.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uri = Uri.parse(url)
        openTab(context, uri)
    }

    @Suppress("DEPRECATION", "unused")
    fun openTabIgnoreNative(
        context: Context,
        uri: Uri,
        fallbackAction: Intent?,
        isDarkMode: Boolean? = null
    ) {
        val builder = CustomTabsIntent.Builder()
        enableUrlBarHiding(builder)
        setDefaultSchemeColors(context, builder)
        setShowTitle(builder)
        setCloseButtonIcon(context, builder)
        // With null, no scheme is set and the builder keeps its own default.
        isDarkMode?.let { setColorScheme(builder, it) }
        val customTabsIntent = builder.build()
        val packageToUse = CustomTabsHelper.getPackageNameToUse(context)

        // The package is chosen without looking at the URI, so an app that handles the link is
        // never considered here.
        if (!TextUtils.isEmpty(packageToUse)) {

            customTabsIntent.intent.run {
                setPackage(packageToUse)
                data = uri
                context.startActivity(this, customTabsIntent.startAnimationBundle)
            }
        } else {

            // With no tab package and no fallback, nothing is opened and no error is reported.
            fallbackAction?.let { context.startActivity(fallbackAction) }
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION", "unused")
    fun openTab(context: Context, uri: Uri, isDarkMode: Boolean? = null) {
        val builder = CustomTabsIntent.Builder()
        enableUrlBarHiding(builder)
        setDefaultSchemeColors(context, builder)
        setShowTitle(builder)
        setCloseButtonIcon(context, builder)
        isDarkMode?.let { setColorScheme(builder, it) }
        val customTabsIntent = builder.build()
        val installedAppPackages = CustomTabsHelper.getNativeAppPackage(context, uri)
        val packageToUse = CustomTabsHelper.getPackageNameToUse(context, uri)

        // A tab is used only when a tab package exists and getNativeAppPackage returned nothing.
        // If an app is registered for this URI, the generic intent below lets it take the link.
        if (!TextUtils.isEmpty(packageToUse) && installedAppPackages.isEmpty()) {

            customTabsIntent.intent.run {
                setPackage(packageToUse)
                data = uri
                context.startActivity(this, customTabsIntent.startAnimationBundle)
            }
        } else {
            // This branch is also reached when no tab package was found, so a browser without tab
            // support can still open the link.
            try {
                // Let any app that can view the URL handle it.
                val i = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(i)
            } catch (ex: ActivityNotFoundException) {
                // No app can open the URL.

                Toast.makeText(context, "Install a Web browser.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setCloseButtonIcon(context: Context, builder: CustomTabsIntent.Builder) {

        val backArrow =
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_arrow_back)
        builder.setCloseButtonIcon(backArrow)
    }

    @Suppress("DEPRECATION")
    private fun setColorScheme(builder: CustomTabsIntent.Builder, isDarkMode: Boolean) {

        if (isDarkMode) {
            builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_DARK)
        } else {
            builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT)
        }
    }

    private fun setDefaultSchemeColors(context: Context, builder: CustomTabsIntent.Builder) {

        val toolbarColor = ContextCompat.getColor(context, R.color.icon_color_white)
        val bottomNav = ContextCompat.getColor(context, R.color.bottomNavigationBarColor)
        val chromeToolbar = ContextCompat.getColor(context, R.color.chrome_tab_color)
        // These are set as the default params, and no scheme-specific params are added, so both
        // light and dark schemes use these three colors.
        val params = CustomTabColorSchemeParams.Builder()
            // Toolbar Color
            .setToolbarColor(toolbarColor)
            // Tint Color
            .setSecondaryToolbarColor(chromeToolbar)
            // Nav color
            .setNavigationBarColor(bottomNav)
            .build()
        builder.setDefaultColorSchemeParams(params)
    }

    @Suppress("DEPRECATION")
    private fun setShowTitle(builder: CustomTabsIntent.Builder) =
        builder.setShowTitle(true)

}
