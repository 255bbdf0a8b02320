/*
 * Maps a string to one of six score types by exact, case-sensitive match on scoreType, returning
 * null when nothing matches.
 */
package com.tools.library.data.model.tool

enum class ScoreType(val scoreType: String) {
    HOLOGIC("hologic"),
    NORLAND("norland"),
    LUNAR("lunar"),
    DMS("DMS"),
    QCT("QCT"),
    TSCORE("tScore");

    companion object {
        fun valueOfScoreType(value: String): ScoreType? {
            for (scoreType in ScoreType.values()) {
                if (scoreType.scoreType == value) {
                    return scoreType
                }
            }
            return null
        }
    }
}
