package com.tools.library.app

import java.util.Locale

/**
 * Provides information about the locale used by the application.
 */
interface ILocaleManager {
    /**
     * The locale currently used by the application.
     */
    val locale: Locale
}
