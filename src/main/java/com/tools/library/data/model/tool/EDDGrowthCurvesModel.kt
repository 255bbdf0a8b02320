/*
 * Looks up reference centile values of weight, length and head circumference for an entered
 * gestational week and writes them into result tables. On each calculate call, the entered week
 * and the pregnancy type pick a row from the hard-coded tables. For single births the gender and
 * measurement choices also pick the table. mergeArrays turns that row into alternating label and
 * value strings, which are set on the one visible table. Weeks outside the supported range (22 to
 * 44 for single, 22 to 40 for twin) show a warning instead, and a missing week shows only the
 * general result item.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import java.util.Locale

/**
 * Item handles are resolved once at construction from the sections passed to the base class, using
 * the keys in the companion object; calculate afterwards only changes their hidden state and table
 * contents.
 */
class EDDGrowthCurvesModel(toolID: String, sections: Sections) :
    AbstractToolModel(toolID, sections) {
    /**
     * Numeric input whose value may be null; a fractional week is truncated to a whole week when
     * it becomes a row index.
     */
    private val gestationWeeks = getNumber(GESTATION_WEEKS)

    /**
     * Its answerId decides the branch in calculate; only the answers "single" and "twin" are
     * handled there.
     */
    private val pregnancyType = getSegmented(PREGNANCY_TYPE)
    /**
     * Its value is converted with toInt and used as the first index into the single-birth tables,
     * which have two blocks, so only 0 and 1 address a table; hidden for twins.
     */
    private val gender = getSegmented(GENDER)
    /**
     * Its answerId picks which of the three single-birth tables is filled and shown; hidden for
     * twins.
     */
    private val measurement = getSegmented(MEASUREMENT)

    /**
     * Output tables filled through set with the list built by mergeArrays; after a successful
     * lookup, calculate shows one of them and hides the other two.
     */
    private val weightResultTable = getTable(WEIGHT_RESULT_TABLE)
    private val lengthResultTable = getTable(LENGTH_RESULT_TABLE)
    private val headCircumferenceResultTable = getTable(HEAD_CIRCUMFERENCE_RESULT_TABLE)

    /**
     * Shown only while no week has been entered, and hidden as soon as a week exists.
     */
    private val resultTable = getResult(RESULT_TABLE)
    /**
     * lowAgeWarning serves both pregnancy types below week 22, whereas the upper limits differ, so
     * each type has its own high warning.
     */
    private val lowAgeWarning = getResult(LOW_AGE_WARNING)
    private val highAgeWarningSingle = getResult(HIGH_AGE_WARNING_SINGLE)
    private val highAgeWarningTwin = getResult(HIGH_AGE_WARNING_TWIN)

    /**
     * Column labels for the twin weight rows, one per column; each row of
     * gestationalAgeWeightTwins needs at least as many values as there are labels, because
     * mergeArrays walks the label indices.
     */
    private var twinsCentileTable = arrayOf( "5 %", "10 %", "50 %", "90 %", "95 %")

    // Rows cover weeks 22 to 40
    private var gestationalAgeWeightTwins =
        arrayOf(
            intArrayOf(411, 437, 525, 616, 639), intArrayOf(417, 449, 567, 686, 720), intArrayOf(448, 487, 628, 767, 807),
            intArrayOf(524, 568, 720, 869, 911), intArrayOf(641, 686, 843, 998, 1042), intArrayOf(766, 815, 987, 1156, 1205),
            intArrayOf(868, 927, 1133, 1339, 1397), intArrayOf(935, 1010, 1272, 1536, 1610), intArrayOf(989, 1081, 1407, 1733, 1826),
            intArrayOf(1071, 1177, 1552, 1926, 2033), intArrayOf(1199, 1313, 1716, 2118, 2233), intArrayOf(1361, 1479, 1895, 2312, 2430),
            intArrayOf(1536, 1656, 2081, 2505, 2625), intArrayOf(1710, 1832, 2261, 2691, 2812), intArrayOf(1871, 1994, 2427, 2861, 2984),
            intArrayOf(2009, 2133, 2572, 3012, 3137), intArrayOf(2117, 2245, 2695, 3145, 3273), intArrayOf(2208, 2340, 2804, 3269, 3401),
            intArrayOf(2307, 2443, 2923, 3403, 3539)
        )

    /**
     * Seven column labels shared by all three single-birth tables; every row of those tables holds
     * seven values in this order.
     */
    private var centileTable = arrayOf("1 %", "3 %", "5 %", "10 %", "50 %", "90 %", "95 %")

    /**
     * Indexed as [gender index][week − 22][centile column], giving 2 × 23 × 7 gram values; for
     * example [0][8][4] is 1515, the fifth column of the week 30 row in the first block.
     */
    private val gestationalAgeWeight =
        arrayOf(
            arrayOf(
                intArrayOf(298, 358, 389, 436, 604, 772, 820), // 22 wW
                intArrayOf(364, 422, 452, 498, 664, 829, 876), // 23 wW
                intArrayOf(428, 487, 519, 566, 737, 908, 956), // 24 wW
                intArrayOf(489, 554, 589, 643, 833, 1024, 1078), // 25 wW
                intArrayOf(543, 621, 662, 725, 951, 1177, 1242), // 26 wW
                intArrayOf(590, 684, 734, 810, 1080, 1353, 1431), // 27 wW
                intArrayOf(633, 745, 803, 894, 1214, 1535, 1626), // 28 wW
                intArrayOf(689, 817, 884, 988, 1355, 1722, 1826), // 29 wW
                intArrayOf(773, 915, 990, 1106, 1515, 1923, 2039), // 30 wW
                intArrayOf(887, 1042, 1125, 1251, 1697, 2143, 2269), // 31 wW
                intArrayOf(1025, 1193, 1281, 1418, 1899, 2380, 2516), // 32 wW
                intArrayOf(1184, 1363, 1457, 1602, 2115, 2628, 2774), // 33 wW
                intArrayOf(1366, 1553, 1652, 1804, 2343, 2881, 3034), // 34 wW
                intArrayOf(1572, 1765, 1867, 2024, 2578, 3133, 3290), // 35 wW
                intArrayOf(1803, 1998, 2101, 2259, 2819, 3379, 3537), // 36 wW
                intArrayOf(2044, 2238, 2340, 2498, 3056, 3613, 3771), // 37 wW
                intArrayOf(2267, 2459, 2561, 2718, 3271, 3824, 3981), // 38 wW
                intArrayOf(2446, 2637, 2738, 2895, 3445, 3996, 4152), // 39 wW
                intArrayOf(2571, 2762, 2864, 3020, 3570, 4121, 4277), // 40 wW
                intArrayOf(2642, 2834, 2936, 3092, 3644, 4195, 4352), // 41 wW
                intArrayOf(2668, 2860, 2962, 3119, 3671, 4224, 4381), // 42 wW
                intArrayOf(2670, 2862, 2964, 3121, 3674, 4227, 4384), // 43 wW
                intArrayOf(2667, 2859, 2961, 3118, 3670, 4223, 4380) // 44 wW
            ),
            arrayOf(
                intArrayOf(381, 444, 475, 526, 707, 880, 929), // 22 wW
                intArrayOf(409, 468, 498, 544, 711, 879, 927), // 23 wW
                intArrayOf(440, 497, 527, 573, 735, 900, 947), // 24 wW
                intArrayOf(470, 533, 565, 616, 795, 974, 1024), // 25 wW
                intArrayOf(490, 568, 608, 671, 894, 1116, 1179), // 26 wW
                intArrayOf(498, 597, 649, 731, 1014, 1302, 1382), // 27 wW
                intArrayOf(512, 633, 698, 797, 1143, 1493, 1591), // 28 wW
                intArrayOf(563, 701, 774, 887, 1282, 1678, 1790), // 29 wW
                intArrayOf(654, 805, 885, 1008, 1441, 1873, 1996), // 30 wW
                intArrayOf(770, 933, 1019, 1152, 1620, 2088, 2221), // 31 wW
                intArrayOf(901, 1075, 1168, 1311, 1816, 2319, 2462), // 32 wW
                intArrayOf(1051, 1236, 1334, 1485, 2020, 2554, 2705), // 33 wW
                intArrayOf(1231, 1422, 1524, 1680, 2232, 2785, 2942), // 34 wW
                intArrayOf(1445, 1638, 1741, 1899, 2458, 3018, 3176), // 35 wW
                intArrayOf(1685, 1879, 1981, 2139, 2696, 3253, 3411), // 36 wW
                intArrayOf(1933, 2124, 2225, 2380, 2929, 3477, 3633), // 37 wW
                intArrayOf(2159, 2346, 2445, 2597, 3133, 3668, 3820), // 38 wW
                intArrayOf(2343, 2524, 2621, 2769, 3293, 3815, 3964), // 39 wW
                intArrayOf(2467, 2648, 2744, 2889, 3405, 3921, 4068), // 40 wW
                intArrayOf(2525, 2710, 2808, 2957, 3475, 3993, 4140), // 41 wW
                intArrayOf(2531, 2722, 2821, 2980, 3516, 4053, 4206), // 42 wW
                intArrayOf(2504, 2704, 2810, 2977, 3551, 4126, 4289), // 43 wW
                intArrayOf(2459, 2676, 2790, 2967, 3591, 4215, 4392) // 44 wW
            )
        )

    /**
     * Same layout as the weight table, but in centimetres as doubles, which routes formatting to
     * the DoubleArray overload of mergeArrays; for example [1][0][0] is 25.7.
     */
    private val gestationalAgeLength =
        arrayOf(
            arrayOf(
                doubleArrayOf(22.5, 24.0, 24.8, 26.0, 30.4, 34.7, 36.0), // 22 wW
                doubleArrayOf(24.0, 25.5, 26.3, 27.6, 31.9, 36.3, 37.5), // 23 wW
                doubleArrayOf(25.4, 26.9, 27.7, 28.9, 33.3, 37.6, 38.8), // 24 wW
                doubleArrayOf(26.7, 28.2, 29.0, 30.2, 34.4, 38.6, 39.8), // 25 wW
                doubleArrayOf(28.1, 29.5, 30.3, 31.5, 35.6, 39.7, 40.8), // 26 wW
                doubleArrayOf(29.6, 30.9, 31.7, 32.8, 36.8, 40.8, 42.0), // 27 wW
                doubleArrayOf(30.9, 32.3, 33.0, 34.2, 38.2, 42.2, 43.3), // 28 wW
                doubleArrayOf(32.3, 33.7, 34.4, 35.5, 39.5, 43.5, 44.7), // 29 wW
                doubleArrayOf(33.7, 35.1, 35.8, 36.9, 40.9, 44.9, 46.0), // 30 wW
                doubleArrayOf(35.2, 36.6, 37.3, 38.4, 42.3, 46.3, 47.4), // 31 wW
                doubleArrayOf(36.9, 38.2, 38.9, 40.0, 43.8, 47.6, 48.6), // 32 wW
                doubleArrayOf(38.5, 39.8, 40.5, 41.5, 45.1, 48.7, 49.8), // 33 wW
                doubleArrayOf(40.1, 41.3, 41.9, 42.9, 46.4, 49.8, 50.8), // 34 wW
                doubleArrayOf(41.6, 42.7, 43.3, 44.2, 47.5, 50.9, 51.8), // 35 wW
                doubleArrayOf(43.0, 44.1, 44.6, 45.5, 48.7, 51.8, 52.7), // 36 wW
                doubleArrayOf(44.3, 45.4, 45.9, 46.7, 49.7, 52.7, 53.6), // 37 wW
                doubleArrayOf(45.6, 46.5, 47.1, 47.9, 50.7, 53.5, 54.3), // 38 wW
                doubleArrayOf(46.5, 47.4, 48.0, 48.7, 51.5, 54.2, 55.0), // 39 wW
                doubleArrayOf(46.9, 47.9, 48.4, 49.2, 52.0, 54.7, 55.5), // 40 wW
                doubleArrayOf(47.0, 48.0, 48.6, 49.4, 52.2, 55.0, 55.8), // 41 wW
                doubleArrayOf(46.7, 47.7, 48.3, 49.1, 52.1, 55.3, 56.2), // 42 wW
                doubleArrayOf(45.2, 46.5, 47.2, 48.3, 52.0, 55.9, 57.0), // 43 wW
                doubleArrayOf(42.9, 44.6, 45.5, 46.9, 51.8, 56.8, 58.2) // 44 wW
            ),
            arrayOf(
                doubleArrayOf(25.7, 27.0, 27.7, 28.7, 32.5, 36.2, 37.3), // 22 wW
                doubleArrayOf(25.8, 27.1, 27.8, 28.8, 32.6, 36.3, 37.4), // 23 wW
                doubleArrayOf(26.2, 27.5, 28.1, 29.2, 33.0, 36.7, 37.8), // 24 wW
                doubleArrayOf(26.9, 28.3, 29.0, 30.0, 33.8, 37.6, 38.6), // 25 wW
                doubleArrayOf(28.1, 29.4, 30.1, 31.2, 35.1, 38.9, 40.0), // 26 wW
                doubleArrayOf(29.2, 30.6, 31.3, 32.5, 36.5, 40.4, 41.6), // 27 wW
                doubleArrayOf(30.3, 31.7, 32.5, 33.6, 37.8, 41.9, 43.1), // 28 wW
                doubleArrayOf(31.4, 32.9, 33.7, 34.9, 39.1, 43.3, 44.5), // 29 wW
                doubleArrayOf(32.8, 34.3, 35.1, 36.3, 40.4, 44.6, 45.8), // 30 wW
                doubleArrayOf(34.4, 35.8, 36.6, 37.8, 41.8, 45.9, 47.1), // 31 wW
                doubleArrayOf(36.0, 37.4, 38.1, 39.2, 43.1, 47.1, 48.2), // 32 wW
                doubleArrayOf(37.5, 38.8, 39.5, 40.6, 44.3, 48.1, 49.2), // 33 wW
                doubleArrayOf(39.0, 40.2, 40.9, 41.9, 45.5, 49.1, 50.1), // 34 wW
                doubleArrayOf(40.5, 41.7, 42.3, 43.3, 46.7, 50.1, 51.1), // 35 wW
                doubleArrayOf(42.1, 43.2, 43.8, 44.7, 47.9, 51.0, 51.9), // 36 wW
                doubleArrayOf(43.6, 44.6, 45.2, 46.0, 49.0, 51.9, 52.8), // 37 wW
                doubleArrayOf(44.8, 45.8, 46.3, 47.1, 49.9, 52.7, 53.5), // 38 wW
                doubleArrayOf(45.7, 46.7, 47.1, 47.9, 50.6, 53.3, 54.0), // 39 wW
                doubleArrayOf(46.3, 47.2, 47.7, 48.4, 51.1, 53.7, 54.5), // 40 wW
                doubleArrayOf(46.6, 47.5, 48.0, 48.8, 51.4, 54.0, 54.8), // 41 wW
                doubleArrayOf(46.6, 47.6, 48.2, 48.9, 51.7, 54.4, 55.2), // 42 wW
                doubleArrayOf(46.5, 47.6, 48.2, 49.0, 52.0, 55.0, 55.9), // 43 wW
                doubleArrayOf(46.3, 47.5, 48.1, 49.1, 52.5, 55.8, 56.8) // 44 wW
            )
        )

    /**
     * Same [gender][week − 22][centile] layout as the length table, also in centimetres; in the
     * first block the rows for weeks 43 and 44 are identical, so those two weeks give the same
     * output for gender index 0.
     */
    private val gestationalAgeHeadCirc =
        arrayOf(
            arrayOf(
                doubleArrayOf(17.3, 18.1, 18.6, 19.2, 21.6, 24.0, 24.7), // 22 wW
                doubleArrayOf(18.0, 18.8, 19.2, 19.9, 22.3, 24.7, 25.3), // 23 wW
                doubleArrayOf(18.6, 19.5, 19.9, 20.6, 23.0, 25.4, 26.1), // 24 wW
                doubleArrayOf(19.4, 20.3, 20.7, 21.4, 23.8, 26.2, 26.9), // 25 wW
                doubleArrayOf(20.4, 21.2, 21.6, 22.3, 24.8, 27.2, 27.9), // 26 wW
                doubleArrayOf(21.4, 22.2, 22.7, 23.3, 25.8, 28.2, 28.9), // 27 wW
                doubleArrayOf(22.3, 23.2, 23.6, 24.3, 26.7, 29.1, 29.8), // 28 wW
                doubleArrayOf(23.2, 24.0, 24.5, 25.1, 27.6, 30.0, 30.6), // 29 wW
                doubleArrayOf(24.0, 24.8, 25.3, 26.0, 28.4, 30.9, 31.6), // 30 wW
                doubleArrayOf(24.7, 25.6, 26.1, 26.8, 29.4, 31.9, 32.6), // 31 wW
                doubleArrayOf(25.4, 26.4, 26.8, 27.6, 30.3, 33.0, 33.8), // 32 wW
                doubleArrayOf(26.1, 27.1, 27.6, 28.4, 31.2, 34.0, 34.8), // 33 wW
                doubleArrayOf(27.0, 28.0, 28.5, 29.3, 32.0, 34.8, 35.6), // 34 wW
                doubleArrayOf(28.0, 28.9, 29.4, 30.1, 32.7, 35.3, 36.0), // 35 wW
                doubleArrayOf(29.1, 29.9, 30.4, 31.0, 33.3, 35.6, 36.3), // 36 wW
                doubleArrayOf(30.2, 30.9, 31.3, 31.8, 33.9, 35.9, 36.5), // 37 wW
                doubleArrayOf(31.0, 31.6, 31.9, 32.5, 34.3, 36.2, 36.7), // 38 wW
                doubleArrayOf(31.5, 32.1, 32.4, 33.0, 34.8, 36.6, 37.1), // 39 wW
                doubleArrayOf(31.8, 32.5, 32.8, 33.3, 35.1, 36.9, 37.4), // 40 wW
                doubleArrayOf(32.0, 32.7, 33.0, 33.5, 35.3, 37.1, 37.6), // 41 wW
                doubleArrayOf(32.2, 32.8, 33.1, 33.6, 35.4, 37.2, 37.7), // 42 wW
                doubleArrayOf(32.2, 32.9, 33.2, 33.7, 35.5, 37.3, 37.8), // 43 wW
                doubleArrayOf(32.2, 32.9, 33.2, 33.7, 35.5, 37.3, 37.8) // 44 wW
            ),
            arrayOf(
                doubleArrayOf(17.7, 18.7, 19.2, 20.0, 22.8, 25.6, 26.4), // 22 wW
                doubleArrayOf(17.9, 18.8, 19.4, 20.1, 22.9, 25.6, 26.4), // 23 wW
                doubleArrayOf(18.2, 19.1, 19.6, 20.4, 23.1, 25.8, 26.6), // 24 wW
                doubleArrayOf(18.7, 19.7, 20.2, 20.9, 23.6, 26.3, 27.0), // 25 wW
                doubleArrayOf(19.5, 20.4, 20.9, 21.7, 24.3, 27.0, 27.7), // 26 wW
                doubleArrayOf(20.4, 21.3, 21.8, 22.5, 25.2, 27.8, 28.6), // 27 wW
                doubleArrayOf(21.2, 22.1, 22.6, 23.4, 26.1, 28.8, 29.5), // 28 wW
                doubleArrayOf(22.0, 23.0, 23.5, 24.2, 27.0, 29.7, 30.5), // 29 wW
                doubleArrayOf(22.8, 23.8, 24.3, 25.1, 28.0, 30.8, 31.6), // 30 wW
                doubleArrayOf(23.7, 24.7, 25.3, 26.1, 29.0, 31.9, 32.7), // 31 wW
                doubleArrayOf(24.6, 25.6, 26.2, 27.0, 29.9, 32.8, 33.6), // 32 wW
                doubleArrayOf(25.6, 26.5, 27.1, 27.9, 30.7, 33.5, 34.3), // 33 wW
                doubleArrayOf(26.6, 27.5, 28.0, 28.7, 31.4, 34.0, 34.8), // 34 wW
                doubleArrayOf(27.7, 28.5, 29.0, 29.6, 32.1, 34.5, 35.1), // 35 wW
                doubleArrayOf(28.8, 29.5, 29.9, 30.5, 32.7, 34.8, 35.4), // 36 wW
                doubleArrayOf(29.8, 30.4, 30.8, 31.3, 33.3, 35.2, 35.7), // 37 wW
                doubleArrayOf(30.5, 31.1, 31.4, 31.9, 33.7, 35.5, 36.0), // 38 wW
                doubleArrayOf(31.0, 31.6, 31.9, 32.4, 34.1, 35.8, 36.3), // 39 wW
                doubleArrayOf(31.3, 31.9, 32.2, 32.7, 34.4, 36.0, 36.5), // 40 wW
                doubleArrayOf(31.5, 32.1, 32.4, 32.9, 34.6, 36.2, 36.7), // 41 wW
                doubleArrayOf(31.6, 32.2, 32.5, 33.0, 34.7, 36.4, 36.9), // 42 wW
                doubleArrayOf(31.7, 32.3, 32.6, 33.1, 34.9, 36.7, 37.2), // 43 wW
                doubleArrayOf(31.7, 32.4, 32.7, 33.3, 35.2, 37.1, 37.6) // 44 wW
            )
        )

    // Row index in the tables; row 0 is week 22
    private fun getIndexFromWeek(week: Double): Int {
        // toInt truncates toward zero, so 30.7 gives 30 − 22 = 8, the week 30 row; calculate
        // checks the bounds first, so single births reach rows 0 to 22 and twins rows 0 to 18.
        return week.toInt() - 22
    }

    // Interleaves centile labels with the formatted values
    private fun mergeArrays(
        headers: Array<String>,
        data: IntArray,
        unit: String,
    ): List<String> {
        // The loop runs over the headers, so data needs at least as many entries, and extra data
        // entries are ignored; the output holds twice the header count, label first. For example,
        // labels "1 %" and "3 %" with 298 and 358 give ["1 %", "298 g", "3 %", "358 g"].
        val result = mutableListOf<String>()
        for (i in headers.indices) {
            val centile = headers[i]
            val valueString = data[i]
            result.add(centile)
            // The %,d flag adds the default locale's grouping separator, so 1536 becomes "1,536 g"
            // in an English locale and "1.536 g" in a German one.
            val formattedString = String.format(Locale.getDefault(), "%,d %s", valueString, unit)
            result.add(formattedString)
        }
        return result
    }

    /**
     * DoubleArray counterpart used for the centimetre tables, with the same pairing and length
     * rules as the IntArray version.
     */
    private fun mergeArrays(
        headers: Array<String>,
        data: DoubleArray,
        unit: String,
    ): List<String> {
        val result = mutableListOf<String>()
        for (i in headers.indices) {
            val centile = headers[i]
            val valueString = data[i]
            result.add(centile)
            // %.1f rounds to one decimal using the locale's decimal mark, so 30.4 becomes "30.4
            // cm" or "30,4 cm", and 52 would show as "52.0 cm".
            val formattedString = String.format(Locale.getDefault(), "%.1f %s", valueString, unit)
            result.add(formattedString)
        }
        return result
    }

    /**
     * Each pass ends in one of three outcomes: no week entered, a week outside the table range, or
     * a week in range that fills one result table.
     */
    override fun calculate() {
        updateQuestionVisibility()
        // A null week leaves nothing to look up; the final else branch shows the general result
        // item and hides every warning and table.
        if (gestationWeeks.value != null) {
            // Hidden for both pregnancy types. If answerId is neither "single" nor "twin", nothing
            // else is changed on this pass, so the other items keep their state from the previous
            // call.
            resultTable.isHidden = true
            when (pregnancyType.answerId) {
                "single" -> {
                    gender.isHidden = false
                    measurement.isHidden = false
                    // Values below 22 have no table row; checking before getIndexFromWeek keeps
                    // the index from going negative.
                    if (gestationWeeks.value!! < 22) {
                        lowAgeWarning.isHidden = false
                        highAgeWarningSingle.isHidden = true
                        highAgeWarningTwin.isHidden = true
                        weightResultTable.isHidden = true
                        lengthResultTable.isHidden = true
                        headCircumferenceResultTable.isHidden = true
                    } else if (gestationWeeks.value!! > 44) {
                        lowAgeWarning.isHidden = true
                        highAgeWarningSingle.isHidden = false
                        highAgeWarningTwin.isHidden = true
                        weightResultTable.isHidden = true
                        lengthResultTable.isHidden = true
                        headCircumferenceResultTable.isHidden = true
                    } else {
                        lowAgeWarning.isHidden = true
                        highAgeWarningSingle.isHidden = true
                        highAgeWarningTwin.isHidden = true
                        val index = getIndexFromWeek(gestationWeeks.value!!)
                        // gender.value is non-null asserted here, so this throws if no gender is
                        // set when a valid single-birth week is entered; 0 picks the first block
                        // of each table and 1 the second.
                        val genderIndex = gender.value!!.toInt()
                        // If answerId matches none of the three constants, no table is filled and
                        // the three tables keep their previous hidden state.
                        when (measurement.answerId) {
                            MEASUREMENT_WEIGHT -> {
                                weightResultTable.isHidden = false
                                lengthResultTable.isHidden = true
                                headCircumferenceResultTable.isHidden = true
                                // Worked example: gender index 0 at week 30 gives row 8, which
                                // yields pairs from "1 %" / "773 g" to "95 %" / "2,039 g" in an
                                // English locale.
                                val resultList =
                                    mergeArrays(
                                        centileTable,
                                        gestationalAgeWeight[genderIndex][index],
                                        "g"
                                    )
                                weightResultTable.set(resultList)
                            }

                            MEASUREMENT_HEADCIRCUMFERENCE -> {
                                weightResultTable.isHidden = true
                                lengthResultTable.isHidden = true
                                headCircumferenceResultTable.isHidden = false
                                // With gender index 1 at week 22, the list starts with "1 %" and
                                // "17.7 cm".
                                val resultList =
                                    mergeArrays(
                                        centileTable,
                                        gestationalAgeHeadCirc[genderIndex][index],
                                        "cm"
                                    )
                                headCircumferenceResultTable.set(resultList)
                            }

                            MEASUREMENT_LENGTH -> {
                                weightResultTable.isHidden = true
                                lengthResultTable.isHidden = false
                                headCircumferenceResultTable.isHidden = true
                                // For gender index 0 at week 40, the values run from 46.9 cm at
                                // the first centile to 55.5 cm at the last.
                                val resultList =
                                    mergeArrays(
                                        centileTable,
                                        gestationalAgeLength[genderIndex][index],
                                        "cm"
                                    )
                                lengthResultTable.set(resultList)
                            }
                        }
                    }
                }

                "twin" -> {
                    // Twins use a single weight table with no gender or measurement choice, so
                    // both inputs are hidden.
                    gender.isHidden = true
                    measurement.isHidden = true
                    if (gestationWeeks.value!! < 22) {
                        lowAgeWarning.isHidden = false
                        highAgeWarningSingle.isHidden = true
                        highAgeWarningTwin.isHidden = true
                        weightResultTable.isHidden = true
                        lengthResultTable.isHidden = true
                        headCircumferenceResultTable.isHidden = true
                    } else if (gestationWeeks.value!! > 40) {
                        lowAgeWarning.isHidden = true
                        highAgeWarningSingle.isHidden = true
                        highAgeWarningTwin.isHidden = false
                        weightResultTable.isHidden = true
                        lengthResultTable.isHidden = true
                        headCircumferenceResultTable.isHidden = true
                    } else {
                        lowAgeWarning.isHidden = true
                        highAgeWarningSingle.isHidden = true
                        highAgeWarningTwin.isHidden = true
                        weightResultTable.isHidden = false
                        lengthResultTable.isHidden = true
                        headCircumferenceResultTable.isHidden = true
                        // Worked example: week 35.2 gives 35 − 22 = 13, the row starting with
                        // 1710, so the list runs from "5 %" / "1,710 g" to "95 %" / "2,812 g".
                        val index = getIndexFromWeek(gestationWeeks.value!!)
                        val resultList =
                            mergeArrays(twinsCentileTable, gestationalAgeWeightTwins[index], "g")
                        weightResultTable.set(resultList)
                    }
                }
            }
        } else {
            // This is the only state in which the general result item is visible; every warning
            // and table is hidden, so output from an earlier week is not left showing.
            resultTable.isHidden = false
            lowAgeWarning.isHidden = true
            highAgeWarningTwin.isHidden = true
            highAgeWarningSingle.isHidden = true
            weightResultTable.isHidden = true
            lengthResultTable.isHidden = true
            headCircumferenceResultTable.isHidden = true
        }
    }

    /**
     * Keys passed to the base class lookups for each item, plus answer ids that calculate compares
     * against answerId values.
     */
    companion object {
        const val GESTATION_WEEKS = "gestationWeeks"

        const val PREGNANCY_TYPE = "pregnancyType"
        /**
         * calculate compares pregnancyType.answerId with the literals "single" and "twin" rather
         * than these constants, so the two must be kept equal if either changes.
         */
        const val PREGNANCY_TYPE_SINGLE = "single"
        const val PREGNANCY_TYPE_TWIN = "twin"

        const val GENDER = "gender"
        const val MEASUREMENT = "measurement"
        const val WEIGHT_RESULT_TABLE = "weightResultTable"
        const val LENGTH_RESULT_TABLE = "lengthResultTable"
        const val HEAD_CIRCUMFERENCE_RESULT_TABLE = "headCircumferenceResultTable"
        const val RESULT_TABLE = "resultTable"
        const val LOW_AGE_WARNING = "lowAgeWarning"
        const val HIGH_AGE_WARNING_SINGLE = "highAgeWarningSingle"
        const val HIGH_AGE_WARNING_TWIN = "highAgeWarningTwin"

        /**
         * Answer ids of the measurement choice, matched in the when branches of calculate; any
         * other id fills no table.
         */
        const val MEASUREMENT_WEIGHT = "weight"
        const val MEASUREMENT_LENGTH = "length"
        const val MEASUREMENT_HEADCIRCUMFERENCE = "headCircumference"
    }
}
