/*
 * Reports the JVM default locale, read again on every access.
 */
package com.tools.library.app

import java.util.Locale

object LocaleManager : ILocaleManager {
    override val locale: Locale get() = Locale.getDefault()
}
