/*
 * Pairs each ad kind with its string form, exposed as string.
 */
package si.rentatro.rheumahelper.network.entity

enum class AdType(val string: String) {
    TOOL("ToolAd"),
    NEWSFEED("NewsfeedAd")
}
