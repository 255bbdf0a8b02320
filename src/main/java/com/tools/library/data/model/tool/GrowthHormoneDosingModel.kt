/*
 * Drives a staged growth-hormone dosing form: calculate() reveals one section after another, each
 * only once the section before it is answered, and fills every visible result item through
 * formatResult, which picks a formatting method by the result's id. Height, birth weight, birth
 * length, parental height and BMI are scored with the LMS method against the L, M, S tables below,
 * indexed by age in whole months, and each z-score is turned into a percentile with the error
 * function. The dose is the factor from dosing() times weight; currentDoseIndex sorts that product
 * into five bands, which select the pen question and, through penAnswer, the packagesTable that
 * packageNr reads. All ages and the growth velocity are measured against the shared currentTime,
 * so it must hold the wanted reference day before calculate runs.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Answer
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import com.tools.library.utils.toLocalisedString

import org.apache.commons.math3.special.Erf

import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Each item field below is resolved once, in declaration order, when the model is built, by
 * looking up its key from the companion object in the given sections through the AbstractToolModel
 * getters; every calculate call then reads and writes those same item objects.
 */
class GrowthHormoneDosingModel(
            toolId: String,
            sections: Sections
        ) : AbstractToolModel(toolId, sections) {
    /**
     * Several age-based paths read birthDay.localDate with !!, so they run only after a gate has
     * checked that birthDay is answered: basicInfoAnswered in calculate, or the isAnswered checks
     * in heightCentile and currentBMI.
     */
    val birthDay = getDate(BIRTH_DAY)
    /**
     * sex plays two roles: its answerId picks the boys' or girls' tables through isMale, and its
     * numeric value is added as an offset to the mean of the parents' heights in averageHeight and
     * averageHeightCentiles.
     */
    val sex = getSegmented(SEX)

    /**
     * weight and height are read as kilograms and centimetres by currentBMI, which divides height
     * by 100 before squaring; both must be answered before any later section is shown.
     */
    val todaysMeasurementSection = getSection(TODAYS_MEASUREMENT)
    val weight = getNumber(WEIGHT)
    val height = getNumber(HEIGHT)
    /**
     * Each "Select" text item is a prompt shown while its results cannot yet be computed;
     * calculate toggles centileAndSDBirthSelect together with today's weight and height, and
     * centileAndSDSelect together with the birth weight and length, hiding the prompt exactly when
     * the matching results are shown.
     */
    val centileAndSDBirthSelect = getText(CENTILE_AND_SD_BIRTH_SELECT)
    val centileAndSD = getResult(CENTILE_AND_SD)
    val bmi = getResult(BMI)

    val birthInformationSection = getSection(BIRTH_INFORMATION)
    /**
     * birthWeight is taken in grams: birthCentile divides it by 1000 before scoring it against the
     * kilogram LMS values.
     */
    val birthWeight = getNumber(BIRTH_WEIGHT)
    val birthLength = getNumber(BIRTH_LENGTH)
    val centileAndSDSelect = getText(CENTILE_AND_SD_SELECT)
    val centileAndSDBirth = getResult(CENTILE_AND_SD_BIRTH)
    val centileAndSDBirthLength = getResult(CENTILE_AND_SD_BIRTH_LENGTH)

    val parentHeightSection = getSection(PARENT_HEIGHT)
    /**
     * The two parent heights feed averageHeight and averageHeightCentiles; both must be answered,
     * as parentHeightAnswered checks, before the prior-measurement section appears.
     */
    val motherHeight = getNumber(MOTHER_HEIGHT)
    val fatherHeight = getNumber(FATHER_HEIGHT)
    val averageParentSelect = getText(AVERAGE_PARENT_SELECT)
    val averageParentHeight = getResult(AVERAGE_PARENT_HEIGHT)
    val averageParentHeightCentile = getResult(AVERAGE_PARENT_HEIGHT_CENTILE)

    val priorMeasurementSection = getSection(PRIOR_MEASUREMENT)
    /**
     * calculate gives priorMeasurementDate a minimum of one month after the birth date; that date
     * and priorHeightMeasurement together give the growth velocity up to currentTime against
     * today's height.
     */
    val priorMeasurementDate = getDate(PRIOR_MEASUREMENT_DATE)
    val priorHeightMeasurement = getNumber(PRIOR_HEIGHT_MEASUREMENT)
    val growthVelocitySelect = getText(GROWTH_VELOCITY_SELECT)
    val growthVelocity = getResult(GROWTH_VELOCITY)
    /**
     * growthVelocityNegativeWarning is shown when the prior height exceeds today's height;
     * growthVelocityWarning is shown in place of the prior-measurement inputs for a child less
     * than one whole month old.
     */
    val growthVelocityNegativeWarning = getResult(GROWTH_VELOCITY_NEGATIVE_WARNING)
    val growthVelocityWarning = getResult(GROWTH_VELOCITY_WARNING)

    val indicationSection = getSection(INDICATION_SECTION)
    /**
     * indication's answerId is compared with GHD, TS and SGA; the first two take their dosing
     * factor from the value of the matching dropdown, while SGA has a fixed factor in dosing(), so
     * doseSGA is only a text item with no answer to wait for.
     */
    val indication = getDropdown(INDICATION)
    val indicationSelect = getText(INDICATION_SELECT)
    val doseGHD = getDropdown(DOSE_GHD)
    val doseTS = getDropdown(DOSE_TS)
    val doseSGA = getText(DOSE_SGA)
    val dose = getResult(DOSE)

    val penSection = getSection(PEN_SECTION)
    /**
     * One pen item per dose band from currentDoseIndex, bands 0 to 4 in declaration order; the
     * outer two are text items with no choice, and the three middle ones are segmented choices
     * whose chosen answer's points select a packagesTable.
     */
    val penLow = getText(PEN_LOW)
    val penLowMid = getSegmented(PEN_LOW_MID)
    val penMid = getSegmented(PEN_MID)
    val penMidHigh = getSegmented(PEN_MID_HIGH)
    val penHigh = getText(PEN_HIGH)
    val penSelect = getText(PEN_SELECT)
    /**
     * packageNr shows the package count from packagesTable once a pen is known for the current
     * dose band.
     */
    val packageNr = getResult(PACKAGE_NR)

    val emailSection = getSection(EMAL_SECTION)
    /**
     * The email section with its action is shown only once penAnswered is true.
     */
    val email = getAction(EMAIL)

    /**
     * Reference day for every age in months, for the end of the growth-velocity interval and for
     * the earliest selectable birth date; as a var it can be reassigned, and each method reads it
     * at call time, so results follow whatever day it holds when calculate runs.
     */
    var currentTime = LocalDate.now()

    /** One table per pen, selected by the pen answer's points; the first column is the weekly dose, the last the number of packages. */
    val packagesTable =
        arrayOf(
            arrayOf(
                doubleArrayOf(0.2000, 25.0000, 4.0000),
                doubleArrayOf(0.2500, 20.0000, 5.0000),
                doubleArrayOf(0.3000, 16.0000, 6.0000),
                doubleArrayOf(0.3500, 14.0000, 7.0000),
                doubleArrayOf(0.4000, 12.0000, 8.0000),
                doubleArrayOf(0.4500, 11.0000, 9.0000),
                doubleArrayOf(0.5000, 10.0000, 10.0000),
                doubleArrayOf(0.5500, 9.0000, 11.0000),
                doubleArrayOf(0.6000, 8.0000, 12.0000),
                doubleArrayOf(0.6500, 7.0000, 12.0000),
                doubleArrayOf(0.7000, 7.0000, 13.0000),
                doubleArrayOf(0.7500, 6.0000, 14.0000),
                doubleArrayOf(0.8000, 6.0000, 15.0000),
                doubleArrayOf(0.8500, 5.0000, 16.0000),
                doubleArrayOf(0.9000, 5.0000, 17.0000),
                doubleArrayOf(0.9500, 5.0000, 18.0000),
                doubleArrayOf(1.0000, 5.0000, 19.0000),
                doubleArrayOf(1.0500, 4.0000, 20.0000),
                doubleArrayOf(1.1000, 4.0000, 21.0000),
                doubleArrayOf(1.1500, 4.0000, 22.0000),
                doubleArrayOf(1.2000, 4.0000, 23.0000),
                doubleArrayOf(1.2500, 4.0000, 23.0000)
            ),

            arrayOf(
                doubleArrayOf(0.4000, 25.0000, 4.0000),
                doubleArrayOf(0.5000, 20.0000, 5.0000),
                doubleArrayOf(0.6000, 16.0000, 6.0000),
                doubleArrayOf(0.7000, 14.0000, 7.0000),
                doubleArrayOf(0.8000, 12.0000, 8.0000),
                doubleArrayOf(0.9000, 11.0000, 9.0000),
                doubleArrayOf(1.0000, 10.0000, 10.0000),
                doubleArrayOf(1.1000, 9.0000, 11.0000),
                doubleArrayOf(1.2000, 8.0000, 12.0000),
                doubleArrayOf(1.3000, 7.0000, 12.0000),
                doubleArrayOf(1.4000, 7.0000, 13.0000),
                doubleArrayOf(1.5000, 6.0000, 14.0000),
                doubleArrayOf(1.6000, 6.0000, 15.0000),
                doubleArrayOf(1.7000, 5.0000, 16.0000),
                doubleArrayOf(1.8000, 5.0000, 17.0000),
                doubleArrayOf(1.9000, 5.0000, 18.0000),
                doubleArrayOf(2.0000, 5.0000, 19.0000),
                doubleArrayOf(2.1000, 4.0000, 20.0000),
                doubleArrayOf(2.2000, 4.0000, 21.0000),
                doubleArrayOf(2.3000, 4.0000, 22.0000),
                doubleArrayOf(2.4000, 4.0000, 23.0000),
                doubleArrayOf(2.5000, 4.0000, 23.0000)
            ),

            arrayOf(
                doubleArrayOf(0.6000, 25.0000, 4.0000),
                doubleArrayOf(0.7000, 21.0000, 5.0000),
                doubleArrayOf(0.8000, 18.0000, 5.0000),
                doubleArrayOf(0.9000, 16.0000, 6.0000),
                doubleArrayOf(1.0000, 15.0000, 7.0000),
                doubleArrayOf(1.1000, 13.0000, 7.0000),
                doubleArrayOf(1.2000, 12.0000, 8.0000),
                doubleArrayOf(1.3000, 11.0000, 8.0000),
                doubleArrayOf(1.4000, 10.0000, 9.0000),
                doubleArrayOf(1.5000, 10.0000, 10.0000),
                doubleArrayOf(1.6000, 9.0000, 10.0000),
                doubleArrayOf(1.7000, 8.0000, 11.0000),
                doubleArrayOf(1.8000, 8.0000, 12.0000),
                doubleArrayOf(1.9000, 7.0000, 12.0000),
                doubleArrayOf(2.0000, 7.0000, 13.0000),
                doubleArrayOf(2.1000, 7.0000, 13.0000),
                doubleArrayOf(2.2000, 7.0000, 14.0000),
                doubleArrayOf(2.3000, 6.0000, 15.0000),
                doubleArrayOf(2.4000, 6.0000, 15.0000),
                doubleArrayOf(2.5000, 6.0000, 16.0000),
                doubleArrayOf(2.6000, 6.0000, 16.0000),
                doubleArrayOf(2.7000, 5.0000, 17.0000),
                doubleArrayOf(2.8000, 5.0000, 18.0000),
                doubleArrayOf(2.9000, 5.0000, 18.0000),
                doubleArrayOf(3.0000, 5.0000, 19.0000),
                doubleArrayOf(3.1000, 4.0000, 20.0000),
                doubleArrayOf(3.2000, 4.0000, 20.0000),
                doubleArrayOf(3.3000, 4.0000, 21.0000),
                doubleArrayOf(3.4000, 4.0000, 21.0000),
                doubleArrayOf(3.5000, 4.0000, 22.0000),
                doubleArrayOf(3.6000, 4.0000, 23.0000),
                doubleArrayOf(3.7000, 4.0000, 23.0000),
                doubleArrayOf(3.8000, 4.0000, 24.0000),
                doubleArrayOf(3.9000, 4.0000, 24.0000),
                doubleArrayOf(40.0000, 4.0000, 25.0000)
            )
        )

    /** L, M and S values for birth weight in kilograms. */
    val girlsBirthWeight = doubleArrayOf(0.3809, 3.2322, 0.14171)

    /**
     * Same L, M, S layout as girlsBirthWeight; birthCentile passes the whole three-value array to
     * calculateCentilesSD, since birth weight has a single reference row rather than one per
     * month.
     */
    val boysBirthWeight = doubleArrayOf(0.3487, 3.3464, 0.14602)

    /** L, M and S values for height, one row per month of age. */
    val girlsHeightSD = arrayOf(
            doubleArrayOf(1.0, 49.1477, 0.0379),
            doubleArrayOf(1.0, 53.6872, 0.0364),
            doubleArrayOf(1.0, 57.0673, 0.03568),
            doubleArrayOf(1.0, 59.8029, 0.0352),
            doubleArrayOf(1.0, 62.0899, 0.03486),
            doubleArrayOf(1.0, 64.0301, 0.03463),
            doubleArrayOf(1.0, 65.7311, 0.03448),
            doubleArrayOf(1.0, 67.2873, 0.03441),
            doubleArrayOf(1.0, 68.7498, 0.0344),
            doubleArrayOf(1.0, 70.1435, 0.03444),
            doubleArrayOf(1.0, 71.4818, 0.03452),
            doubleArrayOf(1.0, 72.771, 0.03464),
            doubleArrayOf(1.0, 74.015, 0.03479),
            doubleArrayOf(1.0, 75.2176, 0.03496),
            doubleArrayOf(1.0, 76.3817, 0.03514),
            doubleArrayOf(1.0, 77.5099, 0.03534),
            doubleArrayOf(1.0, 78.6055, 0.03555),
            doubleArrayOf(1.0, 79.671, 0.03576),
            doubleArrayOf(1.0, 80.7079, 0.03598),
            doubleArrayOf(1.0, 81.7182, 0.0362),
            doubleArrayOf(1.0, 82.7036, 0.03643),
            doubleArrayOf(1.0, 83.6654, 0.03666),
            doubleArrayOf(1.0, 84.604, 0.03688),
            doubleArrayOf(1.0, 85.5202, 0.03711),
            doubleArrayOf(1.0, 85.7153, 0.03764),
            doubleArrayOf(1.0, 86.5904, 0.03786),
            doubleArrayOf(1.0, 87.4462, 0.03808),
            doubleArrayOf(1.0, 88.283, 0.0383),
            doubleArrayOf(1.0, 89.1004, 0.03851),
            doubleArrayOf(1.0, 89.8991, 0.03872),
            doubleArrayOf(1.0, 90.6797, 0.03893),
            doubleArrayOf(1.0, 91.443, 0.03913),
            doubleArrayOf(1.0, 92.1906, 0.03933),
            doubleArrayOf(1.0, 92.9239, 0.03952),
            doubleArrayOf(1.0, 93.6444, 0.03971),
            doubleArrayOf(1.0, 94.3533, 0.03989),
            doubleArrayOf(1.0, 95.0515, 0.04006),
            doubleArrayOf(1.0, 95.7399, 0.04024),
            doubleArrayOf(1.0, 96.4187, 0.04041),
            doubleArrayOf(1.0, 97.0885, 0.04057),
            doubleArrayOf(1.0, 97.7493, 0.04073),
            doubleArrayOf(1.0, 98.4015, 0.04089),
            doubleArrayOf(1.0, 99.0448, 0.04105),
            doubleArrayOf(1.0, 99.6795, 0.0412),
            doubleArrayOf(1.0, 100.3058, 0.04135),
            doubleArrayOf(1.0, 100.9238, 0.0415),
            doubleArrayOf(1.0, 101.5337, 0.04164),
            doubleArrayOf(1.0, 102.136, 0.04179),
            doubleArrayOf(1.0, 102.7312, 0.04193),
            doubleArrayOf(1.0, 103.3197, 0.04206),
            doubleArrayOf(1.0, 103.9021, 0.0422),
            doubleArrayOf(1.0, 104.4786, 0.04233),
            doubleArrayOf(1.0, 105.0494, 0.04246),
            doubleArrayOf(1.0, 105.6148, 0.04259),
            doubleArrayOf(1.0, 106.1748, 0.04272),
            doubleArrayOf(1.0, 106.7295, 0.04285),
            doubleArrayOf(1.0, 107.2788, 0.04298),
            doubleArrayOf(1.0, 107.8227, 0.0431),
            doubleArrayOf(1.0, 108.3613, 0.04322),
            doubleArrayOf(1.0, 108.8948, 0.04334),
            doubleArrayOf(1.0, 109.4233, 0.04347),
            doubleArrayOf(1.0, 109.6016, 0.04355),
            doubleArrayOf(1.0, 110.1258, 0.04364),
            doubleArrayOf(1.0, 110.6451, 0.04373),
            doubleArrayOf(1.0, 111.1596, 0.04382),
            doubleArrayOf(1.0, 111.6696, 0.0439),
            doubleArrayOf(1.0, 112.1753, 0.04399),
            doubleArrayOf(1.0, 112.6767, 0.04407),
            doubleArrayOf(1.0, 113.174, 0.04415),
            doubleArrayOf(1.0, 113.6672, 0.04423),
            doubleArrayOf(1.0, 114.1565, 0.04431),
            doubleArrayOf(1.0, 114.6421, 0.04439),
            doubleArrayOf(1.0, 115.1244, 0.04447),
            doubleArrayOf(1.0, 115.6039, 0.04454),
            doubleArrayOf(1.0, 116.0812, 0.04461),
            doubleArrayOf(1.0, 116.5568, 0.04469),
            doubleArrayOf(1.0, 117.0311, 0.04475),
            doubleArrayOf(1.0, 117.5044, 0.04482),
            doubleArrayOf(1.0, 117.9769, 0.04489),
            doubleArrayOf(1.0, 118.4489, 0.04495),
            doubleArrayOf(1.0, 118.9208, 0.04502),
            doubleArrayOf(1.0, 119.3926, 0.04508),
            doubleArrayOf(1.0, 119.8648, 0.04514),
            doubleArrayOf(1.0, 120.3374, 0.0452),
            doubleArrayOf(1.0, 120.8105, 0.04525),
            doubleArrayOf(1.0, 121.2843, 0.04531),
            doubleArrayOf(1.0, 121.7587, 0.04536),
            doubleArrayOf(1.0, 122.2338, 0.04542),
            doubleArrayOf(1.0, 122.7098, 0.04547),
            doubleArrayOf(1.0, 123.1868, 0.04551),
            doubleArrayOf(1.0, 123.6646, 0.04556),
            doubleArrayOf(1.0, 124.1435, 0.04561),
            doubleArrayOf(1.0, 124.6234, 0.04565),
            doubleArrayOf(1.0, 125.1045, 0.04569),
            doubleArrayOf(1.0, 125.5869, 0.04573),
            doubleArrayOf(1.0, 126.0706, 0.04577),
            doubleArrayOf(1.0, 126.5558, 0.04581),
            doubleArrayOf(1.0, 127.0424, 0.04585),
            doubleArrayOf(1.0, 127.5304, 0.04588),
            doubleArrayOf(1.0, 128.0199, 0.04591),
            doubleArrayOf(1.0, 128.5109, 0.04594),
            doubleArrayOf(1.0, 129.0035, 0.04597),
            doubleArrayOf(1.0, 129.4975, 0.046),
            doubleArrayOf(1.0, 129.9932, 0.04602),
            doubleArrayOf(1.0, 130.4904, 0.04604),
            doubleArrayOf(1.0, 130.9891, 0.04607),
            doubleArrayOf(1.0, 131.4895, 0.04608),
            doubleArrayOf(1.0, 131.9912, 0.0461),
            doubleArrayOf(1.0, 132.4944, 0.04612),
            doubleArrayOf(1.0, 132.9989, 0.04613),
            doubleArrayOf(1.0, 133.5046, 0.04614),
            doubleArrayOf(1.0, 134.0118, 0.04615),
            doubleArrayOf(1.0, 134.5202, 0.04616),
            doubleArrayOf(1.0, 135.0299, 0.04616),
            doubleArrayOf(1.0, 135.541, 0.04617),
            doubleArrayOf(1.0, 136.0533, 0.04617),
            doubleArrayOf(1.0, 136.567, 0.04616),
            doubleArrayOf(1.0, 137.0821, 0.04616),
            doubleArrayOf(1.0, 137.5987, 0.04616),
            doubleArrayOf(1.0, 138.1167, 0.04615),
            doubleArrayOf(1.0, 138.6363, 0.04614),
            doubleArrayOf(1.0, 139.1575, 0.04612),
            doubleArrayOf(1.0, 139.6803, 0.04611),
            doubleArrayOf(1.0, 140.2049, 0.04609),
            doubleArrayOf(1.0, 140.7313, 0.04607),
            doubleArrayOf(1.0, 141.2594, 0.04605),
            doubleArrayOf(1.0, 141.7892, 0.04603),
            doubleArrayOf(1.0, 142.3206, 0.046),
            doubleArrayOf(1.0, 142.8534, 0.04597),
            doubleArrayOf(1.0, 143.3874, 0.04594),
            doubleArrayOf(1.0, 143.9222, 0.04591),
            doubleArrayOf(1.0, 144.4575, 0.04588),
            doubleArrayOf(1.0, 144.9929, 0.04584),
            doubleArrayOf(1.0, 145.528, 0.0458),
            doubleArrayOf(1.0, 146.0622, 0.04576),
            doubleArrayOf(1.0, 146.5951, 0.04571),
            doubleArrayOf(1.0, 147.1262, 0.04567),
            doubleArrayOf(1.0, 147.6548, 0.04562),
            doubleArrayOf(1.0, 148.1804, 0.04557),
            doubleArrayOf(1.0, 148.7023, 0.04552),
            doubleArrayOf(1.0, 149.2197, 0.04546),
            doubleArrayOf(1.0, 149.7322, 0.04541),
            doubleArrayOf(1.0, 150.239, 0.04535),
            doubleArrayOf(1.0, 150.7394, 0.04529),
            doubleArrayOf(1.0, 151.2327, 0.04523),
            doubleArrayOf(1.0, 151.7182, 0.04516),
            doubleArrayOf(1.0, 152.1951, 0.0451),
            doubleArrayOf(1.0, 152.6628, 0.04503),
            doubleArrayOf(1.0, 153.1206, 0.04497),
            doubleArrayOf(1.0, 153.5678, 0.0449),
            doubleArrayOf(1.0, 154.0041, 0.04483),
            doubleArrayOf(1.0, 154.429, 0.04476),
            doubleArrayOf(1.0, 154.8423, 0.04468),
            doubleArrayOf(1.0, 155.2437, 0.04461),
            doubleArrayOf(1.0, 155.633, 0.04454),
            doubleArrayOf(1.0, 156.0101, 0.04446),
            doubleArrayOf(1.0, 156.3748, 0.04439),
            doubleArrayOf(1.0, 156.7269, 0.04431),
            doubleArrayOf(1.0, 157.0666, 0.04423),
            doubleArrayOf(1.0, 157.3936, 0.04415),
            doubleArrayOf(1.0, 157.7082, 0.04408),
            doubleArrayOf(1.0, 158.0102, 0.044),
            doubleArrayOf(1.0, 158.2997, 0.04392),
            doubleArrayOf(1.0, 158.5771, 0.04384),
            doubleArrayOf(1.0, 158.8425, 0.04376),
            doubleArrayOf(1.0, 159.0961, 0.04369),
            doubleArrayOf(1.0, 159.3382, 0.04361),
            doubleArrayOf(1.0, 159.5691, 0.04353),
            doubleArrayOf(1.0, 159.789, 0.04345),
            doubleArrayOf(1.0, 159.9983, 0.04337),
            doubleArrayOf(1.0, 160.1971, 0.0433),
            doubleArrayOf(1.0, 160.3857, 0.04322),
            doubleArrayOf(1.0, 160.5643, 0.04314),
            doubleArrayOf(1.0, 160.7332, 0.04307),
            doubleArrayOf(1.0, 160.8927, 0.04299),
            doubleArrayOf(1.0, 161.043, 0.04292),
            doubleArrayOf(1.0, 161.1845, 0.04284),
            doubleArrayOf(1.0, 161.3176, 0.04277),
            doubleArrayOf(1.0, 161.4425, 0.0427),
            doubleArrayOf(1.0, 161.5596, 0.04263),
            doubleArrayOf(1.0, 161.6692, 0.04255),
            doubleArrayOf(1.0, 161.7717, 0.04248),
            doubleArrayOf(1.0, 161.8673, 0.04241),
            doubleArrayOf(1.0, 161.9564, 0.04235),
            doubleArrayOf(1.0, 162.0393, 0.04228),
            doubleArrayOf(1.0, 162.1164, 0.04221),
            doubleArrayOf(1.0, 162.188, 0.04214),
            doubleArrayOf(1.0, 162.2542, 0.04208),
            doubleArrayOf(1.0, 162.3154, 0.04201),
            doubleArrayOf(1.0, 162.3719, 0.04195),
            doubleArrayOf(1.0, 162.4239, 0.04189),
            doubleArrayOf(1.0, 162.4717, 0.04182),
            doubleArrayOf(1.0, 162.5156, 0.04176),
            doubleArrayOf(1.0, 162.556, 0.0417),
            doubleArrayOf(1.0, 162.5933, 0.04164),
            doubleArrayOf(1.0, 162.6276, 0.04158),
            doubleArrayOf(1.0, 162.6594, 0.04152),
            doubleArrayOf(1.0, 162.689, 0.04147),
            doubleArrayOf(1.0, 162.7165, 0.04141),
            doubleArrayOf(1.0, 162.7425, 0.04136),
            doubleArrayOf(1.0, 162.767, 0.0413),
            doubleArrayOf(1.0, 162.7904, 0.04125),
            doubleArrayOf(1.0, 162.8126, 0.04119),
            doubleArrayOf(1.0, 162.834, 0.04114),
            doubleArrayOf(1.0, 162.8545, 0.04109),
            doubleArrayOf(1.0, 162.8743, 0.04104),
            doubleArrayOf(1.0, 162.8935, 0.04099),
            doubleArrayOf(1.0, 162.912, 0.04094),
            doubleArrayOf(1.0, 162.93, 0.04089),
            doubleArrayOf(1.0, 162.9476, 0.04084),
            doubleArrayOf(1.0, 162.9649, 0.0408),
            doubleArrayOf(1.0, 162.9817, 0.04075),
            doubleArrayOf(1.0, 162.9983, 0.04071),
            doubleArrayOf(1.0, 163.0144, 0.04066),
            doubleArrayOf(1.0, 163.03, 0.04062),
            doubleArrayOf(1.0, 163.0451, 0.04058),
            doubleArrayOf(1.0, 163.0595, 0.04053),
            doubleArrayOf(1.0, 163.0733, 0.04049),
            doubleArrayOf(1.0, 163.0862, 0.04045),
            doubleArrayOf(1.0, 163.0982, 0.04041),
            doubleArrayOf(1.0, 163.1092, 0.04037),
            doubleArrayOf(1.0, 163.1192, 0.04034),
            doubleArrayOf(1.0, 163.1279, 0.0403),
            doubleArrayOf(1.0, 163.1355, 0.04026),
            doubleArrayOf(1.0, 163.1418, 0.04023),
            doubleArrayOf(1.0, 163.1469, 0.04019),
            doubleArrayOf(1.0, 163.1508, 0.04016),
            doubleArrayOf(1.0, 163.1534, 0.04012),
            doubleArrayOf(1.0, 163.1548, 0.04009)
    )

    /**
     * Same layout as girlsHeightSD: 229 rows, so valid indices run from 0 to MAX_AGE_IN_MONTHS.
     * Row 0 scores birth length, the row for the child's whole months of age scores today's
     * height, and the last row is the reference for the mid-parental height. With L equal to 1 in
     * every row, calculateZScore reduces to (value / M − 1) / S.
     */
    val boysHeightSD = arrayOf(
            doubleArrayOf(1.0, 49.8842, 0.03795),
            doubleArrayOf(1.0, 54.7244, 0.03557),
            doubleArrayOf(1.0, 58.4249, 0.03424),
            doubleArrayOf(1.0, 61.4292, 0.03328),
            doubleArrayOf(1.0, 63.886, 0.03257),
            doubleArrayOf(1.0, 65.9026, 0.03204),
            doubleArrayOf(1.0, 67.6236, 0.03165),
            doubleArrayOf(1.0, 69.1645, 0.03139),
            doubleArrayOf(1.0, 70.5994, 0.03124),
            doubleArrayOf(1.0, 71.9687, 0.03117),
            doubleArrayOf(1.0, 73.2812, 0.03118),
            doubleArrayOf(1.0, 74.5388, 0.03125),
            doubleArrayOf(1.0, 75.7488, 0.03137),
            doubleArrayOf(1.0, 76.9186, 0.03154),
            doubleArrayOf(1.0, 78.0497, 0.03174),
            doubleArrayOf(1.0, 79.1458, 0.03197),
            doubleArrayOf(1.0, 80.2113, 0.03222),
            doubleArrayOf(1.0, 81.2487, 0.0325),
            doubleArrayOf(1.0, 82.2587, 0.03279),
            doubleArrayOf(1.0, 83.2418, 0.0331),
            doubleArrayOf(1.0, 84.1996, 0.03342),
            doubleArrayOf(1.0, 85.1348, 0.03376),
            doubleArrayOf(1.0, 86.0477, 0.0341),
            doubleArrayOf(1.0, 86.941, 0.03445),
            doubleArrayOf(1.0, 87.1161, 0.03507),
            doubleArrayOf(1.0, 87.972, 0.03542),
            doubleArrayOf(1.0, 88.8065, 0.03576),
            doubleArrayOf(1.0, 89.6197, 0.0361),
            doubleArrayOf(1.0, 90.412, 0.03642),
            doubleArrayOf(1.0, 91.1828, 0.03674),
            doubleArrayOf(1.0, 91.9327, 0.03704),
            doubleArrayOf(1.0, 92.6631, 0.03733),
            doubleArrayOf(1.0, 93.3753, 0.03761),
            doubleArrayOf(1.0, 94.0711, 0.03787),
            doubleArrayOf(1.0, 94.7532, 0.03812),
            doubleArrayOf(1.0, 95.4236, 0.03836),
            doubleArrayOf(1.0, 96.0835, 0.03858),
            doubleArrayOf(1.0, 96.7337, 0.03879),
            doubleArrayOf(1.0, 97.3749, 0.039),
            doubleArrayOf(1.0, 98.0073, 0.03919),
            doubleArrayOf(1.0, 98.631, 0.03937),
            doubleArrayOf(1.0, 99.2459, 0.03954),
            doubleArrayOf(1.0, 99.8515, 0.03971),
            doubleArrayOf(1.0, 100.4485, 0.03986),
            doubleArrayOf(1.0, 101.0374, 0.04002),
            doubleArrayOf(1.0, 101.6186, 0.04016),
            doubleArrayOf(1.0, 102.1933, 0.04031),
            doubleArrayOf(1.0, 102.7625, 0.04045),
            doubleArrayOf(1.0, 103.3273, 0.04059),
            doubleArrayOf(1.0, 103.8886, 0.04073),
            doubleArrayOf(1.0, 104.4473, 0.04086),
            doubleArrayOf(1.0, 105.0041, 0.041),
            doubleArrayOf(1.0, 105.5596, 0.04113),
            doubleArrayOf(1.0, 106.1138, 0.04126),
            doubleArrayOf(1.0, 106.6668, 0.04139),
            doubleArrayOf(1.0, 107.2188, 0.04152),
            doubleArrayOf(1.0, 107.7697, 0.04165),
            doubleArrayOf(1.0, 108.3198, 0.04177),
            doubleArrayOf(1.0, 108.8689, 0.0419),
            doubleArrayOf(1.0, 109.417, 0.04202),
            doubleArrayOf(1.0, 109.9638, 0.04214),
            doubleArrayOf(1.0, 110.2647, 0.04164),
            doubleArrayOf(1.0, 110.8006, 0.04172),
            doubleArrayOf(1.0, 111.3338, 0.0418),
            doubleArrayOf(1.0, 111.8636, 0.04187),
            doubleArrayOf(1.0, 112.3895, 0.04195),
            doubleArrayOf(1.0, 112.911, 0.04203),
            doubleArrayOf(1.0, 113.428, 0.04211),
            doubleArrayOf(1.0, 113.941, 0.04218),
            doubleArrayOf(1.0, 114.45, 0.04226),
            doubleArrayOf(1.0, 114.9547, 0.04234),
            doubleArrayOf(1.0, 115.4549, 0.04241),
            doubleArrayOf(1.0, 115.9509, 0.04249),
            doubleArrayOf(1.0, 116.4432, 0.04257),
            doubleArrayOf(1.0, 116.9325, 0.04264),
            doubleArrayOf(1.0, 117.4196, 0.04272),
            doubleArrayOf(1.0, 117.9046, 0.0428),
            doubleArrayOf(1.0, 118.388, 0.04287),
            doubleArrayOf(1.0, 118.87, 0.04295),
            doubleArrayOf(1.0, 119.3508, 0.04303),
            doubleArrayOf(1.0, 119.8303, 0.04311),
            doubleArrayOf(1.0, 120.3085, 0.04318),
            doubleArrayOf(1.0, 120.7853, 0.04326),
            doubleArrayOf(1.0, 121.2604, 0.04334),
            doubleArrayOf(1.0, 121.7338, 0.04342),
            doubleArrayOf(1.0, 122.2053, 0.0435),
            doubleArrayOf(1.0, 122.675, 0.04358),
            doubleArrayOf(1.0, 123.1429, 0.04366),
            doubleArrayOf(1.0, 123.6092, 0.04374),
            doubleArrayOf(1.0, 124.0736, 0.04382),
            doubleArrayOf(1.0, 124.5361, 0.0439),
            doubleArrayOf(1.0, 124.9964, 0.04398),
            doubleArrayOf(1.0, 125.4545, 0.04406),
            doubleArrayOf(1.0, 125.9104, 0.04414),
            doubleArrayOf(1.0, 126.364, 0.04422),
            doubleArrayOf(1.0, 126.8156, 0.0443),
            doubleArrayOf(1.0, 127.2651, 0.04438),
            doubleArrayOf(1.0, 127.7129, 0.04446),
            doubleArrayOf(1.0, 128.159, 0.04454),
            doubleArrayOf(1.0, 128.6034, 0.04462),
            doubleArrayOf(1.0, 129.0466, 0.0447),
            doubleArrayOf(1.0, 129.4887, 0.04478),
            doubleArrayOf(1.0, 129.93, 0.04487),
            doubleArrayOf(1.0, 130.3705, 0.04495),
            doubleArrayOf(1.0, 130.8103, 0.04503),
            doubleArrayOf(1.0, 131.2495, 0.04511),
            doubleArrayOf(1.0, 131.6884, 0.04519),
            doubleArrayOf(1.0, 132.1269, 0.04527),
            doubleArrayOf(1.0, 132.5652, 0.04535),
            doubleArrayOf(1.0, 133.0031, 0.04543),
            doubleArrayOf(1.0, 133.4404, 0.04551),
            doubleArrayOf(1.0, 133.877, 0.04559),
            doubleArrayOf(1.0, 134.313, 0.04566),
            doubleArrayOf(1.0, 134.7483, 0.04574),
            doubleArrayOf(1.0, 135.1829, 0.04582),
            doubleArrayOf(1.0, 135.6168, 0.04589),
            doubleArrayOf(1.0, 136.0501, 0.04597),
            doubleArrayOf(1.0, 136.4829, 0.04604),
            doubleArrayOf(1.0, 136.9153, 0.04612),
            doubleArrayOf(1.0, 137.3474, 0.04619),
            doubleArrayOf(1.0, 137.7795, 0.04626),
            doubleArrayOf(1.0, 138.2119, 0.04633),
            doubleArrayOf(1.0, 138.6452, 0.0464),
            doubleArrayOf(1.0, 139.0797, 0.04647),
            doubleArrayOf(1.0, 139.5158, 0.04654),
            doubleArrayOf(1.0, 139.954, 0.04661),
            doubleArrayOf(1.0, 140.3948, 0.04667),
            doubleArrayOf(1.0, 140.8387, 0.04674),
            doubleArrayOf(1.0, 141.2859, 0.0468),
            doubleArrayOf(1.0, 141.7368, 0.04686),
            doubleArrayOf(1.0, 142.1916, 0.04692),
            doubleArrayOf(1.0, 142.6501, 0.04698),
            doubleArrayOf(1.0, 143.1126, 0.04703),
            doubleArrayOf(1.0, 143.5795, 0.04709),
            doubleArrayOf(1.0, 144.0511, 0.04714),
            doubleArrayOf(1.0, 144.5276, 0.04719),
            doubleArrayOf(1.0, 145.0093, 0.04723),
            doubleArrayOf(1.0, 145.4964, 0.04728),
            doubleArrayOf(1.0, 145.9891, 0.04732),
            doubleArrayOf(1.0, 146.4878, 0.04736),
            doubleArrayOf(1.0, 146.9927, 0.0474),
            doubleArrayOf(1.0, 147.5041, 0.04744),
            doubleArrayOf(1.0, 148.0224, 0.04747),
            doubleArrayOf(1.0, 148.5478, 0.0475),
            doubleArrayOf(1.0, 149.0807, 0.04753),
            doubleArrayOf(1.0, 149.6212, 0.04755),
            doubleArrayOf(1.0, 150.1694, 0.04758),
            doubleArrayOf(1.0, 150.7256, 0.04759),
            doubleArrayOf(1.0, 151.2899, 0.04761),
            doubleArrayOf(1.0, 151.8623, 0.04762),
            doubleArrayOf(1.0, 152.4425, 0.04763),
            doubleArrayOf(1.0, 153.0298, 0.04763),
            doubleArrayOf(1.0, 153.6234, 0.04764),
            doubleArrayOf(1.0, 154.2223, 0.04763),
            doubleArrayOf(1.0, 154.8258, 0.04763),
            doubleArrayOf(1.0, 155.4329, 0.04762),
            doubleArrayOf(1.0, 156.0426, 0.0476),
            doubleArrayOf(1.0, 156.6539, 0.04758),
            doubleArrayOf(1.0, 157.266, 0.04756),
            doubleArrayOf(1.0, 157.8775, 0.04754),
            doubleArrayOf(1.0, 158.4871, 0.04751),
            doubleArrayOf(1.0, 159.0937, 0.04747),
            doubleArrayOf(1.0, 159.6962, 0.04744),
            doubleArrayOf(1.0, 160.2939, 0.0474),
            doubleArrayOf(1.0, 160.8861, 0.04735),
            doubleArrayOf(1.0, 161.472, 0.0473),
            doubleArrayOf(1.0, 162.0505, 0.04725),
            doubleArrayOf(1.0, 162.6207, 0.0472),
            doubleArrayOf(1.0, 163.1816, 0.04714),
            doubleArrayOf(1.0, 163.7321, 0.04707),
            doubleArrayOf(1.0, 164.2717, 0.04701),
            doubleArrayOf(1.0, 164.7994, 0.04694),
            doubleArrayOf(1.0, 165.3145, 0.04687),
            doubleArrayOf(1.0, 165.8165, 0.04679),
            doubleArrayOf(1.0, 166.305, 0.04671),
            doubleArrayOf(1.0, 166.7799, 0.04663),
            doubleArrayOf(1.0, 167.2415, 0.04655),
            doubleArrayOf(1.0, 167.6899, 0.04646),
            doubleArrayOf(1.0, 168.1255, 0.04637),
            doubleArrayOf(1.0, 168.5482, 0.04628),
            doubleArrayOf(1.0, 168.958, 0.04619),
            doubleArrayOf(1.0, 169.3549, 0.04609),
            doubleArrayOf(1.0, 169.7389, 0.04599),
            doubleArrayOf(1.0, 170.1099, 0.04589),
            doubleArrayOf(1.0, 170.468, 0.04579),
            doubleArrayOf(1.0, 170.8136, 0.04569),
            doubleArrayOf(1.0, 171.1468, 0.04559),
            doubleArrayOf(1.0, 171.468, 0.04548),
            doubleArrayOf(1.0, 171.7773, 0.04538),
            doubleArrayOf(1.0, 172.0748, 0.04527),
            doubleArrayOf(1.0, 172.3606, 0.04516),
            doubleArrayOf(1.0, 172.6345, 0.04506),
            doubleArrayOf(1.0, 172.8967, 0.04495),
            doubleArrayOf(1.0, 173.147, 0.04484),
            doubleArrayOf(1.0, 173.3856, 0.04473),
            doubleArrayOf(1.0, 173.6126, 0.04462),
            doubleArrayOf(1.0, 173.828, 0.04451),
            doubleArrayOf(1.0, 174.0321, 0.0444),
            doubleArrayOf(1.0, 174.2251, 0.04429),
            doubleArrayOf(1.0, 174.4071, 0.04418),
            doubleArrayOf(1.0, 174.5784, 0.04407),
            doubleArrayOf(1.0, 174.7392, 0.04396),
            doubleArrayOf(1.0, 174.8896, 0.04385),
            doubleArrayOf(1.0, 175.0301, 0.04375),
            doubleArrayOf(1.0, 175.1609, 0.04364),
            doubleArrayOf(1.0, 175.2824, 0.04353),
            doubleArrayOf(1.0, 175.3951, 0.04343),
            doubleArrayOf(1.0, 175.4995, 0.04332),
            doubleArrayOf(1.0, 175.5959, 0.04322),
            doubleArrayOf(1.0, 175.685, 0.04311),
            doubleArrayOf(1.0, 175.7672, 0.04301),
            doubleArrayOf(1.0, 175.8432, 0.04291),
            doubleArrayOf(1.0, 175.9133, 0.04281),
            doubleArrayOf(1.0, 175.9781, 0.04271),
            doubleArrayOf(1.0, 176.038, 0.04261),
            doubleArrayOf(1.0, 176.0935, 0.04251),
            doubleArrayOf(1.0, 176.1449, 0.04241),
            doubleArrayOf(1.0, 176.1925, 0.04232),
            doubleArrayOf(1.0, 176.2368, 0.04222),
            doubleArrayOf(1.0, 176.2779, 0.04213),
            doubleArrayOf(1.0, 176.3162, 0.04204),
            doubleArrayOf(1.0, 176.3518, 0.04195),
            doubleArrayOf(1.0, 176.3851, 0.04185),
            doubleArrayOf(1.0, 176.4162, 0.04177),
            doubleArrayOf(1.0, 176.4453, 0.04168),
            doubleArrayOf(1.0, 176.4724, 0.04159),
            doubleArrayOf(1.0, 176.4976, 0.0415),
            doubleArrayOf(1.0, 176.5211, 0.04142),
            doubleArrayOf(1.0, 176.5432, 0.04134)
    )

    /** L, M and S values for BMI, one row per month of age. */
    val girlsBMISD = arrayOf(
            doubleArrayOf(-0.0631, 13.3363, 0.09272),
            doubleArrayOf(0.3448, 14.5679, 0.09556),
            doubleArrayOf(0.1749, 15.7679, 0.09371),
            doubleArrayOf(0.0643, 16.3574, 0.09254),
            doubleArrayOf(-0.0191, 16.6703, 0.09166),
            doubleArrayOf(-0.0864, 16.8386, 0.09096),
            doubleArrayOf(-0.1429, 16.9083, 0.09036),
            doubleArrayOf(-0.1916, 16.902, 0.08984),
            doubleArrayOf(-0.2344, 16.8404, 0.08939),
            doubleArrayOf(-0.2725, 16.7406, 0.08898),
            doubleArrayOf(-0.3068, 16.6184, 0.08861),
            doubleArrayOf(-0.3381, 16.4875, 0.08828),
            doubleArrayOf(-0.3667, 16.3568, 0.08797),
            doubleArrayOf(-0.3932, 16.2311, 0.08768),
            doubleArrayOf(-0.4177, 16.1128, 0.08741),
            doubleArrayOf(-0.4407, 16.0028, 0.08716),
            doubleArrayOf(-0.4623, 15.9017, 0.08693),
            doubleArrayOf(-0.4825, 15.8096, 0.08671),
            doubleArrayOf(-0.5017, 15.7263, 0.0865),
            doubleArrayOf(-0.5199, 15.6517, 0.0863),
            doubleArrayOf(-0.5372, 15.5855, 0.08612),
            doubleArrayOf(-0.5537, 15.5278, 0.08594),
            doubleArrayOf(-0.5695, 15.4787, 0.08577),
            doubleArrayOf(-0.5846, 15.438, 0.0856),
            doubleArrayOf(-0.5684, 15.6881, 0.08454),
            doubleArrayOf(-0.5684, 15.659, 0.08452),
            doubleArrayOf(-0.5684, 15.6308, 0.08449),
            doubleArrayOf(-0.5684, 15.6037, 0.08446),
            doubleArrayOf(-0.5684, 15.5777, 0.08444),
            doubleArrayOf(-0.5684, 15.5523, 0.08443),
            doubleArrayOf(-0.5684, 15.5276, 0.08444),
            doubleArrayOf(-0.5684, 15.5034, 0.08448),
            doubleArrayOf(-0.5684, 15.4798, 0.08455),
            doubleArrayOf(-0.5684, 15.4572, 0.08467),
            doubleArrayOf(-0.5684, 15.4356, 0.08484),
            doubleArrayOf(-0.5684, 15.4155, 0.08506),
            doubleArrayOf(-0.5684, 15.3968, 0.08535),
            doubleArrayOf(-0.5684, 15.3796, 0.08569),
            doubleArrayOf(-0.5684, 15.3638, 0.08609),
            doubleArrayOf(-0.5684, 15.3493, 0.08654),
            doubleArrayOf(-0.5684, 15.3358, 0.08704),
            doubleArrayOf(-0.5684, 15.3233, 0.08757),
            doubleArrayOf(-0.5684, 15.3116, 0.08813),
            doubleArrayOf(-0.5684, 15.3007, 0.08872),
            doubleArrayOf(-0.5684, 15.2905, 0.08931),
            doubleArrayOf(-0.5684, 15.2814, 0.08991),
            doubleArrayOf(-0.5684, 15.2732, 0.09051),
            doubleArrayOf(-0.5684, 15.2661, 0.0911),
            doubleArrayOf(-0.5684, 15.2602, 0.09168),
            doubleArrayOf(-0.5684, 15.2556, 0.09227),
            doubleArrayOf(-0.5684, 15.2523, 0.09286),
            doubleArrayOf(-0.5684, 15.2503, 0.09345),
            doubleArrayOf(-0.5684, 15.2496, 0.09403),
            doubleArrayOf(-0.5684, 15.2502, 0.0946),
            doubleArrayOf(-0.5684, 15.2519, 0.09515),
            doubleArrayOf(-0.5684, 15.2544, 0.09568),
            doubleArrayOf(-0.5684, 15.2575, 0.09618),
            doubleArrayOf(-0.5684, 15.2612, 0.09665),
            doubleArrayOf(-0.5684, 15.2653, 0.09709),
            doubleArrayOf(-0.5684, 15.2698, 0.0975),
            doubleArrayOf(-0.5684, 15.2747, 0.09789),
            doubleArrayOf(-0.8886, 15.2441, 0.09692),
            doubleArrayOf(-0.9068, 15.2434, 0.09738),
            doubleArrayOf(-0.9248, 15.2433, 0.09783),
            doubleArrayOf(-0.9427, 15.2438, 0.09829),
            doubleArrayOf(-0.9605, 15.2448, 0.09875),
            doubleArrayOf(-0.978, 15.2464, 0.0992),
            doubleArrayOf(-0.9954, 15.2487, 0.09966),
            doubleArrayOf(-1.0126, 15.2516, 0.10012),
            doubleArrayOf(-1.0296, 15.2551, 0.10058),
            doubleArrayOf(-1.0464, 15.2592, 0.10104),
            doubleArrayOf(-1.063, 15.2641, 0.10149),
            doubleArrayOf(-1.0794, 15.2697, 0.10195),
            doubleArrayOf(-1.0956, 15.276, 0.10241),
            doubleArrayOf(-1.1115, 15.2831, 0.10287),
            doubleArrayOf(-1.1272, 15.2911, 0.10333),
            doubleArrayOf(-1.1427, 15.2998, 0.10379),
            doubleArrayOf(-1.1579, 15.3095, 0.10425),
            doubleArrayOf(-1.1728, 15.32, 0.10471),
            doubleArrayOf(-1.1875, 15.3314, 0.10517),
            doubleArrayOf(-1.2019, 15.3439, 0.10562),
            doubleArrayOf(-1.216, 15.3572, 0.10608),
            doubleArrayOf(-1.2298, 15.3717, 0.10654),
            doubleArrayOf(-1.2433, 15.3871, 0.107),
            doubleArrayOf(-1.2565, 15.4036, 0.10746),
            doubleArrayOf(-1.2693, 15.4211, 0.10792),
            doubleArrayOf(-1.2819, 15.4397, 0.10837),
            doubleArrayOf(-1.2941, 15.4593, 0.10883),
            doubleArrayOf(-1.306, 15.4798, 0.10929),
            doubleArrayOf(-1.3175, 15.5014, 0.10974),
            doubleArrayOf(-1.3287, 15.524, 0.1102),
            doubleArrayOf(-1.3395, 15.5476, 0.11065),
            doubleArrayOf(-1.3499, 15.5723, 0.1111),
            doubleArrayOf(-1.36, 15.5979, 0.11156),
            doubleArrayOf(-1.3697, 15.6246, 0.11201),
            doubleArrayOf(-1.379, 15.6523, 0.11246),
            doubleArrayOf(-1.388, 15.681, 0.11291),
            doubleArrayOf(-1.3966, 15.7107, 0.11335),
            doubleArrayOf(-1.4047, 15.7415, 0.1138),
            doubleArrayOf(-1.4125, 15.7732, 0.11424),
            doubleArrayOf(-1.4199, 15.8058, 0.11469),
            doubleArrayOf(-1.427, 15.8394, 0.11513),
            doubleArrayOf(-1.4336, 15.8738, 0.11557),
            doubleArrayOf(-1.4398, 15.909, 0.11601),
            doubleArrayOf(-1.4456, 15.9451, 0.11644),
            doubleArrayOf(-1.4511, 15.9818, 0.11688),
            doubleArrayOf(-1.4561, 16.0194, 0.11731),
            doubleArrayOf(-1.4607, 16.0575, 0.11774),
            doubleArrayOf(-1.465, 16.0964, 0.11816),
            doubleArrayOf(-1.4688, 16.1358, 0.11859),
            doubleArrayOf(-1.4723, 16.1759, 0.11901),
            doubleArrayOf(-1.4753, 16.2166, 0.11943),
            doubleArrayOf(-1.478, 16.258, 0.11985),
            doubleArrayOf(-1.4803, 16.2999, 0.12026),
            doubleArrayOf(-1.4823, 16.3425, 0.12067),
            doubleArrayOf(-1.4838, 16.3858, 0.12108),
            doubleArrayOf(-1.485, 16.4298, 0.12148),
            doubleArrayOf(-1.4859, 16.4746, 0.12188),
            doubleArrayOf(-1.4864, 16.52, 0.12228),
            doubleArrayOf(-1.4866, 16.5663, 0.12268),
            doubleArrayOf(-1.4864, 16.6133, 0.12307),
            doubleArrayOf(-1.4859, 16.6612, 0.12346),
            doubleArrayOf(-1.4851, 16.71, 0.12384),
            doubleArrayOf(-1.4839, 16.7595, 0.12422),
            doubleArrayOf(-1.4825, 16.81, 0.1246),
            doubleArrayOf(-1.4807, 16.8614, 0.12497),
            doubleArrayOf(-1.4787, 16.9136, 0.12534),
            doubleArrayOf(-1.4763, 16.9667, 0.12571),
            doubleArrayOf(-1.4737, 17.0208, 0.12607),
            doubleArrayOf(-1.4708, 17.0757, 0.12643),
            doubleArrayOf(-1.4677, 17.1316, 0.12678),
            doubleArrayOf(-1.4642, 17.1883, 0.12713),
            doubleArrayOf(-1.4606, 17.2459, 0.12748),
            doubleArrayOf(-1.4567, 17.3044, 0.12782),
            doubleArrayOf(-1.4526, 17.3637, 0.12816),
            doubleArrayOf(-1.4482, 17.4238, 0.12849),
            doubleArrayOf(-1.4436, 17.4847, 0.12882),
            doubleArrayOf(-1.4389, 17.5464, 0.12914),
            doubleArrayOf(-1.4339, 17.6088, 0.12946),
            doubleArrayOf(-1.4288, 17.6719, 0.12978),
            doubleArrayOf(-1.4235, 17.7357, 0.13009),
            doubleArrayOf(-1.418, 17.8001, 0.1304),
            doubleArrayOf(-1.4123, 17.8651, 0.1307),
            doubleArrayOf(-1.4065, 17.9306, 0.13099),
            doubleArrayOf(-1.4006, 17.9966, 0.13129),
            doubleArrayOf(-1.3945, 18.063, 0.13158),
            doubleArrayOf(-1.3883, 18.1297, 0.13186),
            doubleArrayOf(-1.3819, 18.1967, 0.13214),
            doubleArrayOf(-1.3755, 18.2639, 0.13241),
            doubleArrayOf(-1.3689, 18.3312, 0.13268),
            doubleArrayOf(-1.3621, 18.3986, 0.13295),
            doubleArrayOf(-1.3553, 18.466, 0.13321),
            doubleArrayOf(-1.3483, 18.5333, 0.13347),
            doubleArrayOf(-1.3413, 18.6006, 0.13372),
            doubleArrayOf(-1.3341, 18.6677, 0.13397),
            doubleArrayOf(-1.3269, 18.7346, 0.13421),
            doubleArrayOf(-1.3195, 18.8012, 0.13445),
            doubleArrayOf(-1.3121, 18.8675, 0.13469),
            doubleArrayOf(-1.3046, 18.9335, 0.13492),
            doubleArrayOf(-1.297, 18.9991, 0.13514),
            doubleArrayOf(-1.2894, 19.0642, 0.13537),
            doubleArrayOf(-1.2816, 19.1289, 0.13559),
            doubleArrayOf(-1.2739, 19.1931, 0.1358),
            doubleArrayOf(-1.2661, 19.2567, 0.13601),
            doubleArrayOf(-1.2583, 19.3197, 0.13622),
            doubleArrayOf(-1.2504, 19.382, 0.13642),
            doubleArrayOf(-1.2425, 19.4437, 0.13662),
            doubleArrayOf(-1.2345, 19.5045, 0.13681),
            doubleArrayOf(-1.2266, 19.5647, 0.137),
            doubleArrayOf(-1.2186, 19.624, 0.13719),
            doubleArrayOf(-1.2107, 19.6824, 0.13738),
            doubleArrayOf(-1.2027, 19.74, 0.13756),
            doubleArrayOf(-1.1947, 19.7966, 0.13774),
            doubleArrayOf(-1.1867, 19.8523, 0.13791),
            doubleArrayOf(-1.1788, 19.907, 0.13808),
            doubleArrayOf(-1.1708, 19.9607, 0.13825),
            doubleArrayOf(-1.1629, 20.0133, 0.13841),
            doubleArrayOf(-1.1549, 20.0648, 0.13858),
            doubleArrayOf(-1.147, 20.1152, 0.13873),
            doubleArrayOf(-1.139, 20.1644, 0.13889),
            doubleArrayOf(-1.1311, 20.2125, 0.13904),
            doubleArrayOf(-1.1232, 20.2595, 0.1392),
            doubleArrayOf(-1.1153, 20.3053, 0.13934),
            doubleArrayOf(-1.1074, 20.3499, 0.13949),
            doubleArrayOf(-1.0996, 20.3934, 0.13963),
            doubleArrayOf(-1.0917, 20.4357, 0.13977),
            doubleArrayOf(-1.0838, 20.4769, 0.13991),
            doubleArrayOf(-1.076, 20.517, 0.14005),
            doubleArrayOf(-1.0681, 20.556, 0.14018),
            doubleArrayOf(-1.0603, 20.5938, 0.14031),
            doubleArrayOf(-1.0525, 20.6306, 0.14044),
            doubleArrayOf(-1.0447, 20.6663, 0.14057),
            doubleArrayOf(-1.0368, 20.7008, 0.1407),
            doubleArrayOf(-1.029, 20.7344, 0.14082),
            doubleArrayOf(-1.0212, 20.7668, 0.14094),
            doubleArrayOf(-1.0134, 20.7982, 0.14106),
            doubleArrayOf(-1.0055, 20.8286, 0.14118),
            doubleArrayOf(-0.9977, 20.858, 0.1413),
            doubleArrayOf(-0.9898, 20.8863, 0.14142),
            doubleArrayOf(-0.9819, 20.9137, 0.14153),
            doubleArrayOf(-0.974, 20.9401, 0.14164),
            doubleArrayOf(-0.9661, 20.9656, 0.14176),
            doubleArrayOf(-0.9582, 20.9901, 0.14187),
            doubleArrayOf(-0.9503, 21.0138, 0.14198),
            doubleArrayOf(-0.9423, 21.0367, 0.14208),
            doubleArrayOf(-0.9344, 21.0587, 0.14219),
            doubleArrayOf(-0.9264, 21.0801, 0.1423),
            doubleArrayOf(-0.9184, 21.1007, 0.1424),
            doubleArrayOf(-0.9104, 21.1206, 0.1425),
            doubleArrayOf(-0.9024, 21.1399, 0.14261),
            doubleArrayOf(-0.8944, 21.1586, 0.14271),
            doubleArrayOf(-0.8863, 21.1768, 0.14281),
            doubleArrayOf(-0.8783, 21.1944, 0.14291),
            doubleArrayOf(-0.8703, 21.2116, 0.14301),
            doubleArrayOf(-0.8623, 21.2282, 0.14311),
            doubleArrayOf(-0.8542, 21.2444, 0.1432),
            doubleArrayOf(-0.8462, 21.2603, 0.1433),
            doubleArrayOf(-0.8382, 21.2757, 0.1434),
            doubleArrayOf(-0.8301, 21.2908, 0.14349),
            doubleArrayOf(-0.8221, 21.3055, 0.14359),
            doubleArrayOf(-0.814, 21.32, 0.14368),
            doubleArrayOf(-0.806, 21.3341, 0.14377),
            doubleArrayOf(-0.798, 21.348, 0.14386),
            doubleArrayOf(-0.7899, 21.3617, 0.14396),
            doubleArrayOf(-0.7819, 21.3752, 0.14405),
            doubleArrayOf(-0.7738, 21.3884, 0.14414),
            doubleArrayOf(-0.7658, 21.4014, 0.14423),
            doubleArrayOf(-0.7577, 21.4143, 0.14432),
            doubleArrayOf(-0.7496, 21.4269, 0.14441)
    )

    /**
     * Same layout and 229-row range as girlsBMISD, indexed by whole months of age in
     * bmiSDCentiles; unlike the height tables, L varies from row to row and is mostly negative, so
     * calculateZScore takes the power branch with a negative exponent.
     */
    val boysBMISD = arrayOf(
            doubleArrayOf(-0.3053, 13.4069, 0.0956),
            doubleArrayOf(0.2708, 14.9441, 0.09027),
            doubleArrayOf(0.1118, 16.3195, 0.08677),
            doubleArrayOf(0.0068, 16.8987, 0.08495),
            doubleArrayOf(-0.0727, 17.1579, 0.08378),
            doubleArrayOf(-0.137, 17.2919, 0.08296),
            doubleArrayOf(-0.1913, 17.3422, 0.08234),
            doubleArrayOf(-0.2385, 17.3288, 0.08183),
            doubleArrayOf(-0.2802, 17.2647, 0.0814),
            doubleArrayOf(-0.3176, 17.1662, 0.08102),
            doubleArrayOf(-0.3516, 17.0488, 0.08068),
            doubleArrayOf(-0.3828, 16.9239, 0.08037),
            doubleArrayOf(-0.4115, 16.7981, 0.08009),
            doubleArrayOf(-0.4382, 16.6743, 0.07982),
            doubleArrayOf(-0.463, 16.5548, 0.07958),
            doubleArrayOf(-0.4863, 16.4409, 0.07935),
            doubleArrayOf(-0.5082, 16.3335, 0.07913),
            doubleArrayOf(-0.5289, 16.2329, 0.07892),
            doubleArrayOf(-0.5484, 16.1392, 0.07873),
            doubleArrayOf(-0.5669, 16.0528, 0.07854),
            doubleArrayOf(-0.5846, 15.9743, 0.07836),
            doubleArrayOf(-0.6014, 15.9039, 0.07818),
            doubleArrayOf(-0.6174, 15.8412, 0.07802),
            doubleArrayOf(-0.6328, 15.7852, 0.07786),
            doubleArrayOf(-0.6473, 15.7356, 0.07771),
            doubleArrayOf(-0.584, 15.98, 0.07792),
            doubleArrayOf(-0.5497, 15.9414, 0.078),
            doubleArrayOf(-0.5166, 15.9036, 0.07808),
            doubleArrayOf(-0.485, 15.8667, 0.07818),
            doubleArrayOf(-0.4552, 15.8306, 0.07829),
            doubleArrayOf(-0.4274, 15.7953, 0.07841),
            doubleArrayOf(-0.4016, 15.7606, 0.07854),
            doubleArrayOf(-0.3782, 15.7267, 0.07867),
            doubleArrayOf(-0.3572, 15.6934, 0.07882),
            doubleArrayOf(-0.3388, 15.661, 0.07897),
            doubleArrayOf(-0.3231, 15.6294, 0.07914),
            doubleArrayOf(-0.3101, 15.5988, 0.07931),
            doubleArrayOf(-0.3, 15.5693, 0.0795),
            doubleArrayOf(-0.2927, 15.541, 0.07969),
            doubleArrayOf(-0.2884, 15.514, 0.0799),
            doubleArrayOf(-0.2869, 15.4885, 0.08012),
            doubleArrayOf(-0.2881, 15.4645, 0.08036),
            doubleArrayOf(-0.2919, 15.442, 0.08061),
            doubleArrayOf(-0.2981, 15.421, 0.08087),
            doubleArrayOf(-0.3067, 15.4013, 0.08115),
            doubleArrayOf(-0.3174, 15.3827, 0.08144),
            doubleArrayOf(-0.3303, 15.3652, 0.08174),
            doubleArrayOf(-0.3452, 15.3485, 0.08205),
            doubleArrayOf(-0.3622, 15.3326, 0.08238),
            doubleArrayOf(-0.3811, 15.3174, 0.08272),
            doubleArrayOf(-0.4019, 15.3029, 0.08307),
            doubleArrayOf(-0.4245, 15.2891, 0.08343),
            doubleArrayOf(-0.4488, 15.2759, 0.0838),
            doubleArrayOf(-0.4747, 15.2633, 0.08418),
            doubleArrayOf(-0.5019, 15.2514, 0.08457),
            doubleArrayOf(-0.5303, 15.24, 0.08496),
            doubleArrayOf(-0.5599, 15.2291, 0.08536),
            doubleArrayOf(-0.5905, 15.2188, 0.08577),
            doubleArrayOf(-0.6223, 15.2091, 0.08617),
            doubleArrayOf(-0.6552, 15.2, 0.08659),
            doubleArrayOf(-0.6892, 15.1916, 0.087),
            doubleArrayOf(-0.7387, 15.2641, 0.0839),
            doubleArrayOf(-0.7621, 15.2616, 0.08414),
            doubleArrayOf(-0.7856, 15.2604, 0.08439),
            doubleArrayOf(-0.8089, 15.2605, 0.08464),
            doubleArrayOf(-0.8322, 15.2619, 0.0849),
            doubleArrayOf(-0.8554, 15.2645, 0.08516),
            doubleArrayOf(-0.8785, 15.2684, 0.08543),
            doubleArrayOf(-0.9015, 15.2737, 0.0857),
            doubleArrayOf(-0.9243, 15.2801, 0.08597),
            doubleArrayOf(-0.9471, 15.2877, 0.08625),
            doubleArrayOf(-0.9697, 15.2965, 0.08653),
            doubleArrayOf(-0.9921, 15.3062, 0.08682),
            doubleArrayOf(-1.0144, 15.3169, 0.08711),
            doubleArrayOf(-1.0365, 15.3285, 0.08741),
            doubleArrayOf(-1.0584, 15.3408, 0.08771),
            doubleArrayOf(-1.0801, 15.354, 0.08802),
            doubleArrayOf(-1.1017, 15.3679, 0.08833),
            doubleArrayOf(-1.123, 15.3825, 0.08865),
            doubleArrayOf(-1.1441, 15.3978, 0.08898),
            doubleArrayOf(-1.1649, 15.4137, 0.08931),
            doubleArrayOf(-1.1856, 15.4302, 0.08964),
            doubleArrayOf(-1.206, 15.4473, 0.08998),
            doubleArrayOf(-1.2261, 15.465, 0.09033),
            doubleArrayOf(-1.246, 15.4832, 0.09068),
            doubleArrayOf(-1.2656, 15.5019, 0.09103),
            doubleArrayOf(-1.2849, 15.521, 0.09139),
            doubleArrayOf(-1.304, 15.5407, 0.09176),
            doubleArrayOf(-1.3228, 15.5608, 0.09213),
            doubleArrayOf(-1.3414, 15.5814, 0.09251),
            doubleArrayOf(-1.3596, 15.6023, 0.09289),
            doubleArrayOf(-1.3776, 15.6237, 0.09327),
            doubleArrayOf(-1.3953, 15.6455, 0.09366),
            doubleArrayOf(-1.4126, 15.6677, 0.09406),
            doubleArrayOf(-1.4297, 15.6903, 0.09445),
            doubleArrayOf(-1.4464, 15.7133, 0.09486),
            doubleArrayOf(-1.4629, 15.7368, 0.09526),
            doubleArrayOf(-1.479, 15.7606, 0.09567),
            doubleArrayOf(-1.4947, 15.7848, 0.09609),
            doubleArrayOf(-1.5101, 15.8094, 0.09651),
            doubleArrayOf(-1.5252, 15.8344, 0.09693),
            doubleArrayOf(-1.5399, 15.8597, 0.09735),
            doubleArrayOf(-1.5542, 15.8855, 0.09778),
            doubleArrayOf(-1.5681, 15.9116, 0.09821),
            doubleArrayOf(-1.5817, 15.9381, 0.09864),
            doubleArrayOf(-1.5948, 15.9651, 0.09907),
            doubleArrayOf(-1.6076, 15.9925, 0.09951),
            doubleArrayOf(-1.6199, 16.0205, 0.09994),
            doubleArrayOf(-1.6318, 16.049, 0.10038),
            doubleArrayOf(-1.6433, 16.0781, 0.10082),
            doubleArrayOf(-1.6544, 16.1078, 0.10126),
            doubleArrayOf(-1.6651, 16.1381, 0.1017),
            doubleArrayOf(-1.6753, 16.1692, 0.10214),
            doubleArrayOf(-1.6851, 16.2009, 0.10259),
            doubleArrayOf(-1.6944, 16.2333, 0.10303),
            doubleArrayOf(-1.7032, 16.2665, 0.10347),
            doubleArrayOf(-1.7116, 16.3004, 0.10391),
            doubleArrayOf(-1.7196, 16.3351, 0.10435),
            doubleArrayOf(-1.7271, 16.3704, 0.10478),
            doubleArrayOf(-1.7341, 16.4065, 0.10522),
            doubleArrayOf(-1.7407, 16.4433, 0.10566),
            doubleArrayOf(-1.7468, 16.4807, 0.10609),
            doubleArrayOf(-1.7525, 16.5189, 0.10652),
            doubleArrayOf(-1.7578, 16.5578, 0.10695),
            doubleArrayOf(-1.7626, 16.5974, 0.10738),
            doubleArrayOf(-1.767, 16.6376, 0.1078),
            doubleArrayOf(-1.771, 16.6786, 0.10823),
            doubleArrayOf(-1.7745, 16.7203, 0.10865),
            doubleArrayOf(-1.7777, 16.7628, 0.10906),
            doubleArrayOf(-1.7804, 16.8059, 0.10948),
            doubleArrayOf(-1.7828, 16.8497, 0.10989),
            doubleArrayOf(-1.7847, 16.8941, 0.1103),
            doubleArrayOf(-1.7862, 16.9392, 0.1107),
            doubleArrayOf(-1.7873, 16.985, 0.1111),
            doubleArrayOf(-1.7881, 17.0314, 0.1115),
            doubleArrayOf(-1.7884, 17.0784, 0.11189),
            doubleArrayOf(-1.7884, 17.1262, 0.11228),
            doubleArrayOf(-1.788, 17.1746, 0.11266),
            doubleArrayOf(-1.7873, 17.2236, 0.11304),
            doubleArrayOf(-1.7861, 17.2734, 0.11342),
            doubleArrayOf(-1.7846, 17.324, 0.11379),
            doubleArrayOf(-1.7828, 17.3752, 0.11415),
            doubleArrayOf(-1.7806, 17.4272, 0.11451),
            doubleArrayOf(-1.778, 17.4799, 0.11487),
            doubleArrayOf(-1.7751, 17.5334, 0.11522),
            doubleArrayOf(-1.7719, 17.5877, 0.11556),
            doubleArrayOf(-1.7684, 17.6427, 0.1159),
            doubleArrayOf(-1.7645, 17.6985, 0.11623),
            doubleArrayOf(-1.7604, 17.7551, 0.11656),
            doubleArrayOf(-1.7559, 17.8124, 0.11688),
            doubleArrayOf(-1.7511, 17.8704, 0.1172),
            doubleArrayOf(-1.7461, 17.9292, 0.11751),
            doubleArrayOf(-1.7408, 17.9887, 0.11781),
            doubleArrayOf(-1.7352, 18.0488, 0.11811),
            doubleArrayOf(-1.7293, 18.1096, 0.11841),
            doubleArrayOf(-1.7232, 18.171, 0.11869),
            doubleArrayOf(-1.7168, 18.233, 0.11898),
            doubleArrayOf(-1.7102, 18.2955, 0.11925),
            doubleArrayOf(-1.7033, 18.3586, 0.11952),
            doubleArrayOf(-1.6962, 18.4221, 0.11979),
            doubleArrayOf(-1.6888, 18.486, 0.12005),
            doubleArrayOf(-1.6811, 18.5502, 0.1203),
            doubleArrayOf(-1.6732, 18.6148, 0.12055),
            doubleArrayOf(-1.6651, 18.6795, 0.12079),
            doubleArrayOf(-1.6568, 18.7445, 0.12102),
            doubleArrayOf(-1.6482, 18.8095, 0.12125),
            doubleArrayOf(-1.6394, 18.8746, 0.12148),
            doubleArrayOf(-1.6304, 18.9398, 0.1217),
            doubleArrayOf(-1.6211, 19.005, 0.12191),
            doubleArrayOf(-1.6116, 19.0701, 0.12212),
            doubleArrayOf(-1.602, 19.1351, 0.12233),
            doubleArrayOf(-1.5921, 19.2, 0.12253),
            doubleArrayOf(-1.5821, 19.2648, 0.12272),
            doubleArrayOf(-1.5719, 19.3294, 0.12291),
            doubleArrayOf(-1.5615, 19.3937, 0.1231),
            doubleArrayOf(-1.551, 19.4578, 0.12328),
            doubleArrayOf(-1.5403, 19.5217, 0.12346),
            doubleArrayOf(-1.5294, 19.5853, 0.12363),
            doubleArrayOf(-1.5185, 19.6486, 0.1238),
            doubleArrayOf(-1.5074, 19.7117, 0.12396),
            doubleArrayOf(-1.4961, 19.7744, 0.12412),
            doubleArrayOf(-1.4848, 19.8367, 0.12428),
            doubleArrayOf(-1.4733, 19.8987, 0.12443),
            doubleArrayOf(-1.4617, 19.9603, 0.12458),
            doubleArrayOf(-1.45, 20.0215, 0.12473),
            doubleArrayOf(-1.4382, 20.0823, 0.12487),
            doubleArrayOf(-1.4263, 20.1427, 0.12501),
            doubleArrayOf(-1.4143, 20.2026, 0.12514),
            doubleArrayOf(-1.4022, 20.2621, 0.12528),
            doubleArrayOf(-1.39, 20.3211, 0.12541),
            doubleArrayOf(-1.3777, 20.3796, 0.12554),
            doubleArrayOf(-1.3653, 20.4376, 0.12567),
            doubleArrayOf(-1.3529, 20.4951, 0.12579),
            doubleArrayOf(-1.3403, 20.5521, 0.12591),
            doubleArrayOf(-1.3277, 20.6085, 0.12603),
            doubleArrayOf(-1.3149, 20.6644, 0.12615),
            doubleArrayOf(-1.3021, 20.7197, 0.12627),
            doubleArrayOf(-1.2892, 20.7745, 0.12638),
            doubleArrayOf(-1.2762, 20.8287, 0.1265),
            doubleArrayOf(-1.2631, 20.8824, 0.12661),
            doubleArrayOf(-1.2499, 20.9355, 0.12672),
            doubleArrayOf(-1.2366, 20.9881, 0.12683),
            doubleArrayOf(-1.2233, 21.04, 0.12694),
            doubleArrayOf(-1.2098, 21.0914, 0.12704),
            doubleArrayOf(-1.1962, 21.1423, 0.12715),
            doubleArrayOf(-1.1826, 21.1925, 0.12726),
            doubleArrayOf(-1.1688, 21.2423, 0.12736),
            doubleArrayOf(-1.155, 21.2914, 0.12746),
            doubleArrayOf(-1.141, 21.34, 0.12756),
            doubleArrayOf(-1.127, 21.388, 0.12767),
            doubleArrayOf(-1.1129, 21.4354, 0.12777),
            doubleArrayOf(-1.0986, 21.4822, 0.12787),
            doubleArrayOf(-1.0843, 21.5285, 0.12797),
            doubleArrayOf(-1.0699, 21.5742, 0.12807),
            doubleArrayOf(-1.0553, 21.6193, 0.12816),
            doubleArrayOf(-1.0407, 21.6638, 0.12826),
            doubleArrayOf(-1.026, 21.7077, 0.12836),
            doubleArrayOf(-1.0112, 21.751, 0.12845),
            doubleArrayOf(-0.9962, 21.7937, 0.12855),
            doubleArrayOf(-0.9812, 21.8358, 0.12864),
            doubleArrayOf(-0.9661, 21.8773, 0.12874),
            doubleArrayOf(-0.9509, 21.9182, 0.12883),
            doubleArrayOf(-0.9356, 21.9585, 0.12893),
            doubleArrayOf(-0.9202, 21.9982, 0.12902),
            doubleArrayOf(-0.9048, 22.0374, 0.12911),
            doubleArrayOf(-0.8892, 22.076, 0.1292),
            doubleArrayOf(-0.8735, 22.114, 0.1293),
            doubleArrayOf(-0.8578, 22.1514, 0.12939),
            doubleArrayOf(-0.8419, 22.1883, 0.12948)
    )

    /**
     * Any answerId other than MALE selects the girls' tables.
     */
    private fun isMale(): Boolean = sex.answerId == MALE

    /**
     * Needs both parent heights and sex answered, since all three are read with !!; calculate
     * calls it only inside the parentsAnswered branch, and sex is already checked by
     * basicInfoAnswered. Parents of 180 and 166 cm give a mean of 173, to which sex.value is added
     * before the number is formatted into the result template.
     */
    fun averageHeight(format: String): String {
        val average = (fatherHeight.value!! + motherHeight.value!!) / 2 + sex.value!!
        return String.format(Locale.getDefault(), format, StringUtil.formatDecimal(average))
    }

    /**
     * Null-returning counterpart of averageHeight that scores the same mid-parental height against
     * the height row at MAX_AGE_IN_MONTHS, the oldest age in the tables, and fills the template
     * with the centile first and the SD score second. A missing parent height or sex value returns
     * null before any scoring.
     */
    fun averageHeightCentiles(format: String): String? {
        val father = fatherHeight.value ?: return null
        val mother = motherHeight.value ?: return null
        if (sex.value == null) return null
        val centiles = calculateCentilesSD(
                (father + mother) / 2 + sex.value!!,
                if (isMale()) boysHeightSD[MAX_AGE_IN_MONTHS] else girlsHeightSD[MAX_AGE_IN_MONTHS]
        )
        return String.format(Locale.getDefault(), format, centiles?.first, centiles?.second)
    }

    /**
     * Gate for the whole form: calculate returns right after setting the birth-date limit when
     * either answer is missing.
     */
    fun basicInfoAnswered(): Boolean = birthDay.isAnswered && sex.isAnswered

    /**
     * Converts grams to kilograms before scoring. A girl of 3500 g gives 3.5 / 3.2322 ≈ 1.0828;
     * raised to L = 0.3809 that is about 1.0308, and (1.0308 − 1) / (0.3809 × 0.14171) gives a
     * z-score near 0.57, which zScoreToPercentiles turns into about the 72nd percentile.
     */
    fun birthCentile(format: String): String? {
        val weightInGrams = birthWeight.value ?: return null
        val centiles = calculateCentilesSD(weightInGrams / 1000, if (isMale()) boysBirthWeight else girlsBirthWeight)
        return String.format(Locale.getDefault(), format, centiles?.first, centiles?.second)
    }

    /**
     * Scores birth length against row 0 of the height table. A girl of 50 cm gives (50 / 49.1477 −
     * 1) / 0.0379 ≈ 0.46, roughly the 68th percentile.
     */
    fun birthCentileLength(format: String): String? {
        val length = birthLength.value ?: return null
        val centiles = calculateCentilesSD(length, if (isMale()) boysHeightSD[0] else girlsHeightSD[0])
        return String.format(Locale.getDefault(), format, centiles?.first, centiles?.second)
    }

    /**
     * Same condition as birthAnswered in calculate; it decides whether the parent-height section
     * can be reached.
     */
    fun birthInformationAnswered(): Boolean = birthWeight.isAnswered && birthLength.isAnswered

    /**
     * ChronoUnit.MONTHS counts whole elapsed months and truncates, so a child 29 days old gives 0
     * and this returns true, while the same day of the month one month after birth gives 1 and
     * returns false; a birth date after currentTime gives a negative count and also returns true.
     * birthDay must be answered, since its date is read with !!.
     */
    fun birthMonthDifferenceLessThanOne(): Boolean =
            monthsBetweenDates(birthDay.localDate!!, currentTime) <= 0

    /**
     * Rounds through the text form so the number that is scored equals the one displayed:
     * bmiRoundedString formats to two decimals in the default locale and a parser for the same
     * locale reads it back, so a comma decimal separator is understood as well. 17.7515 becomes
     * "17.75" and then 17.75.
     */
    fun bmiRounded(unroundedBMI: Double): Double {
        val formatDecimalBMI = NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
        formatDecimalBMI.applyPattern("0.00")
        return formatDecimalBMI.parse(bmiRoundedString(unroundedBMI)).toDouble()
    }

    /**
     * The "0.00" pattern gives exactly two decimals, so 18.2 becomes "18.20"; the decimal
     * separator follows Locale.getDefault().
     */
    fun bmiRoundedString(unroundedBMI: Double): String {
        val formatDecimalBMI = NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
        formatDecimalBMI.applyPattern("0.00")
        return formatDecimalBMI.format(unroundedBMI)
    }

    /**
     * ageInMonths indexes the BMI table directly, so it must lie between 0 and MAX_AGE_IN_MONTHS.
     * The band is chosen from the value Formatters.singlePrecisionFormatter returns for the
     * z-score, not from the raw score, while the raw score is what is returned for the percentile
     * and the displayed SD.
     */
    fun bmiSDCentiles(ageInMonths: Int, bmiValue: Double): Pair<Double, BodyMassIndexState> {
        val zScore = calculateZScore(bmiValue, (if (isMale()) boysBMISD else girlsBMISD)[ageInMonths])
        val state = bodyMassIndex(Formatters.singlePrecisionFormatter(zScore))
        return Pair(zScore, state)
    }

    /**
     * Every band but the first includes its upper bound: below −2 is thinness, from −2 up to and
     * including 1 is normal, above 1 up to and including 2 is overweight, and anything above 2 is
     * obesity. So −2.0 exactly is normal, 1.5 is overweight and 2.0 is still overweight.
     */
    fun bodyMassIndex(zScore: Double): BodyMassIndexState = when {
        zScore < -2 -> BodyMassIndexState.THINNESS
        zScore <= 1 -> BodyMassIndexState.NORMAL
        zScore <= 2 -> BodyMassIndexState.OVERWEIGHT
        else -> BodyMassIndexState.OBESITY
    }

    /**
     * Runs after answers change and drives the form as a cascade: each section's inputs are shown
     * and its results recomputed, and then, if the section is not yet complete, every later
     * section is hidden and the method returns. The blocks follow the order of dependence, so a
     * later result is only computed once every input it reads with !! has passed an earlier gate.
     */
    override fun calculate() {
        // Set on every call, before any gate, so the birth-date picker is offered no date more
        // than MAX_AGE_IN_MONTHS before currentTime; that bound is what keeps the age-in-months
        // index inside the 229-row tables.
        birthDay.minLocalDateTime = currentTime.minusMonths(MAX_AGE_IN_MONTHS.toLong()).atStartOfDay()
        // Without birth date and sex nothing else is touched, so every section keeps whatever
        // visibility it already had.
        if (!basicInfoAnswered()) return

        // A prior measurement can be no earlier than one month after birth; birthDay.localDate is
        // present here because of the gate above.
        priorMeasurementDate.minLocalDateTime = birthDay.localDate!!.plusMonths(1L).atStartOfDay()
        todaysMeasurementSection.setIsHidden(false)
        // Prompt and results are mutually exclusive: the prompt is visible while either
        // measurement is missing, and the centile and BMI results are visible once both are
        // present.
        val measurementsAnswered = weight.isAnswered && height.isAnswered
        centileAndSDBirthSelect.setIsHidden(measurementsAnswered)
        centileAndSD.setIsHidden(!measurementsAnswered)
        bmi.setIsHidden(!measurementsAnswered)
        if (measurementsAnswered) {
            // formatResult sends centileAndSD to heightCentile and bmi to currentBMI, which picks
            // its own band template.
            centileAndSD.setResult(formatResult(centileAndSD))
            bmi.setResult(formatResult(bmi))
        }
        // From here on, each gate hides every section after the one being filled, so clearing an
        // early answer also hides everything below it on the next call.
        if (!todaysMeasurementAnswered()) {
            birthInformationSection.setIsHidden(true)
            parentHeightSection.setIsHidden(true)
            priorMeasurementSection.setIsHidden(true)
            indicationSection.setIsHidden(true)
            penSection.setIsHidden(true)
            emailSection.setIsHidden(true)
            return
        }

        // Same pattern for the birth data; the section footer is shown only alongside the two
        // birth results.
        birthInformationSection.setIsHidden(false)
        val birthAnswered = birthWeight.isAnswered && birthLength.isAnswered
        centileAndSDSelect.setIsHidden(birthAnswered)
        centileAndSDBirth.setIsHidden(!birthAnswered)
        centileAndSDBirthLength.setIsHidden(!birthAnswered)
        birthInformationSection.setSectionFooterIsHidden(!birthAnswered)
        if (birthAnswered) {
            centileAndSDBirth.setResult(formatResult(centileAndSDBirth))
            centileAndSDBirthLength.setResult(formatResult(centileAndSDBirthLength))
        }
        // birthInformationAnswered checks the same two items as birthAnswered, so the section's
        // results and the gate always agree.
        if (!birthInformationAnswered()) {
            parentHeightSection.setIsHidden(true)
            priorMeasurementSection.setIsHidden(true)
            indicationSection.setIsHidden(true)
            penSection.setIsHidden(true)
            emailSection.setIsHidden(true)
            return
        }

        // Parent-height section: averageHeight reads both heights with !!, which is why its result
        // is set only inside the parentsAnswered branch.
        parentHeightSection.setIsHidden(false)
        val parentsAnswered = fatherHeight.isAnswered && motherHeight.isAnswered
        averageParentSelect.setIsHidden(parentsAnswered)
        averageParentHeight.setIsHidden(!parentsAnswered)
        averageParentHeightCentile.setIsHidden(!parentsAnswered)
        if (parentsAnswered) {
            averageParentHeight.setResult(formatResult(averageParentHeight))
            averageParentHeightCentile.setResult(formatResult(averageParentHeightCentile))
        }
        if (!parentHeightAnswered()) {
            priorMeasurementSection.setIsHidden(true)
            indicationSection.setIsHidden(true)
            penSection.setIsHidden(true)
            emailSection.setIsHidden(true)
            return
        }

        // The prior-measurement section is shown in both branches below; they differ in whether it
        // asks for a measurement or shows the warning.
        priorMeasurementSection.setIsHidden(false)
        // In this branch the indication section is revealed directly, and the gate after the
        // branch lets the flow go on without any prior-measurement answer.
        if (birthMonthDifferenceLessThanOne()) {
            // No prior measurement is possible for children younger than one month.
            growthVelocitySelect.setIsHidden(true)
            growthVelocity.setIsHidden(true)
            growthVelocityNegativeWarning.setIsHidden(true)
            growthVelocityWarning.setIsHidden(false)
            priorMeasurementDate.setIsHidden(true)
            priorHeightMeasurement.setIsHidden(true)
            indicationSection.setIsHidden(false)
        } else {
            priorMeasurementDate.setIsHidden(false)
            priorHeightMeasurement.setIsHidden(false)
            if (priorHeightMeasurement.value != null) {
                // height.value is non-null here because todaysMeasurementAnswered passed; equal
                // heights keep the warning hidden, and only a prior height strictly greater than
                // today's shows it.
                growthVelocityNegativeWarning.setIsHidden(priorHeightMeasurement.value!! <= height.value!!)
            } else {
                growthVelocityNegativeWarning.setIsHidden(true)
            }
            growthVelocityWarning.setIsHidden(true)
            // The velocity result needs both the date and the height; until both are there, the
            // prompt is shown instead.
            if (priorMeasurementDate.isAnswered && priorHeightMeasurement.value != null) {
                growthVelocitySelect.setIsHidden(true)
                growthVelocity.setIsHidden(false)
                growthVelocity.setResult(formatResult(growthVelocity))
            } else {
                growthVelocitySelect.setIsHidden(false)
                growthVelocity.setIsHidden(true)
            }
        }
        // Continues when the prior measurement is complete or the child is under one month old;
        // indication and every later section depend on one of the two.
        if (!priorMeasurementAnswered() && !birthMonthDifferenceLessThanOne()) {
            indicationSection.setIsHidden(true)
            penSection.setIsHidden(true)
            emailSection.setIsHidden(true)
            return
        }

        indicationSection.setIsHidden(false)
        // Exactly one dose control, the one matching the indication's answerId, is visible; an
        // answerId other than the three leaves all three hidden.
        if (indication.isAnswered) {
            indicationSelect.setIsHidden(true)
            doseGHD.setIsHidden(indication.answerId != GHD)
            doseTS.setIsHidden(indication.answerId != TS)
            doseSGA.setIsHidden(indication.answerId != SGA)
            // For SGA the dose can be shown as soon as doseSGA is visible, which the line before
            // has just ensured, because dosing() gives SGA a fixed factor and there is nothing
            // left to answer.
            if ((indication.answerId == GHD && doseGHD.isAnswered) ||
                    (indication.answerId == TS && doseTS.isAnswered) ||
                    (indication.answerId == SGA && !doseSGA.isHidden)) {
                dose.setIsHidden(false)
                dose.setResult(formatResult(dose))
            } else {
                dose.setIsHidden(true)
            }
        } else {
            indicationSelect.setIsHidden(false)
            doseGHD.setIsHidden(true)
            doseTS.setIsHidden(true)
            doseSGA.setIsHidden(true)
            dose.setIsHidden(true)
        }
        // indicationAnswered applies the same per-indication rule as the condition above, so the
        // pen section appears exactly when the dose result is shown.
        if (!indicationAnswered()) {
            penSection.setIsHidden(true)
            emailSection.setIsHidden(true)
            return
        }

        penSection.setIsHidden(false)
        // currentDoseIndex is null when the weight or the dosing factor is missing; then none of
        // the five comparisons match, every pen item is hidden and the prompt stays visible.
        val doseIndex = currentDoseIndex()
        // One pen item per band, so exactly one of the five is visible for any index from 0 to 4.
        penLow.setIsHidden(doseIndex != 0)
        penLowMid.setIsHidden(doseIndex != 1)
        penMid.setIsHidden(doseIndex != 2)
        penMidHigh.setIsHidden(doseIndex != 3)
        penHigh.setIsHidden(doseIndex != 4)
        // Bands 0 and 4 need no choice because penAnswer supplies a fixed pen for them, so the
        // package count is shown at once; the middle bands wait for their segmented answer.
        if ((doseIndex == 1 && penLowMid.isAnswered) ||
                (doseIndex == 2 && penMid.isAnswered) ||
                (doseIndex == 3 && penMidHigh.isAnswered) ||
                doseIndex == 0 ||
                doseIndex == 4) {
            penSelect.setIsHidden(true)
            packageNr.setIsHidden(false)
            penSection.setSectionFooterIsHidden(false)
            packageNr.setResult(formatResult(packageNr))
        } else {
            penSelect.setIsHidden(false)
            packageNr.setIsHidden(true)
            penSection.setSectionFooterIsHidden(true)
        }
        // penAnswered repeats the condition above, so the email section appears together with the
        // package count.
        emailSection.setIsHidden(!penAnswered())
    }

    /** Returns the formatted centile and SD score, or null when no LMS values are given. */
    fun calculateCentilesSD(value: Double, parameters: DoubleArray): Pair<String, String>? {
        if (parameters.isEmpty()) return null
        val zScore = calculateZScore(value, parameters)
        val percentile = zScoreToPercentiles(zScore)
        val zScoreString = zScoreFormatter(zScore)!!
        val centileString = centileFormatter(percentile)!!
        return Pair(centileString, zScoreString)
    }

    /** LMS method: parameters are L, M and S. */
    fun calculateZScore(value: Double, parameters: DoubleArray): Double {
        val l = parameters[0]
        val m = parameters[1]
        val s = parameters[2]
        return if (l != 0.0) ((value / m).pow(l) - 1) / (l * s) else ln(value / m) / s
    }

    /**
     * Percentiles from 1 to 99 inclusive are shown as integers; outside that range one decimal is
     * kept, clamped to 0.1 and 99.9. So 50.4 goes to the integer formatter, 99.5 is shown with one
     * decimal, 99.97 is shown as 99.9 and 0.02 as 0.1.
     */
    fun centileFormatter(percentile: Double): String? {
        if (!(percentile < 1.0) && !(percentile > 99.0)) {
            return Formatters.integerFormatter(percentile).toLocalisedString()
        }
        var clamped = percentile
        if (clamped > 99.9) {
            clamped = 99.9
        } else if (clamped < 0.1) {
            clamped = 0.1
        }
        return Formatters.singlePrecisionFormatter(clamped).toLocalisedString(1)
    }

    /**
     * Weight in kilograms over height in metres squared: 30 kg at 130 cm is 30 / 1.69 ≈ 17.7515,
     * rounded to 17.75 before scoring so the scored and displayed BMI match. The template is not
     * defaultResultText but the one bmi stores under the band's id, so each band can have its own
     * wording, filled with BMI, centile and SD score in that order.
     */
    fun currentBMI(): String? {
        val weightValue = weight.value ?: return null
        val heightValue = height.value ?: return null
        if (!birthDay.isAnswered) return null
        val roundedBMI = bmiRounded(weightValue / (heightValue / 100).pow(2.0))
        // Age is counted in whole months up to currentTime and indexes the BMI table; the
        // birth-date minimum set in calculate is what bounds it by MAX_AGE_IN_MONTHS.
        val (zScore, state) = bmiSDCentiles(monthsBetweenDates(birthDay.localDate!!, currentTime), roundedBMI)
        val percentile = zScoreToPercentiles(zScore)
        val format = bmi.getResultFromHashMap(state.id)
        val bmiString = bmiRoundedString(roundedBMI)
        val zScoreString = zScoreFormatter(zScore)
        val centileString = centileFormatter(percentile)
        return String.format(Locale.getDefault(), format, bmiString, centileString, zScoreString)
    }

    /**
     * Bands on dosing factor times weight, with mixed boundaries: below 0.4 gives 0, below 0.6
     * gives 1, up to and including 1.25 gives 2, up to and including 2.5 gives 3, and anything
     * above gives 4. With the SGA factor 0.035, 9 kg gives 0.315 (band 0), 15 kg gives 0.525 (band
     * 1), 20 kg gives 0.7 (band 2) and 80 kg gives 2.8 (band 4).
     */
    fun currentDoseIndex(): Int? {
        val weightValue = weight.value ?: return null
        val dosing = dosing() ?: return null
        val weeklyDose = dosing * weightValue
        return when {
            weeklyDose < 0.4 -> 0
            weeklyDose < 0.6 -> 1
            weeklyDose <= 1.25 -> 2
            weeklyDose <= 2.5 -> 3
            else -> 4
        }
    }

    /**
     * The shown total is capped at 4.0 while the factor is shown unchanged: 130 kg at the SGA
     * factor 0.035 is 4.55, so the template gets 4.0 and 0.035, while 20 kg gets 0.7 and 0.035. An
     * uncapped total is formatted with three decimals; the cap goes through formatDecimal's
     * default.
     */
    fun dose(format: String): String? {
        val weightValue = weight.value ?: return null
        val dosing = dosing() ?: return null
        val totalDose = weightValue * dosing
        return if (totalDose > 4.0) {
            String.format(Locale.getDefault(), format,
                    StringUtil.formatDecimal(4.0), StringUtil.formatDecimal(dosing, 3))
        } else {
            String.format(Locale.getDefault(), format,
                    StringUtil.formatDecimal(totalDose, 3), StringUtil.formatDecimal(dosing, 3))
        }
    }

    /**
     * One factor per indication: SGA is fixed at 0.035, while GHD and TS take the value of their
     * own dropdown once answered. Any other or missing indication, or an unanswered dropdown,
     * gives null, which makes dose, currentDoseIndex and packageNr return null.
     */
    fun dosing(): Double? = when (indication.answerId) {
        SGA -> 0.035
        GHD -> if (doseGHD.isAnswered) doseGHD.value else null
        TS -> if (doseTS.isAnswered) doseTS.value else null
        else -> null
    }

    /**
     * Each result item id maps to one formatter; all but BMI fill the item's defaultResultText as
     * a format string, BMI picks its template by band inside currentBMI, and an id not listed
     * gives null.
     */
    fun formatResult(resultQuestion: ResultItemModel): String? = when (resultQuestion.id) {
        CENTILE_AND_SD_BIRTH -> birthCentile(resultQuestion.defaultResultText)
        BMI -> currentBMI()
        DOSE -> dose(resultQuestion.defaultResultText)
        AVERAGE_PARENT_HEIGHT -> averageHeight(resultQuestion.defaultResultText)
        GROWTH_VELOCITY -> growthVelocity(resultQuestion.defaultResultText)
        PACKAGE_NR -> packageNr(resultQuestion.defaultResultText)
        CENTILE_AND_SD_BIRTH_LENGTH -> birthCentileLength(resultQuestion.defaultResultText)
        AVERAGE_PARENT_HEIGHT_CENTILE -> averageHeightCentiles(resultQuestion.defaultResultText)
        CENTILE_AND_SD -> heightCentile(resultQuestion.defaultResultText)
        else -> null
    }

    /**
     * The interval runs from the prior date to currentTime, not to any entered date. ChronoUnit
     * durations make a day 86,400 s and a year 365.2425 days, so 182 days is about 0.4983 years,
     * and 4 cm over that interval is about 8.03 cm per year, printed with one decimal. A zero-day
     * interval or a height that did not increase gives 0 instead of a division by zero or a
     * negative speed.
     */
    fun growthVelocity(format: String): String? {
        val heightValue = height.value ?: return null
        val priorHeight = priorHeightMeasurement.value ?: return null
        val priorDate = priorMeasurementDate.localDate ?: return null
        val heightDifference = heightValue - priorHeight
        val days = ChronoUnit.DAYS.between(priorDate, currentTime).toDouble()
        val years = days * ChronoUnit.DAYS.duration.seconds / ChronoUnit.YEARS.duration.seconds
        val velocity = if (years != 0.0 && heightDifference > 0.0) heightDifference / years else 0.0
        return String.format(Locale.getDefault(), format, StringUtil.formatDecimal(velocity, 1))
    }

    /**
     * Age in whole months selects the table row: a boy 30 months old measuring 95 cm is scored
     * with M 91.9327 and S 0.03704, giving (95 / 91.9327 − 1) / 0.03704 ≈ 0.90, near the 82nd
     * percentile.
     */
    fun heightCentile(format: String): String? {
        if (!birthDay.isAnswered) return null
        val heightValue = height.value ?: return null
        val ageInMonths = monthsBetweenDates(birthDay.localDate!!, currentTime)
        val centiles = calculateCentilesSD(heightValue, (if (isMale()) boysHeightSD else girlsHeightSD)[ageInMonths])
        return String.format(Locale.getDefault(), format, centiles?.first, centiles?.second)
    }

    /**
     * Mirrors the dose-result condition in calculate: SGA is complete as soon as it is chosen,
     * while GHD and TS are complete only once their dose dropdown is answered.
     */
    fun indicationAnswered(): Boolean {
        if (!indication.isAnswered) return false
        return when (indication.answerId) {
            SGA -> true
            GHD -> doseGHD.isAnswered
            TS -> doseTS.isAnswered
            else -> false
        }
    }

    /**
     * Counts complete months only, truncating, and is negative when endDate is before startDate;
     * every table lookup uses this count as its row index.
     */
    fun monthsBetweenDates(startDate: LocalDate, endDate: LocalDate): Int =
            ChronoUnit.MONTHS.between(startDate, endDate).toInt()

    /**
     * Rounds the dose up to the pen's step, caps it at 4.0, then takes the first row of the pen's
     * table whose dose column is at least that value and returns its last column; the middle
     * column is not read. A 9 kg child on the SGA factor is in band 0, so penIndex is 0 and steps
     * is 20: 0.035 × 20 × 9 = 6.3, ceil gives 7, 7 / 20 = 0.35, and the 0.35 row gives 7 packages.
     */
    fun packageNr(format: String): String? {
        val weightValue = weight.value ?: return null
        val answer = penAnswer() ?: return null
        // penIndex comes from the answer's points, not from the dose band: the fixed answers in
        // penAnswer give 0 for band 0 and 2 for band 4, and the middle bands use the points of the
        // chosen segmented answer.
        val penIndex = answer.points.toInt()
        val dosing = dosing() ?: return null
        // The smallest pen is dosed in steps of 0.05, the others in steps of 0.1.
        val steps: Double = if (penIndex == 0) 20.0 else 10.0
        var currentDose = ceil(dosing * steps * weightValue) / steps
        if (currentDose > 4.0) {
            currentDose = 4.0
        }
        // The search needs a row whose dose column is at least currentDose; the last rows of the
        // three tables hold 1.25, 2.5 and 40.0 in that column.
        val currentBoxRow = packagesTable[penIndex].withIndex().firstOrNull { it.value[0] >= currentDose }!!
        return String.format(Locale.getDefault(), format, StringUtil.formatDecimal(currentBoxRow.value[2]))
    }

    /**
     * Same condition as parentsAnswered in calculate.
     */
    fun parentHeightAnswered(): Boolean = fatherHeight.isAnswered && motherHeight.isAnswered

    /**
     * Bands 0 and 4 return built-in answers whose points, 0.0 and 2.0, index packagesTable
     * directly; bands 1 to 3 return the current answer of the matching segmented item, and a null
     * band returns null.
     */
    fun penAnswer(): Answer? = when (currentDoseIndex()) {
        0 -> Answer("five", "5 mg", 0.0)
        1 -> penLowMid.currentAnswer
        2 -> penMid.currentAnswer
        3 -> penMidHigh.currentAnswer
        4 -> Answer("fifteen", "15 mg", 2.0)
        else -> null
    }

    /**
     * Must stay in step with the pen condition in calculate, since it decides the email section's
     * visibility once the package count is shown.
     */
    fun penAnswered(): Boolean {
        val doseIndex = currentDoseIndex()
        return (doseIndex == 1 && penLowMid.isAnswered) ||
                (doseIndex == 2 && penMid.isAnswered) ||
                (doseIndex == 3 && penMidHigh.isAnswered) ||
                doseIndex == 0 ||
                doseIndex == 4
    }

    /**
     * Gate for the indication section, used together with the under-one-month case in calculate.
     */
    fun priorMeasurementAnswered(): Boolean = priorMeasurementDate.isAnswered && priorHeightMeasurement.isAnswered

    /**
     * Gate for every section after today's measurement; it checks the same pair as
     * measurementsAnswered in calculate.
     */
    fun todaysMeasurementAnswered(): Boolean = weight.isAnswered && height.isAnswered

    /**
     * Zero and positive scores get a leading plus; negative ones keep the minus the formatter
     * produced.
     */
    fun zScoreFormatter(zScore: Double): String? {
        val formatted = Formatters.singlePrecisionFormatter(zScore).toLocalisedString(1)
        return if (zScore >= 0) "+$formatted" else formatted
    }

    /**
     * Erf.erf receives the z-score divided by √2. Adding 1, halving and multiplying by 100 gives the
     * percentile on the 0 to 100 scale that centileFormatter's 1 and 99 limits assume.
     */
    fun zScoreToPercentiles(zScore: Double): Double = (1 + Erf.erf(zScore / sqrt(2.0))) * 0.5 * 100

    enum class BMIRounding {
        UNDER,
        SAME,
        OVER
    }

    /**
     * id is the key bmi.getResultFromHashMap uses in currentBMI to pick the band's template; each
     * id is the matching companion constant.
     */
    enum class BodyMassIndexState(val id: String) {
        THINNESS(GrowthHormoneDosingModel.THINNESS),
        NORMAL(GrowthHormoneDosingModel.NORMAL),
        OVERWEIGHT(GrowthHormoneDosingModel.OVERWEIGHT),
        OBESITY(GrowthHormoneDosingModel.OBESITY)
    }

    /**
     * Every item field above is looked up by one of these strings, and GHD, TS, SGA and MALE are
     * compared with answer ids, so each value has to equal the id used in the sections passed to
     * the constructor.
     */
    companion object {
        const val AVERAGE_PARENT_HEIGHT = "averageParentHeight"
        const val AVERAGE_PARENT_HEIGHT_CENTILE = "averageParentHeightCentile"
        const val AVERAGE_PARENT_SELECT = "averageParentSelect"
        const val BIRTH_DAY = "birthDay"
        const val BIRTH_INFORMATION = "birthInformation"
        const val BIRTH_LENGTH = "birthLength"
        const val BIRTH_WEIGHT = "birthWeight"
        const val BMI = "bmi"
        const val CENTILE_AND_SD = "centileAndSD"
        const val CENTILE_AND_SD_BIRTH = "centileAndSDBirth"
        const val CENTILE_AND_SD_BIRTH_LENGTH = "centileAndSDBirthLength"
        const val CENTILE_AND_SD_BIRTH_SELECT = "centileAndSDBirthSelect"
        const val CENTILE_AND_SD_SELECT = "centileAndSDSelect"
        const val DOSE = "dose"
        const val DOSE_GHD = "doseGHD"
        const val DOSE_SGA = "doseSGA"
        const val DOSE_TS = "doseTS"
        const val EMAIL = "sendMail"
        const val EMAL_SECTION = "emailSection"
        const val FATHER_HEIGHT = "fatherHeight"
        const val FEMALE = "female"
        const val GHD = "ghd"
        const val GROWTH_VELOCITY = "growthVelocity"
        const val GROWTH_VELOCITY_NEGATIVE_WARNING = "growthVelocityNegativeWarning"
        const val GROWTH_VELOCITY_SELECT = "growthVelocitySelect"
        const val GROWTH_VELOCITY_WARNING = "growthVelocityWarning"
        const val HEIGHT = "height"
        const val INDICATION = "indication"
        const val INDICATION_SECTION = "indicationSection"
        const val INDICATION_SELECT = "indicationSelect"
        const val MALE = "male"
        /**
         * MAX_AGE_IN_MONTHS is the last valid row index of all four per-month tables, which have
         * 229 rows, and it is also the row used as the adult reference for the mid-parental
         * height.
         */
        const val MAX_AGE_IN_MONTHS = 228 /// 19 years old
        const val MOTHER_HEIGHT = "motherHeight"
        const val NORMAL = "normal"
        const val OBESITY = "obesity"
        const val OVERWEIGHT = "overweight"
        const val PACKAGE_NR = "packageNr"
        const val PARENT_HEIGHT = "parentHeight"
        const val PEN_HIGH = "penHigh"
        const val PEN_LOW = "penLow"
        const val PEN_LOW_MID = "penLowMid"
        const val PEN_MID = "penMid"
        const val PEN_MID_HIGH = "penMidHigh"
        const val PEN_SECTION = "penSection"
        const val PEN_SELECT = "penSelect"
        const val PRIOR_HEIGHT_MEASUREMENT = "priorHeightMeasurement"
        const val PRIOR_MEASUREMENT = "priorMeasurement"
        const val PRIOR_MEASUREMENT_DATE = "priorMeasurementDate"
        const val SEX = "sex"
        const val SGA = "sga"
        const val THINNESS = "thinness"
        const val TODAYS_MEASUREMENT = "todaysMeasurement"
        const val TS = "ts"
        const val WEIGHT = "weight"
    }
}
