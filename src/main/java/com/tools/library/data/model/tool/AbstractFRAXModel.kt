/*
 * Computes ten-year probabilities of a major osteoporotic fracture and of a hip fracture from a
 * questionnaire, for the Country a subclass returns from getCountry. The public calculate checks
 * that the required answers are present and reads them into plain values for the private
 * calculate. That method clamps the age, builds per-age baseline rates from country tables or
 * fitted formulas, and turns the risk factors into calibrated multipliers. It then sums fracture
 * and death hazards over ten years in 0.1-year steps. The question fields are lateinit and filled
 * by initQuestions, which must run before calculate.
 */
package com.tools.library.data.model.tool

import android.util.Log
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TextItemModel
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.question.YesNoQuestion
import com.tools.library.utils.Formatters
import com.tools.library.utils.toLocalisedString
import java.util.Locale
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.round

/**
 * Turns a yes/no risk factor into the 0 or 1 indicator used in the linear risk scores built by
 * coefficients.
 */
fun Boolean.toDouble(): Double =
    if (this) 1.0 else 0.0

// Rounds step by step, from max decimal places down to min decimal places.
fun rounding(value: Double, min: Int, max: Int): Double {
    // A max below min leaves the value untouched. Each pass rounds the result of the previous
    // pass, and kotlin.math.round sends ties to the even integer. For example, rounding(1.2666, 1,
    // 3) goes 1.267, then 1.27, then 1.3.
    if (max < min) return value
    var result = value
    for (dec in max downTo min) {
        val div = 10.0.pow(dec)
        result = round(result * div) / div
    }
    return result
}

/**
 * This is an abstract class that implements a FRAX model, which is used for predicting the probability
 * of a fracture for patients. The class contains multiple methods for calculating these probabilities,
 * based on various input factors like age, sex, weight, height, fracture history, etc.
 *
 * The model is designed to calculate the risk of major osteoporotic fractures and hip fractures for a specific
 * country using different input data (like age, sex, BMI, etc.) and provides these predictions to the user.
 *
 * Key functionalities include:
 * - Calculation of Body Mass Index (BMI)
 * - Probability of major osteoporotic fractures (FRAK) and hip fractures (FRAH) based on age and sex
 * - Coefficients for various risk factors like smoking, alcohol use, fracture history, etc.
 * - Calculation of fracture risk considering Bone Mineral Density (BMD) and other medical conditions
 * - The final results are rounded according to the FRAX model and displayed to the user.
 *
 * @param toolId The unique identifier of the tool.
 * @param sections The sections of information in the tool
 */
abstract class AbstractFRAXModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    /**
     * All questions in the FRAX tool
     */
    lateinit var sex: SegmentedQuestion
    lateinit var age: NumberQuestion
    lateinit var weight: NumberQuestion
    lateinit var height: NumberQuestion
    lateinit var fracture: YesNoQuestion
    lateinit var parentHipFracture: YesNoQuestion
    lateinit var smoking: YesNoQuestion
    lateinit var glucocorticoids: YesNoQuestion
    lateinit var arthritis: YesNoQuestion
    lateinit var osteoporosis: YesNoQuestion
    lateinit var alcohol: YesNoQuestion
    /**
     * Its answerId is expected to be A.without or A.with; calculate returns early on any other id.
     */
    lateinit var bmd: SegmentedQuestion
    /**
     * The dropdown's answerId names a ScoreType, which getNumberFromScoreType maps to one of the
     * six value questions below; only that one question is read.
     */
    lateinit var equipment: DropdownQuestion
    lateinit var bmdHologic: NumberQuestion
    lateinit var bmdLunar: NumberQuestion
    lateinit var bmdNorland: NumberQuestion
    lateinit var bmdDms: NumberQuestion
    lateinit var bmdQct: NumberQuestion
    lateinit var tScore: NumberQuestion
    lateinit var answerAll: TextItemModel
    /**
     * These result items take their defaultResultText as a format string and fill it with the
     * rounded probability.
     */
    lateinit var osteoporoticFracture: ResultItemModel
    lateinit var hipFracture: ResultItemModel

    /**
     * Item ids used by initQuestions to look up the question, text and result items.
     */
    object Q {
        const val sex = "sex"
        const val age = "age"
        const val weight = "weight"
        const val height = "height"
        const val fracture = "fracture"
        const val parentHipFracture = "parentHipFracture"
        const val smoking = "smoking"
        const val glucocorticoids = "glucocorticoids"
        const val arthritis = "arthritis"
        const val osteoporosis = "osteoporosis"
        const val alcohol = "alcohol"
        const val bmd = "bmd"
        const val equipment = "equipment"
        const val bmdHologic = "bmdHologic"
        const val bmdLunar = "bmdLunar"
        const val bmdDms = "bmdDms"
        const val bmdQct = "bmdQct"
        const val bmdNorland = "bmdNorland"
        const val tScore = "tScore"
        const val answerAll = "answerAll"
        const val osteoporoticFracture = "osteoporoticFracture"
        const val hipFracture = "hipFracture"
    }

    /**
     * Answer ids compared with answerId in calculate; a yes/no question counts as true only when
     * its answerId equals yes, so an unanswered one reads as false.
     */
    object A {
        const val no = "no"
        const val yes = "yes"
        const val without = "without"
        const val with = "with"
        const val hologic = "hologic"
        const val lunar = "lunar"
        const val norland = "norland"
        const val DMS = "DMS"
        const val QCT = "QCT"
        const val tScore = "tScore"
    }

    /**
     * These maps are the coefficients of the death hazard model, keyed by sex type (0 and 1).
     */
    private val mortalityHR = hashMapOf(
                0 to
                    hashMapOf(
                        1 to -9.4302,
                        2 to 0.08646,
                        3 to 0.10060,
                        4 to 0.07776
                   ),
                1 to
                    hashMapOf(
                        1 to -8.5708,
                        2 to 0.04697,
                        3 to 0.14900,
                        4 to 0.09236
                   )
    )
    /**
     * Same layout as mortalityHR: key 1 is the intercept of the log death hazard, and keys 2 to 4
     * are its age slopes up to 55, from 55 to 75, and above 75, as read in the private calculate.
     */
    private val mortalityCZ = hashMapOf(
            0 to
                    hashMapOf(
                            1 to -10.36275,
                            2 to 0.1040338,
                            3 to 0.09028807,
                            4 to 0.08619100
                    ),
            1 to
                    hashMapOf(
                            1 to -9.758694,
                            2 to 0.07442769,
                            3 to 0.11837420,
                            4 to 0.10506570
                    )
    )
    /**
     * Death hazard coefficients that death returns for Country.SK.
     */
    private val mortalitySK = hashMapOf(
            0 to
                    hashMapOf(
                            1 to -9.0561,
                            2 to 0.08649,
                            3 to 0.08484,
                            4 to 0.07596
                    ),
            1 to
                    hashMapOf(
                            1 to -8.3996,
                            2 to 0.05286,
                            3 to 0.11670,
                            4 to 0.10760
                    )
    )
    /**
     * Returned by death for both SI and UK.
     */
    private val mortalityUK = hashMapOf(
        0 to
                hashMapOf(
                        1 to -9.448,
                        2 to 0.0807,
                        3 to 0.111,
                        4 to 0.0921
                ),
        1 to
                hashMapOf(
                        1 to -10.456,
                        2 to 0.0906,
                        3 to 0.109,
                        4 to 0.101
                )
    )

    /**
     * These maps are z-scores coefficients keyed by sex type (0 and 1), where age groups are up to 55 years (1) and over 55 years (2).
     * Rows are: 0,1,2,3 - correspond to average, standard deviation and their age slopes
     */
    private val zscoreCoefficients = hashMapOf(
            0 to
                    hashMapOf(
                            1 to
                                    hashMapOf(
                                            0 to 1.3767,
                                            1 to 1.2175,
                                            2 to -0.0318,
                                            3 to -0.0032
                                    ),
                            2 to
                                    hashMapOf(
                                            0 to 1.2375,
                                            1 to 0.8158,
                                            2 to -0.0292,
                                            3 to 0.0041
                                    )
                    ),
            1 to
                    hashMapOf(
                            1 to
                                    hashMapOf(
                                            0 to 0.8917,
                                            1 to 0.9842,
                                            2 to -0.0340,
                                            3 to 0.0007
                                    ),
                            2 to
                                    hashMapOf(
                                            0 to 1.6617,
                                            1 to 1.2658,
                                            2 to -0.0480,
                                            3 to -0.0044
                                    )
                    )
    )

    /**
     * These maps are the incidences (per 100) of major osteoporotic fracture and hip fracture,
     * keyed by sex type (0 and 1) and five-year age group.
     */
    private val majorFractureUK = hashMapOf(
        0 to
            hashMapOf(
                50 to 0.218,
                55 to 0.264,
                60 to 0.290,
                65 to 0.431,
                70 to 0.793,
                75 to 0.832,
                80 to 1.300,
                85 to 1.933,
                90 to 3.135
            ),

        1 to
            hashMapOf(
                50 to 0.422,
                55 to 0.679,
                60 to 0.873,
                65 to 1.184,
                70 to 1.857,
                75 to 2.321,
                80 to 3.171,
                85 to 5.023,
                90 to 7.988
            )

    )
    /**
     * Read by calculateFRAH for SI and UK, on the same sex-type and five-year keys as
     * majorFractureUK.
     */
    private val hipFractureUK = hashMapOf(
        0 to
            hashMapOf(
                50 to 0.022,
                55 to 0.039,
                60 to 0.069,
                65 to 0.121,
                70 to 0.213,
                75 to 0.374,
                80 to 0.657,
                85 to 1.115,
                90 to 2.003
            ),

        1 to
            hashMapOf(
                50 to 0.030,
                55 to 0.057,
                60 to 0.107,
                65 to 0.201,
                70 to 0.379,
                75 to 0.713,
                80 to 1.344,
                85 to 2.532,
                90 to 4.770
            )

    )
    /**
     * This map contains, for each age, the weight of sex type 1 when the incidences of both sex types are combined.
     */
    private val deathProbability = hashMapOf(
            40 to 0.726,
            41 to 0.726,
            42 to 0.591,
            43 to 0.721,
            44 to 0.500,
            45 to 0.631,
            46 to 0.603,
            47 to 0.670,
            48 to 0.663,
            49 to 0.802,
            50 to 0.857,
            51 to 0.786,
            52 to 0.704,
            53 to 0.718,
            54 to 0.701,
            55 to 0.700,
            56 to 0.650,
            57 to 0.631,
            58 to 0.628,
            59 to 0.628,
            60 to 0.690,
            61 to 0.616,
            62 to 0.647,
            63 to 0.669,
            64 to 0.643,
            65 to 0.679,
            66 to 0.678,
            67 to 0.656,
            68 to 0.692,
            69 to 0.702,
            70 to 0.611,
            71 to 0.610,
            72 to 0.586,
            73 to 0.609,
            74 to 0.614,
            75 to 0.653,
            76 to 0.695,
            77 to 0.692,
            78 to 0.700,
            79 to 0.644,
            80 to 0.677,
            81 to 0.725,
            82 to 0.747,
            83 to 0.757,
            84 to 0.774,
            85 to 0.715,
            86 to 0.771,
            87 to 0.782,
            88 to 0.788,
            89 to 0.753,
            90 to 0.800,
            91 to 0.880,
            92 to 0.859,
            93 to 0.902,
            94 to 0.966,
            95 to 0.842,
            96 to 0.733,
            97 to 0.800,
            98 to 0.800,
            99 to 0.800,
            100 to 0.800
    )
    /**
     * This map contains the risk factor coefficients of the six risk equations:
     * 1-2 major osteoporotic fracture, 3-4 hip fracture and 5-6 death, each without and with BMD.
     */
    private val fracRisk = hashMapOf(
        1 to
            hashMapOf(
                    1 to -0.659,
                    2 to 0.000519,
                    3 to -0.0255,
                    4 to 0.936,
                    5 to 0.726,
                    6 to 0.0286,
                    7 to 0.486,
                    8 to 0.286,
                    9 to 0.168,
                    10 to 0.0167,
                    11 to -0.00425,
                    12 to -0.0651,
                    13 to 0.0,
                    14 to 0.0,
                    15 to 0.0
            ),
        2 to
            hashMapOf(
                    1 to -0.527,
                    2 to 0.0296,
                    3 to -0.00877,
                    4 to 0.933,
                    5 to 0.761,
                    6 to -0.0418,
                    7 to 0.495,
                    8 to 0.257,
                    9 to 0.163,
                    10 to 0.0146,
                    11 to -0.00607,
                    12 to -0.0627,
                    13 to 0.0343,
                    14 to 0.189,
                    15 to -0.00521
            ),
        3 to
            hashMapOf(
                    1 to 0.546,
                    2 to -0.126,
                    3 to -0.0506,
                    4 to 2.95,
                    5 to 0.274,
                    6 to 0.416,
                    7 to 0.775,
                    8 to 0.572,
                    9 to 0.425,
                    10 to -0.00286,
                    11 to -0.0313,
                    12 to 0.0984,
                    13 to 0.0,
                    14 to 0.0,
                    15 to 0.0
            ),
        4 to
            hashMapOf(
                    1 to -0.115,
                    2 to 0.0101,
                    3 to -0.0149,
                    4 to 1.566,
                    5 to 0.0503,
                    6 to 0.559,
                    7 to 0.638,
                    8 to 0.353,
                    9 to 0.424,
                    10 to 0.00676,
                    11 to -0.0161,
                    12 to 0.143,
                    13 to -2.380,
                    14 to -2.306,
                    15 to 0.0200
            ),
        5 to
            hashMapOf(
                    1 to -2.076,
                    2 to -0.0835,
                    3 to 0.00864,
                    4 to 0.254,
                    5 to 0.363,
                    6 to 0.0197,
                    7 to 0.0
            ),
        6 to
            hashMapOf(
                    1 to -1.225,
                    2 to -0.0604,
                    3 to 0.00278,
                    4 to 0.296,
                    5 to 0.267,
                    6 to 0.00782,
                    7 to -0.0971
            )
    )
    /**
     * This map contains calibration data to the risk factor scores for major osteoporotic fracture (1),
     * death (2) and hip fracture (3), without (0) and with (1) BMD.
     * Rows are: 0,1,2 - correspond to intercept,incline and residual deviation
     */
    private val calibration = hashMapOf(
        1 to
            hashMapOf(
                0 to
                    hashMapOf(
                        0 to -0.956,
                        1 to 0.0292,
                        2 to 0.418
                    ),
                1 to
                    hashMapOf(
                        0 to -0.246,
                        1 to 0.0292,
                        2 to 0.470
                    )
            ),
        2 to
            hashMapOf(
                0 to
                    hashMapOf(
                        0 to -5.396,
                        1 to 0.0331,
                        2 to 0.416
                    ),
                1 to
                    hashMapOf(
                        0 to -3.450,
                        1 to 0.0129,
                        2 to 0.375
                    )
            ),
        3 to
            hashMapOf(
                0 to
                    hashMapOf(
                        0 to -1.397,
                        1 to -0.01,
                        2 to 0.640
                    ),
                1 to
                    hashMapOf(
                        0 to 0.294,
                        1 to 0.0129,
                        2 to 1.121
                    )
            )
    )

    /**
     * Calculates the body mass index (BMI=weight/height^2) and rounds it to one digit after comma.
     */
    private fun calculateBMI(weight: Double, height: Double): Double { return Math.rint(weight / (height / 100).pow(2) * 10) / 10 }
    /**
     * Returns the hip fracture incidence for given country, sex and age,
     * from the UK table (SI, UK) or from the country's fitted formula.
     */
    private fun calculateFRAH(country: Country, sex: Sex, age: Int): Double {
        // The table branch divides per-100 values by 100, and each formula branch divides its
        // exponential by 100,000. The when has no else, so these branches cover every Country.
        return when (country) {
            Country.SI, Country.UK -> {
                // Rounds down to the start of the five-year group, so ages 65 to 69 all read key
                // 65.
                var roundedAge = age - (age % 5)
                // The group is held at 50..90, the only keys in the table. Age 42 uses 50 and age
                // 97 uses 90, so the !! lookup finds a value for every age from 40 to 100.
                if (roundedAge < 50) roundedAge = 50
                if (roundedAge > 90) roundedAge = 90
                hipFractureUK[sex.sexType]!![roundedAge]!! / 100.0
            }

            // Log-linear spline in age: a2 grows up to 60, a3_10 covers 60 to 75, a11_13 covers 75
            // to 92, and a14_15 covers everything above 92, each with its own slope. At age 80, a2
            // = 60, a3_10 = 15, a11_13 = 5 and a14_15 = 0.
            Country.HR -> {
                val a2 = min(age.toDouble(), 60.0)
                val a3_10 = max(0.0, min(age - 60.0, 15.0))
                val a11_13 = max(0.0, min(age - 75.0, 17.0))
                val a14_15 = max(0.0, age - 92.0)

                // Sex.MALE takes the first set of coefficients and any other Sex takes the second.
                exp(
                    (if (sex == Sex.MALE) a2 * 9.652750E-02 - 1.304739 + a3_10 * 6.909113E-02 +
                            a11_13 * 1.400006E-01 + a14_15 * 1.418029E-02 else a2 * 1.524856E-01 - 4.733166 +
                            a3_10 * 1.193845E-01 + a11_13 * 1.288371E-01 - a14_15 * 7.264943E-02)
                ) / 100_000
            }

            // Same spline shape, with knots at 70 and 87 and no fourth segment. At age 90, a2 =
            // 70, a3_10 = 17 and a11_13 = 3.
            Country.CZ -> {
                val a2 = min(age.toDouble(), 70.0)
                val a3_10 = max(0.0, min(age - 70.0, 17.0))
                val a11_13 = max(0.0, age - 87.0)

                exp(
                    (if (sex == Sex.MALE) a2 * 7.808539E-02 - 0.1228294 + a3_10 * 0.128546167 +
                            a11_13 * 6.458697E-02 else a2 * 1.268076E-01 - 3.244155 + a3_10 * 1.454315E-01 +
                            a11_13 * 2.023467E-02)
                ) / 100_000
            }

            // Knots at 67 and 85. At age 70, a2 = 67, a3_10 = 3 and a11_13 = 0.
            Country.SK -> {
                val a2 = min(age.toDouble(), 67.0)
                val a3_10 = max(0.0, min(age - 67.0, 18.0))
                val a11_13 = max(0.0, age - 85.0)

                exp(
                    (if (sex == Sex.MALE) a2 * 0.05491059 + 1.725652 + a3_10 * 0.1009901
                    + a11_13 * 0.07372915 else a2 * 0.1108965 - 1.945618 + a3_10 * 0.1352643 +
                            a11_13 * 0.006293731)
                ) / 100_000
            }
        }
    }
    /**
     * Returns the major osteoporotic fracture incidence for given country, sex and age,
     * from the UK table (SI, UK) or from the country's fitted formula.
     */
    private fun calculateFRAK(country: Country, sex: Sex, age: Int): Double {
        // Mirrors calculateFRAH but uses the major osteoporotic fracture table and formulas. This
        // value includes hip fractures, since fractureCoefficients subtracts calculateFRAH from it
        // to get the non-hip part.
        return when (country) {
            Country.SI, Country.UK -> {
                // Same grouping and clamping as calculateFRAH.
                var roundedAge = age - (age % 5)
                if (roundedAge < 50) roundedAge = 50
                if (roundedAge > 90) roundedAge = 90
                majorFractureUK[sex.sexType]!![roundedAge]!! / 100.0
            }

            // Knots at 57, 77 and 92; unlike the table branch, the exact age is used without
            // grouping.
            Country.HR -> {
                val roundedAge = age.toDouble()
                val a2 = min(roundedAge, 57.0)
                val a3_10 = max(0.0, min(roundedAge - 57.0, 20.0))
                val a11_13 = max(0.0, min(roundedAge - 77.0, 15.0))
                val a14_15 = max(0.0, roundedAge - 92.0)

                exp(
                    (if (sex == Sex.MALE) a2 * 0.1107435 - 0.4598378 + a3_10 * 0.03283212 +
                            a11_13 * 0.1291531 + a14_15 * 0.01743505 else a2 * 1.432396E-01 - 1.917189 +
                            a3_10 * 5.304929E-02 + a11_13 * 1.094606E-01 - a14_15 * 7.721833E-02)
                ) / 100_000
            }

            // Knots at 60, 72 and 88. At age 75, a2 = 60, a3_10 = 12, a11_13 = 3 and a14_15 = 0.
            Country.CZ -> {
                val roundedAge = age.toDouble()
                val a2 = min(roundedAge, 60.0)
                val a3_10 = max(0.0, min(roundedAge - 60.0, 12.0))
                val a11_13 = max(0.0, min(roundedAge - 72.0, 16.0))
                val a14_15 = max(0.0, roundedAge - 88.0)

                exp(
                    (if (sex == Sex.MALE) a2 * 2.028646E-02 + 4.861182 + a3_10 * 3.412953E-02
                    + a11_13 * 1.070390E-01 + a14_15 * 5.466905E-02 else a2 * 5.321684E-02 +
                            2.983188 + a3_10 * 0.08255773 + a11_13 * 0.09680009 + a14_15 * 1.707209E-02)
                ) / 100_000
            }

            // Knots at 62, 77 and 87, with the same spline shape as the other formula branches.
            Country.SK -> {
                val roundedAge = age.toDouble()
                val a2 = min(roundedAge, 62.0)
                val a3_10 = max(0.0, min(roundedAge - 62.0, 15.0))
                val a11_13 = max(0.0, min(roundedAge - 77.0, 10.0))
                val a14_15 = max(0.0, roundedAge - 87.0)

                exp(
                    (if (sex == Sex.MALE) a2 * 2.306557E-02 + 5.194024 + a3_10 * 2.122792E-02
                    + a11_13 * 0.1180989 + a14_15 * 2.530044E-02 else a2 * 7.333771E-02 + 2.248676 +
                            a3_10 * 6.180958E-02 + a11_13 * 0.08206921 + a14_15 * 9.425252E-03)
                ) / 100_000
            }
        }
    }
    /**
     * Generates model coefficients for fractions for given risk factors
     * based on risk factor fractions (variable fracRisk) which depend on sex and age.
     */
    private fun coefficients(age:Int, sex:Sex, bmi:Double, fracture:Boolean,
                                parentHipFracture:Boolean, smoking:Boolean, glucocorticoids:Boolean,
                                arthritis:Boolean, osteoporosis:Boolean, alcohol:Boolean,
                               bmd:Pair<ScoreType, Double>? = null): HashMap<Int, HashMap<Int, Double>> {
        // Returns result[0] for major fracture, result[1] for hip fracture and result[2] for
        // death, each with key 0 (without BMD) and key 1 (with BMD). Each value is exp(score minus
        // (intercept + incline * age + deviation squared / 2)), a multiplier that the private
        // calculate applies to the matching baseline hazard.
        val rhArtRisk = rhArtRisk(arthritis,osteoporosis)
        // Risk factor vector shared by equations 1 to 4: the sex term, BMI split at 25, the yes/no
        // factors, and the age interactions in slots 10 to 12.
        val res = HashMap<Int, Double>()
        res[1] = sex.sexType + 1.0
        // BMI enters as a hinge: 30.0 gives res[2] = 25 and res[3] = 5, while 22.0 gives 22 and 0.
        res[2] = min(bmi,25.0)
        res[3] = max(bmi-25,0.0)
        res[4] = fracture.toDouble()
        res[5] = parentHipFracture.toDouble()
        res[6] = smoking.toDouble()
        res[7] = glucocorticoids.toDouble()
        res[8] = rhArtRisk.second
        res[9] = alcohol.toDouble()
        // sexType + 1 gives a code of 1 or 2, so slot 10 holds age times that code.
        res[10] = (sex.sexType + 1.0) * age
        res[11] = fracture.toDouble() * min(age.toDouble(), 80.0)
        // The parental hip fracture interaction grows from age 65 and is capped at 10: age 70
        // gives 5, age 80 gives 10, and age 60 gives 0.
        res[12] = parentHipFracture.toDouble() * max(0.0,min(age-65.0,10.0))
        // Without BMD, zscore returns 0.0, so slots 13 to 15 are all zero.
        val z = zscore(sex,age,bmd)
        res[13] = min(z,0.0)    // put z under 0-threshold to variable res[13:14]
        res[14] = max(z,0.0)
        res[15] = z * age

        val fracSums = HashMap<Int, Double>()
        // All six sums start at zero, including sums 5 and 6, which only the second loop fills.
        for (prm in 1..6) { fracSums[prm] = 0.0 }

        // Equations 1 and 3 have zero weights in slots 13 to 15, so the z-score only affects the
        // with-BMD equations 2 and 4.
        for (prm in 1..4)
            for (coeff in 1..15) {
                // secondary osteoporosis alone does not count in the equations with BMD (2 and 4)
                if (rhArtRisk.first && coeff == 8 && (prm == 2 || prm == 4)){
                    fracSums[prm] = fracSums[prm]!! + (res[coeff]!! - 1) * fracRisk[prm]!![coeff]!!
                } else {
                    fracSums[prm] = fracSums[prm]!! + res[coeff]!! * fracRisk[prm]!![coeff]!!
                }
            }
        // The vector is overwritten with the shorter death set for equations 5 and 6. Slots 8 to
        // 15 keep their earlier values, but the loop below reads only slots 1 to 7.
        res[1] = sex.sexType + 1.0
        res[2] = min(bmi,25.0)
        res[3] = max(bmi-25,0.0)
        res[4] = smoking.toDouble()
        res[5] = glucocorticoids.toDouble()
        res[6] = (sex.sexType + 1.0) * age
        // fracRisk[5][7] is 0.0, so z changes only the with-BMD death equation.
        res[7] = z

        for (prm in 5..6)
            for (coeff in 1..7) {
                fracSums[prm] = fracSums[prm]!! + res[coeff]!! * fracRisk[prm]!![coeff]!!
            }

        // Calibration keys do not follow the result order: result[1] (hip) reads calibration[3],
        // and result[2] (death) reads calibration[2].
        val result = HashMap<Int, HashMap<Int,Double>>()
        result[0] = hashMapOf(
                0 to exp(fracSums[1]!! -
                        (calibration[1]!![0]!![0]!! + calibration[1]!![0]!![1]!! * age +
                        calibration[1]!![0]!![2]!!.pow(2) / 2.0)),
                1 to exp(fracSums[2]!! -
                        (calibration[1]!![1]!![0]!! + calibration[1]!![1]!![1]!! * age +
                        calibration[1]!![1]!![2]!!.pow(2) / 2.0)))

        result[1] = hashMapOf(
                0 to exp(fracSums[3]!! -
                        (calibration[3]!![0]!![0]!! + calibration[3]!![0]!![1]!! * age +
                        calibration[3]!![0]!![2]!!.pow(2) / 2.0)),
                1 to exp(fracSums[4]!! - (calibration[3]!![1]!![0]!! + calibration[3]!![1]!![1]!! * age +
                        calibration[3]!![1]!![2]!!.pow(2) / 2.0)))

        result[2] = hashMapOf(
                0 to exp(fracSums[5]!! -
                        (calibration[2]!![0]!![0]!! + calibration[2]!![0]!![1]!! * age +
                        calibration[2]!![0]!![2]!!.pow(2) / 2.0)),
                1 to exp(fracSums[6]!! - (calibration[2]!![1]!![0]!! + calibration[2]!![1]!![1]!! * age +
                        calibration[2]!![1]!![2]!!.pow(2) / 2.0)))

        return result
    }
    /**
     * Returns the death hazard coefficients for given Country
     */
    private fun death(country: Country): HashMap<Int, HashMap<Int, Double>> = when (country) {
        // SI shares the UK death coefficients, in the same way it uses the UK fracture tables.
        Country.SI, Country.UK  -> mortalityUK
        Country.HR              -> mortalityHR
        Country.CZ              -> mortalityCZ
        Country.SK              -> mortalitySK
    }
    /**
     * Generates fracture coeficients.
     */
    @Suppress("LocalVariableName")
    private fun fractureCoefficients(country: Country): Pair<HashMap<Int, Double>, HashMap<Int, Double>> {
        // Builds per-age rates for integer ages 40 to 100. coeffFRAK holds the non-hip major
        // fracture rate and coeffFRAH the hip rate. Both sex types are blended with
        // deathProbability[age] as the weight of sex type 1, so the baseline carries no sex; sex
        // acts only through the multipliers from coefficients. The tables are rebuilt on each
        // call, 61 ages for each of the 2 sex types.
        val coeffFRAK = HashMap<Int, Double>()
        val coeffFRAH = HashMap<Int, Double>()
        val FRAK = HashMap<Int, HashMap<Int, Double>>()
        val FRAH = HashMap<Int, HashMap<Int, Double>>()
        val TOT_FRAK = HashMap<Int, HashMap<Int, Double>>()

        for (s in 0..1) {
            val frakAges = HashMap<Int, Double>()
            val frahAges = HashMap<Int, Double>()
            val totalAges = HashMap<Int, Double>()
            for (age in 40..100) {
                // Sex.valueOf must return a value for both 0 and 1, or the !! throws.
                frakAges[age] = calculateFRAK(country, Sex.valueOf(s)!!, age)
                frahAges[age] = calculateFRAH(country, Sex.valueOf(s)!!, age)
                // The hip rate is subtracted so that this rate counts only non-hip fractures; the
                // private calculate adds the hip hazard back when it sums major fractures.
                totalAges[age] = frakAges[age]!! - frahAges[age]!!
            }
            FRAK[s] = frakAges
            FRAH[s] = frahAges
            TOT_FRAK[s] = totalAges
        }

        for (age in 40..100) {
            // Example at age 50, where the weight is 0.857: coeffFRAK = 0.143 * the sex-0 rate +
            // 0.857 * the sex-1 rate.
            coeffFRAK[age] = TOT_FRAK[0]!![age]!! * (1.0 - deathProbability[age]!!) +
                    TOT_FRAK[1]!![age]!! * deathProbability[age]!!
            coeffFRAH[age] = FRAH[0]!![age]!! * (1.0 - deathProbability[age]!!) +
                    FRAH[1]!![age]!! * deathProbability[age]!!
        }
        return Pair(coeffFRAK, coeffFRAH)
    }
    /**
     * Converts given scoreType to the corresponding Number question
     */
    private fun getNumberFromScoreType(scoreType: String) = when (ScoreType.valueOfScoreType(scoreType)){
        // Maps the equipment answer id to its value question; a null from valueOfScoreType falls
        // to else and gives null.
        ScoreType.HOLOGIC   -> bmdHologic
        ScoreType.LUNAR     -> bmdLunar
        ScoreType.NORLAND   -> bmdNorland
        ScoreType.DMS       -> bmdDms
        ScoreType.QCT       -> bmdQct
        ScoreType.TSCORE    -> tScore
        else                -> null
    }
    /**
     * Returns true if both the dropdown and it's corresponding Number question have both
     * been answered.
     */
    private fun isEquipementWithBmdAnswered(question: DropdownQuestion): Boolean {
        // Only the value question matching the selected equipment must be answered; the other five
        // are not checked.
        return if (!question.isAnswered()) {
            false
        } else {
            val bmdQuestion = getNumberFromScoreType(question.answerId)
            return bmdQuestion != null && bmdQuestion.isAnswered()
        }
    }
    /**
     * Evaluates rheumatoid arthritis and secondary osteoporosis: the first component is true when only
     * secondary osteoporosis is present, the second is 1.0 when either of them is present.
     */
    private fun rhArtRisk(arthritis:Boolean, osteoporosis:Boolean): Pair<Boolean, Double> = when {
        // Arthritis is tested first, so when both are present the result is (false, 1.0) and the
        // with-BMD exception for secondary osteoporosis alone does not apply.
        arthritis       -> Pair(false,1.0)
        osteoporosis    -> Pair(true,1.0)
        else            -> Pair(false,0.0)
    }

    abstract fun getCountry(): Country

    /**
     * Generates modified z-score based on given age and sex,
     * using provided BMD score and corresponding coeficients (variable zscoreCoefficients).
     */
    private fun zscore(sex:Sex, age:Int, bmd:Pair<ScoreType, Double>? = null): Double {
        // Without BMD the z-score is 0.0. Otherwise the measurement becomes a T-score, is rounded
        // to one decimal, and is standardised with the age-dependent mean and deviation from
        // zscoreCoefficients.
        if (bmd != null) {
            val tscore = when (bmd.first) {
                // The other devices are first mapped linearly onto the HOLOGIC scale, then all
                // share (value - 0.858) / 0.120, while TSCORE is used as entered. HOLOGIC 0.738
                // gives (0.738 - 0.858) / 0.120 = -1.0.
                ScoreType.HOLOGIC   -> (bmd.second - 0.858) / 0.120
                ScoreType.NORLAND   -> ((bmd.second * 0.9062) - 0.012 - 0.858) /0.120
                ScoreType.LUNAR     -> ((bmd.second * 0.8638) - 0.0386 - 0.858) /0.120
                ScoreType.DMS       -> (((bmd.second + 0.0) / 1.1177) -0.0 - 0.858) / 0.120
                ScoreType.QCT       -> (((bmd.second + 0.004) / 0.888) - 0.858) / 0.120
                ScoreType.TSCORE    -> bmd.second
            }

            // Math.rint sends ties to the even neighbour.
            val roundedScore = Math.rint(tscore * 10) / 10.0 //round to one decimal
            // Ages up to 55 use coefficient group 1 and older ages use group 2.
            val ageGroup = if (age > 55) 2 else 1

            // Computes z = (T - (mean + meanSlope * age)) / (sd + sdSlope * age). For T = -1.0,
            // sex type 0 and age 60 (group 2), this is (-1.0 - 1.2375 + 0.0292 * 60) / (0.8158 +
            // 0.0041 * 60) = -0.4855 / 1.0618 ≈ -0.457.
            return (roundedScore - zscoreCoefficients[sex.sexType]!![ageGroup]!![0]!! -
                    zscoreCoefficients[sex.sexType]!![ageGroup]!![2]!! * age) /
                    (zscoreCoefficients[sex.sexType]!![ageGroup]!![1]!! + zscoreCoefficients[sex.sexType]!![ageGroup]!![3]!! * age)
        }
        return 0.0
    }
    /**
     * Returns the selected BMD equipment type and its measured value, or null when calculating without BMD.
     */
    private fun getBmd(bmd:SegmentedQuestion, equipment:DropdownQuestion): Pair<ScoreType, Double>? {
        // Relies on the checks in the public calculate: with BMD, the equipment dropdown and its
        // matching value question are answered, so the three !! hold. Any answerId other than
        // without is treated as with BMD.
        return when (bmd.answerId) {
            "without" -> null
            else -> Pair(ScoreType.valueOfScoreType(equipment.answerId)!!,
                    getNumberFromScoreType(equipment.answerId)!!.value!!)
        }
    }
    /**
     * returns a Pair containing the 10-year major osteoporotic and hip fracture probabilities (in percent),
     * using the given parameters.
     */
    private fun calculate(country:Country, age:Int, sex:Sex, weight:Double,
                                 height:Double, fracture:Boolean, parentHipFracture:Boolean,
                                 smoking:Boolean, glucocorticoids:Boolean, arthritis:Boolean,
                                 osteoporosis:Boolean, alcohol:Boolean,
                                 bmd:Pair<ScoreType, Double>? = null): Pair<Double,Double>? {
        // Age is clamped to 40..90, so the ten-year loop reaches at most 99.9, whose whole year 99
        // stays inside the 40..100 keys of the per-age tables. Age 95 is computed as 90 and age 35
        // as 40.
        val ageParam = when {
            age < 40 -> 40
            age > 90 -> 90
            else -> age
        }
        // calculateBMI divides height by 100, so height is taken in centimetres: 70 and 175 give
        // 70 / 1.75² = 22.857..., shown as 22.9.
        val bmi = calculateBMI(weight, height)
        val ofSex = sex.sexType
        // Recomputed on every call, and keyed by integer age.
        val (fracCoef, hipCoef) = fractureCoefficients(country)
        val coeff = coefficients(ageParam, sex, bmi, fracture, parentHipFracture, smoking,
            glucocorticoids, arthritis, osteoporosis,
                                                        alcohol, bmd)
        val deathCoeff = death(country)
        HashMap<Int, Double>()
        var mojs = ""   // messages
        var probABE = 0.0
        // With 100 steps of this size, the loop covers ten years from ageParam.
        val inc = 0.1   // analysis increment

        // Pass 0 uses the without-BMD multipliers and pass 1 the with-BMD ones. With no BMD, pass
        // 0 returns the result; with BMD, pass 0 does not return and pass 1 gives the result.
        for (withbmd in 0..1) {     // 0 = without bmd, 1 = with bmd
            if (bmd == null && withbmd == 1) return null

            var probmajor = 0.0
            var probhip = 0.0
            var X = 0.0
            var Y = 0.0

            for (idx in 0..99) {
                val analage = ageParam + idx*inc
                // Rates are looked up by the whole year of the current age, so ages 67.0 to 67.9
                // share key 67.
                val ageIndex = analage.toInt()

                // tom is the non-hip major fracture hazard and toh the hip hazard, each scaled by
                // its multiplier from coefficients.
                val tom = (fracCoef[ageIndex]!! * coeff[0]!![withbmd]!!)
                val toh = (hipCoef[ageIndex]!! * coeff[1]!![withbmd]!!)
                val totd = deathCoeff[ofSex]!!
                // The death hazard is log-linear in age, with slopes up to 55, from 55 to 75 and
                // above 75, scaled by the death multiplier.
                val tod = exp(totd[1]!! + totd[2]!! * min(analage, 55.0) +
                        totd[3]!! * max(0.0, min(analage - 55, 20.0)) +
                        totd[4]!! * max(0.0, analage - 75)) * coeff[2]!![withbmd]!!

                // X sums all three hazards, so exp(-X) is the chance of still being alive with no
                // fracture at this step. probmajor adds the chance that the first event here is a
                // fracture of either kind.
                val step = (tod + tom + toh) * inc
                X += step
                probABE += step
                // Y leaves out non-hip fractures, so only death or a hip fracture ends the hip
                // risk, and a hip fracture after a non-hip one still counts.
                Y += (tod + toh) * inc
                probmajor += (tom + toh) * exp(-X) * inc
                exp(-probABE)
                probhip += exp(-Y) * toh * inc
            }
            // Both sums become percentages.
            val major = probmajor * 100.0
            probhip *= 100.0

            if (withbmd == 0 && bmd == null) {
                mojs += "[Without BMD] "
                return Pair(major,probhip)
            } else if (withbmd == 1 && bmd != null) {
                mojs += "\n[With BMD]    "
                return Pair(major,probhip)
            }
            mojs += "Major osteoporotic: ${rounding(major, 1, 5)} ($major), Hip fracture: " +
                            "${rounding(probhip, 1, 5)} ($probhip)"
        }

        Log.d("FRAX result", mojs)
        return null
    }
    /**
     * Looks up all questions of the tool by their ids.
     */
    fun initQuestions() {
        // Fills the lateinit question fields. calculate reads them, so this must run first;
        // otherwise reading a field throws UninitializedPropertyAccessException.
        sex = getSegmented(Q.sex)
        age = getNumber(Q.age)
        weight = getNumber(Q.weight)
        height = getNumber(Q.height)
        fracture = getBoolean(Q.fracture)
        parentHipFracture = getBoolean(Q.parentHipFracture)
        smoking = getBoolean(Q.smoking)
        glucocorticoids = getBoolean(Q.glucocorticoids)
        arthritis = getBoolean(Q.arthritis)
        osteoporosis = getBoolean(Q.osteoporosis)
        alcohol = getBoolean(Q.alcohol)
        bmd = getSegmented(Q.bmd)
        equipment = getDropdown(Q.equipment)
        bmdHologic = getNumber(Q.bmdHologic)
        bmdLunar = getNumber(Q.bmdLunar)
        bmdNorland = getNumber(Q.bmdNorland)
        bmdDms = getNumber(Q.bmdDms)
        bmdQct = getNumber(Q.bmdQct)
        tScore = getNumber(Q.tScore)
        answerAll = getText(Q.answerAll)
        osteoporoticFracture = getResult(Q.osteoporoticFracture)
        hipFracture = getResult(Q.hipFracture)
    }

    /**
     * Visibility is updated before the early return, so it follows the answers even when no result
     * is produced.
     */
    override fun calculate() {
        updateQuestionVisibility()

        // Requires age, sex, weight, height and the BMD choice, and, with BMD, also the equipment
        // and its matching value. The yes/no questions are not required, and a missing one counts
        // as no. On an early return, the result items keep the text they already had.
        if (!this.age.isAnswered() ||
            !this.sex.isAnswered() ||
            !this.weight.isAnswered() ||
            !this.height.isAnswered() ||
            !this.bmd.isAnswered() ||
            (this.bmd.answerId != A.without &&
                (this.bmd.answerId != A.with || !isEquipementWithBmdAnswered(this.equipment)))
        ) return

        val country = this.getCountry()
        val age = this.age.value!!.toInt()
        // The sex question's numeric value goes to Sex.valueOf, which must recognise it or the !!
        // throws.
        val sex = Sex.valueOf(this.sex.value!!.toInt())!!
        val weight = this.weight.value!!
        val height = this.height.value!!
        val fracture = this.fracture.answerId == A.yes
        val parentHipFracture = this.parentHipFracture.answerId == A.yes
        val smoking = this.smoking.answerId == A.yes
        val glucocorticoids = this.glucocorticoids.answerId == A.yes
        val arthritis = this.arthritis.answerId == A.yes
        val osteoporosis = this.osteoporosis.answerId == A.yes
        val alcohol = this.alcohol.answerId == A.yes
        val bmd = getBmd(this.bmd, this.equipment)

        calculate(
            country,
            age,
            sex,
            weight,
            height,
            fracture,
            parentHipFracture,
            smoking,
            glucocorticoids,
            arthritis,
            osteoporosis,
            alcohol,
            bmd
        )?.also { (major, hip) ->

            // Values of 10 or more are shown as whole numbers.
            if (major >= 10) osteoporoticFracture.setResult(
                String.format(
                    Locale.getDefault(),
                    osteoporoticFracture.defaultResultText,
                    Formatters.roundDecimal(major, 0).toInt().toLocalisedString()
                )
            ) else osteoporoticFracture.setResult(
                String.format(
                    Locale.getDefault(), osteoporoticFracture.defaultResultText,
                    Formatters.formatDecimal(Formatters.roundToSignificantDigits(rounding(major,1,5), 2), 1, 1)
                )
            )

            // Formatted the same way as the major result. A value of 12.4 shows as 12. Below 10,
            // rounding first takes the value step by step to one decimal, for example 4.5678 to
            // 4.6, and the value is then passed to Formatters for 2 significant digits and one
            // decimal place.
            if (hip >= 10) hipFracture.setResult(
                String.format(
                    Locale.getDefault(),
                    hipFracture.defaultResultText,
                    Formatters.roundDecimal(hip, 0).toInt().toLocalisedString()
                )
            ) else hipFracture.setResult(
                String.format(
                    Locale.getDefault(), hipFracture.defaultResultText,
                    Formatters.formatDecimal(Formatters.roundToSignificantDigits(rounding(hip,1,5), 2), 1, 1)
                )
            )
        }
    }
}
