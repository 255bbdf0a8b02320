/*
 * Reads and writes the user's country and language choices in the default shared preferences, and
 * builds the sorted lists offered for picking them. Each stored value is either a code or the
 * matching FOLLOW_SYSTEM_* string, which also serves as the fallback when nothing is stored.
 * Country lists combine a built-in table with extra codes that persistNewSupportedCountry adds to
 * a string set, so entries added there show up on the next getSupportedCountries call.
 * LanguageOptions ties language codes to string resources, so display names can be resolved
 * against a Context.
 */
package si.rentatro.rheumahelper.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import si.rentatro.rheumahelper.R

class LocaleUtil {

    companion object {

        /**
         * Preference keys; the FOLLOW_SYSTEM_* constants are stored as values, not used as keys.
         */
        const val COUNTRY_ISO = "country_iso"
        const val LANGUAGE_ISO = "language_iso"
        const val ADDITIONAL_SUPPORTED_COUNTRIES = "additional_supported_countries"

        const val FOLLOW_SYSTEM_COUNTRY = "follow_system_country"
        const val FOLLOW_SYSTEM_LANGUAGE = "follow_system_language"

        /**
         * Pairs of stored code to English display name; the display name is what the lists are
         * sorted by.
         */
        private val SUPPORTED_COUNTRIES = arrayOf(
            "bg" to "Bulgaria",
            "br" to "Brazil",
            "cz" to "Czech",
            "en" to "US",
            "hr" to "Croatia",
            "hu" to "Hungary",
            "it" to "Italy",
            "ro" to "Romania",
            "rs" to "Serbia",
            "ru" to "Russia",
            "si" to "Slovenia",
            "sk" to "Slovakia",
            "zh" to "China"
        )

        private val SUPPORTED_LANGUAGES =
            arrayOf(
                "cs" to "Czech",
                "en" to "English",
                "hu" to "Hungarian",
                "it" to "Italian",
                "ru" to "Russian",
                "sk" to "Slovak",
                "zh" to "Chinese"
            )

        /**
         * Returns the stored country code, or FOLLOW_SYSTEM_COUNTRY when no country has been
         * persisted.
         */
        fun getCountry(context: Context): String {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPreferences.getString(COUNTRY_ISO, FOLLOW_SYSTEM_COUNTRY)!!
        }

        fun getLanguage(context: Context): String {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPreferences.getString(LANGUAGE_ISO, FOLLOW_SYSTEM_LANGUAGE)!!
        }

        /**
         * Extra codes are stored without names, so each becomes a (code, code) pair. For example,
         * an extra "de" sorts by "de", between Czech and Hungary. An extra code that matches a
         * built-in one is listed twice, once with each label.
         */
        fun getSupportedCountries(context: Context): List<Pair<String, String>> {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

            val supportedCountries = SUPPORTED_COUNTRIES.toMutableList()
            val additionalCountries =
                sharedPreferences.getStringSet(ADDITIONAL_SUPPORTED_COUNTRIES, setOf())
            // getStringSet is given a non-null default, so the result is only null if null was
            // stored.
            supportedCountries.addAll(additionalCountries!!.map { Pair(it, it) })

            // Sort
            if (supportedCountries.size > 1) {
                // Sorting ignores case, so lowercase codes used as labels mix in with capitalised
                // names rather than going after them.
                supportedCountries.sortBy {
                    it.second.lowercase()
                }
            }

            // FOLLOW_SYSTEM_COUNTRY is always first
            supportedCountries.add(0, Pair(FOLLOW_SYSTEM_COUNTRY, "Follow system country"))

            return supportedCountries
        }

        /**
         * Gives follow-system first, then Chinese, Czech, English, Hungarian, Italian, Russian and
         * Slovak, sorted by English name.
         */
        fun getSupportedLanguages(context: Context): List<Pair<String, String>> {
            val supportedLanguages = SUPPORTED_LANGUAGES.toMutableList()

            // Sort
            if (supportedLanguages.size > 1) {
                supportedLanguages.sortBy {
                    it.second.lowercase()
                }
            }

            // FOLLOW_SYSTEM_LANGUAGE is always first
            supportedLanguages.add(0, Pair(FOLLOW_SYSTEM_LANGUAGE, "Follow system language"))

            return supportedLanguages
        }

        @Suppress("unused")
        fun isFollowingSystemCountry(context: Context): Boolean {
            return getCountry(context) == FOLLOW_SYSTEM_COUNTRY
        }

        @Suppress("unused")
        fun isFollowingSystemLanguage(context: Context): Boolean {
            return getLanguage(context) == FOLLOW_SYSTEM_LANGUAGE
        }

        /**
         * The code is lowercased before a synchronous commit, so "SI" is stored as "si";
         * persistLanguage stores its value unchanged.
         */
        fun persistCountry(context: Context, countryIso: String) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPreferences.edit()
                .putString(COUNTRY_ISO, countryIso.lowercase())
                .commit()
        }

        fun persistLanguage(context: Context, language: String) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPreferences.edit()
                .putString(LANGUAGE_ISO, language)
                .commit()
        }

        /**
         * Adding a code already in the set leaves it unchanged, and the code is not lowercased
         * here.
         */
        fun persistNewSupportedCountry(context: Context, country: String) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val set = sharedPreferences.getStringSet(ADDITIONAL_SUPPORTED_COUNTRIES, setOf())!!
            // Android's docs say the set returned by getStringSet must not be modified, so a copy
            // is changed and written back.
            val newSet = LinkedHashSet(set)
            newSet.add(country)

            sharedPreferences.edit().putStringSet(ADDITIONAL_SUPPORTED_COUNTRIES, newSet).commit()
        }
    }

    /**
     * Each option pairs a stored code, an English name and a string resource for the localised
     * name.
     */
    @Suppress("SpellCheckingInspection", "unused")
    enum class LanguageOptions(
        val languageCode: String,
        val languageEnglish: String,
        @StringRes val languageStringRes: Int
    ) {
        FOLLOW_SYSTEM(
            LocaleUtil.FOLLOW_SYSTEM_LANGUAGE,
            "System default",
            R.string.language_settings_system_default
        ),
        ENGLISH("en", "English", R.string.language_settings_english),
        CHINESE("zh", "Chinese", R.string.language_settings_chinese),
        CZECH("cs", "Czech", R.string.language_settings_czech),
        SLOVAK("sk", "Slovak", R.string.language_settings_slovak),
        HUNGARIAN("hu", "Hungarian", R.string.language_settings_hungarian),
        ITALIAN("it", "Italian", R.string.language_settings_italian),
        RUSSIAN("ru", "Russian", R.string.language_settings_russian);

        companion object {
            data class LanguageData(
                val languageCode: String,
                val languageEnglish: String,
                val languageLocalised: String
            ) {
                /**
                 * Returns the localised name, so anything that shows the object as text shows that
                 * name.
                 */
                override fun toString(): String {
                    return languageLocalised
                }
            }

            @Suppress("unused")
            fun valueOfLanguage(languageCode: String): LanguageOptions {
                for (option in values())
                    if (option.languageCode == languageCode)
                        return option
                return FOLLOW_SYSTEM
            }

            /**
             * Lists every option in declaration order with its name resolved against the given
             * context, so the names follow that context's locale.
             */
            fun values(context: Context): List<LanguageData> {
                val data: MutableList<LanguageData> = java.util.ArrayList()
                for (option in values()) {
                    data.add(
                        LanguageData(
                            option.languageCode,
                            option.languageEnglish,
                            context.getString(option.languageStringRes)
                        )
                    )
                }
                return data
            }
        }
    }
}
