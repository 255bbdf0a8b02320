/*
 * Reports whether the active network claims internet access; having no active network, or no
 * capabilities for it, gives false.
 */
package com.tools.library.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a network connection to the internet.
 */
class NetworkUtil {
    companion object {
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            // This shows that the network should reach the internet, not that the access has been
            // validated.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
