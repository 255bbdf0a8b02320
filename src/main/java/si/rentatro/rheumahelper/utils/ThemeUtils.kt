/*
 * Stores the app's night-mode choice as an AppCompat night-mode int and applies it through
 * AppCompatDelegate. The persist methods write the preference and then pass the same id to
 * setTheme straight away, while setTheme with no id reads back what was stored. ThemeOptions links
 * each mode to a title resource and turns stored ints into options, using FOLLOW_SYSTEM for values
 * it does not recognise. isDarkMode reports what the current configuration shows, which can differ
 * from the stored choice.
 */
package si.rentatro.rheumahelper.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import si.rentatro.rheumahelper.R

class ThemeUtils {

    companion object {

        const val THEME_SELECTION = "theme_selection"

        /**
         * Unlike getThemeId, this maps stored ids that match no option to FOLLOW_SYSTEM.
         */
        fun getTheme(context: Context): ThemeOptions {
            val themeId =
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt(THEME_SELECTION, ThemeOptions.FOLLOW_SYSTEM.themeId)
            return ThemeOptions.valueOfTheme(themeId)
        }

        fun getThemeId(context: Context): Int {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(THEME_SELECTION, ThemeOptions.FOLLOW_SYSTEM.themeId)
        }

        /**
         * Looks only at the night bits of the current uiMode; an undefined night mode counts as
         * light.
         */
        fun isDarkMode(context: Context): Boolean {
            return when (context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> true
                Configuration.UI_MODE_NIGHT_NO -> false
                else -> false
            }
        }

        /**
         * True from API 28 (Android P) upward; setTheme uses it to choose the default when nothing
         * is stored.
         */
        fun isDarkModeSupported(): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) true else false
        }

        /**
         * apply() writes asynchronously, so the id is passed to setTheme directly rather than read
         * back from preferences.
         */
        fun persistDarkMode(context: Context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(THEME_SELECTION, ThemeOptions.DARK_THEME.themeId).apply()

            setTheme(context, ThemeOptions.DARK_THEME.themeId)
        }

        fun persistLightMode(context: Context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(THEME_SELECTION, ThemeOptions.LIGHT_THEME.themeId).apply()

            setTheme(context, ThemeOptions.LIGHT_THEME.themeId)
        }

        fun persistSystemMode(context: Context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(THEME_SELECTION, ThemeOptions.FOLLOW_SYSTEM.themeId).apply()

            setTheme(context, ThemeOptions.FOLLOW_SYSTEM.themeId)
        }

        /**
         * Any id other than the dark or light one, including unknown values, goes to system mode.
         */
        fun persistTheme(context: Context, themeId: Int) {
            when (themeId) {
                ThemeOptions.DARK_THEME.themeId -> persistDarkMode(context)
                ThemeOptions.LIGHT_THEME.themeId -> persistLightMode(context)
                else -> persistSystemMode(context) // ThemeOptions.FOLLOW_SYSTEM.themeId
            }
        }

        fun persistTheme(context: Context, themeOptions: ThemeOptions) {
            when (themeOptions) {
                ThemeOptions.DARK_THEME -> persistDarkMode(context)
                ThemeOptions.LIGHT_THEME -> persistLightMode(context)
                else -> persistSystemMode(context)
            }
        }

        /**
         * Applies the given theme, or the persisted one when none is given
         */
        fun setTheme(context: Context, themeId: Int? = null) {
            // Preferences are only read when no themeId is passed.
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            @Suppress("NAME_SHADOWING")
            val themeId =
                themeId
                    ?: if (isDarkModeSupported()) {
                        sharedPref.getInt(THEME_SELECTION, ThemeOptions.FOLLOW_SYSTEM.themeId)
                    } else {
                        sharedPref.getInt(THEME_SELECTION, ThemeOptions.LIGHT_THEME.themeId)
                    }

            AppCompatDelegate.setDefaultNightMode(themeId)
        }

        /**
         * themeId holds AppCompat's night-mode constant directly, so it can be stored and applied
         * without conversion.
         */
        enum class ThemeOptions(
            val themeId: Int,
            @StringRes val themeStringRes: Int
        ) {
            FOLLOW_SYSTEM(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                R.string.theme_settings_system_default
            ),
            DARK_THEME(
                AppCompatDelegate.MODE_NIGHT_YES,
                R.string.theme_settings_dark_theme
            ),
            LIGHT_THEME(
                AppCompatDelegate.MODE_NIGHT_NO,
                R.string.theme_settings_light_theme
            );

            companion object {
                data class ThemeData(
                    val themeTitle: String,
                    @AppCompatDelegate.NightMode val themeId: Int
                ) {
                    override fun toString(): String {
                        return themeTitle
                    }
                }

                /**
                 * Returns the first option with a matching id, or FOLLOW_SYSTEM when none matches.
                 */
                fun valueOfTheme(themeId: Int): ThemeOptions {
                    for (themeOption in values())
                        if (themeOption.themeId == themeId)
                            return themeOption

                    // If theme is not found use default
                    return FOLLOW_SYSTEM
                }

                /**
                 * Lists all three options in declaration order, with titles resolved from the
                 * context's resources.
                 */
                fun values(context: Context): List<ThemeData> {
                    val data: MutableList<ThemeData> = java.util.ArrayList()

                    for (theme in values())
                        data.add(ThemeData(context.getString(theme.themeStringRes), theme.themeId))

                    return data
                }
            }
        }
    }
}
