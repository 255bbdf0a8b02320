/*
 * Pairs each entry with a lowercase language code and a country code, which here is the same
 * letters in uppercase.
 */
package si.rentatro.rheumahelper.utils

enum class CountryCodes (val language: String, val country: String) {
    INTERNATIONAL(language="en", country="EN"),
    CZECHIA(language="cs", country="CS"),
    SLOVAKIA(language="sk", country="SK"),
    CHINA(language="zh", country="ZH"),
    HUNGARY(language="hu", country="HU"),
    RUSSIA(language="ru", country="RU"),
}
