/*
 * Computes a weight-based dose, a second dose from height and weight, and a dated infusion
 * schedule for one of three treatment plans, and writes them into result items and the timeline
 * entries of the tool's sections. During construction, each schedule section is wrapped in an
 * InfusionSection that holds a list of day offsets from the first dose, built per plan from week
 * ranges and per-cycle delays. When calculate runs, titleParameters turns the chosen plan's
 * offsets into dates, or into weekday names for its last cycle, and resultParameters turns them
 * into dose strings. Both return one list per section, with one entry per question position.
 * calculate then fills each question's text templates from these entries, matched by the section's
 * cycle and the question's position.
 */
package com.tools.library.data.model.tool

import android.text.TextUtils
import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Section
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.YesNoQuestion
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.sqrt

class DarzalexCalculatorModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    /**
     * Fetched by ID from the constructor's sections; calculate reads its answerId to choose the
     * plan.
     */
    val treatmentType: DropdownQuestion = this.getDropdown(TREATMENT_TYPE)
    /**
     * Every dose getter reads this value and returns null while it is unset.
     */
    val weight: NumberQuestion = this.getNumber(WEIGHT)
    /**
     * Read only by getBortezomibDose, so only the bortezomib plan needs it.
     */
    val height: NumberQuestion = this.getNumber(HEIGHT)
    /**
     * Every schedule date is this question's localDate plus a day offset.
     */
    val dateFirstDose: DateQuestion = this.getDate(DATE_FIRST_DOSE)
    /**
     * Filled by calculate from its REGULAR template with the dose and the volume.
     */
    val dosingMono: ResultItemModel = this.getResult(DOSING_MONO)
    val dosingCombLena: ResultItemModel = this.getResult(DOSING_COMBLENA)
    val dosingCombBort: ResultItemModel = this.getResult(DOSING_COMBBORT)
    private var darzalexDose: String? = null
    private var darzalexDoseMl: String? = null
    /**
     * Filled by calculate for the bortezomib plan only, from its REGULAR template with
     * getBortezomibDose.
     */
    val dosingCombBortBortezomib: ResultItemModel = this.getResult(DOSING_COMBBORT_BORTEZOMIB)
    private var bortezomibDose: String? = null
    /**
     * Schedule sections must be declared above infusionSections, because Kotlin runs property
     * initialisers in declaration order and createAllSections reads these fields.
     */
    val infusionDatesMono1to8: Section = getSection(INFUSION_DATES_MONO1TO8)
    val infusionDatesMono9to24: Section = getSection(INFUSION_DATES_MONO9TO24)
    val infusionDatesMono25: Section = getSection(INFUSION_DATES_MONO25)
    val infusionDatesCombLenaCycle1: Section = getSection(INFUSION_DATES_COMBLENA_CYCLE1)
    val infusionDatesCombLenaCycle2: Section = getSection(INFUSION_DATES_COMBLENA_CYCLE2)
    val infusionDatesCombLenaCycle3: Section = getSection(INFUSION_DATES_COMBLENA_CYCLE3)
    val infusionDatesCombLenaCycle4: Section = getSection(INFUSION_DATES_COMBLENA_CYCLE4)
    val infusionDatesCombLenaCycle5: Section = getSection(INFUSION_DATES_COMBLENA_CYCLE5)
    val infusionDatesCombLenaCycle6: Section = getSection(INFUSION_DATES_COMBLENA_CYCLE6)
    val infusionDatesCombLenaCycle7: Section = getSection(INFUSION_DATES_COMBLENA_CYCLE7)
    val infusionDatesCombBortCycle1: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE1)
    val infusionDatesCombBortCycle2: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE2)
    val infusionDatesCombBortCycle3: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE3)
    val infusionDatesCombBortCycle4: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE4)
    val infusionDatesCombBortCycle5: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE5)
    val infusionDatesCombBortCycle6: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE6)
    val infusionDatesCombBortCycle7: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE7)
    val infusionDatesCombBortCycle8: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE8)
    val infusionDatesCombBortCycle9: Section = getSection(INFUSION_DATES_COMBBORT_CYCLE9)

    /**
     * Question IDs for which calculate(questionID) only refreshes visibility and skips the full
     * recalculation.
     */
    val arrayOfVisibilityChangers: Array<String> = arrayOf(
        "monoWeek1to8", "monoWeek9to24", "monoWeek25",
        "combLenaCycle1", "combLenaCycle2", "combLenaCycle3", "combLenaCycle4",
        "combLenaCycle5", "combLenaCycle6", "combLenaCycle7",
        "combBortCycle1", "combBortCycle2", "combBortCycle3", "combBortCycle4",
        "combBortCycle5", "combBortCycle6", "combBortCycle7", "combBortCycle8", "combBortCycle9"
    )

    /**
     * calculate maps the answers MONO, COMBINATION_LENALIDOMIDE and COMBINATION_BORTEZOMIB to
     * MONO, LENA and BORT.
     */
    enum class InfusionType {
        MONO, LENA, BORT, PLACEHOLDER
    }

    /**
     * Binds a Section to its schedule. datesDifference index 0 is a placeholder for the header
     * question, and later entries are day offsets from the first dose. weekRange is an inclusive
     * pair of week numbers counted from week 0. cycle is the section's 0-based position within its
     * plan and indexes the lists built by titleParameters and resultParameters.
     */
    inner class InfusionSection(
        var section: Section,
        var datesDifference: ArrayList<Int>,
        var weekRange: Pair<Int, Int>,
        var cycle: Int,
        var type: InfusionType,
    ) {
        var footerTitle: String? = null
        /**
         * first() throws on an empty question map, and the cast fails unless the section's first
         * question is a YesNoQuestion.
         */
        val booleanQuestion: YesNoQuestion = section.sectionQuestionsMap.values.first() as YesNoQuestion
        /**
         * Captured once at construction, before calculate overwrites the question's title, so each
         * recalculation formats from the original template and not from an already filled title.
         */
        var titleFormat: String = booleanQuestion.title
    }

    /**
     * Holds the mono, lena and bort sections in that order. cycle restarts at 0 for each type,
     * which keeps each section aligned with its entry in the per-type lists that calculate
     * indexes.
     */
    val infusionSections = createAllSections()

    private fun createAllSections(): ArrayList<InfusionSection> {
        val result: ArrayList<InfusionSection> = arrayListOf()
        result.addAll(createMonoSections())
        result.addAll(createLenaSections())
        result.addAll(createBortSections())
        return result
    }

    /**
     * Builds eight weekly offsets 0, 7 … 49 for weeks 0 to 7, eight fortnightly offsets 56, 70 …
     * 154 for weeks 8 to 23, and a single offset 168 for week 24.
     */
    private fun createMonoSections(): ArrayList<InfusionSection> {
        val result: ArrayList<InfusionSection> = arrayListOf()
        val sections = arrayOf(infusionDatesMono1to8, infusionDatesMono9to24, infusionDatesMono25)
        val weekRanges = arrayOf(0 to 7, 8 to 23, 24 to 24)

        for (i in sections.indices) {
            val section: Section = sections[i]
            // The step is 1 for the first section and 2 for the others; for the single-week range
            // 24 to 24 the step makes no difference.
            val monoWeek9to24step: Int = if (i == 0) 1 else 2
            val datesDifference: ArrayList<Int> = generateMonoDates(weekRanges[i], monoWeek9to24step)
            result.add(InfusionSection(section, datesDifference, weekRanges[i], i, InfusionType.MONO))
        }
        return result
    }

    /**
     * Each cycle spans four weeks and lists every day, minus a delay trimmed from the end. For
     * example, cycle index 0 (weeks 0 to 3, delay 5) lists days 0 to 22, and cycle index 2 (weeks
     * 8 to 11, delay 6) lists days 56 to 77.
     */
    private fun createLenaSections(): ArrayList<InfusionSection> {
        val result: ArrayList<InfusionSection> = arrayListOf()
        val sections = arrayOf(
            infusionDatesCombLenaCycle1, infusionDatesCombLenaCycle2, infusionDatesCombLenaCycle3,
            infusionDatesCombLenaCycle4, infusionDatesCombLenaCycle5, infusionDatesCombLenaCycle6,
            infusionDatesCombLenaCycle7
        )
        val weekRanges = arrayOf(
            0 to 3, 4 to 7, 8 to 11, 12 to 15, 16 to 19, 20 to 23, 24 to 27
        )

        // Read by position, so this array must have one entry per element of sections.
        val delays = arrayOf(5, 5, 6, 6, 6, 6, 6)
        for (i in sections.indices) {
            val section: Section = sections[i]
            val datesDifference: ArrayList<Int> = generateLenaDates(weekRanges[i], delays[i])
            result.add(InfusionSection(section, datesDifference, weekRanges[i], i, InfusionType.LENA))
        }
        return result
    }

    /**
     * Each cycle spans three weeks, and generateBortDates keeps four days per week. For example,
     * cycle index 3 (weeks 9 to 11, delay 9) gives days 63, 64, 66, 67, 70, 71, 73 and 74.
     */
    private fun createBortSections(): ArrayList<InfusionSection> {
        val result: ArrayList<InfusionSection> = arrayListOf()
        val sections = arrayOf(
            infusionDatesCombBortCycle1, infusionDatesCombBortCycle2, infusionDatesCombBortCycle3,
            infusionDatesCombBortCycle4, infusionDatesCombBortCycle5, infusionDatesCombBortCycle6,
            infusionDatesCombBortCycle7, infusionDatesCombBortCycle8, infusionDatesCombBortCycle9
        )
        val weekRanges = arrayOf(
            0 to 2, 3 to 5, 6 to 8, 9 to 11, 12 to 14, 15 to 17, 18 to 20, 21 to 23, 24 to 26
        )

        val delays = arrayOf(5, 5, 5, 9, 9, 9, 9, 9, 6)

        for (i in sections.indices) {
            val section: Section = sections[i]
            val datesDifference: ArrayList<Int> = generateBortDates(weekRanges[i], delays[i])
            result.add(InfusionSection(section, datesDifference, weekRanges[i], i, InfusionType.BORT))
        }
        return result
    }

    /**
     * The leading 0 fills the header question's slot. Each week in the inclusive range, taken at
     * the given step, then adds weeks times 7; for example, 8..23 step 2 yields weeks 8, 10 … 22.
     */
    private fun generateMonoDates(range: Pair<Int, Int>, step: Int): ArrayList<Int> {
        val datesDifference: ArrayList<Int> = arrayListOf(0)
        val monoWeeksStart: Int = range.first
        val monoWeeksEnd: Int = range.second

        for (i in monoWeeksStart..monoWeeksEnd step step) {
            datesDifference.add(i * 7)
        }
        return datesDifference
    }

    /**
     * Adds every day from the first day of the start week to the end week's last day (plus 6)
     * minus delay. If that end falls before the start, only the placeholder 0 remains.
     */
    private fun generateLenaDates(range: Pair<Int, Int>, delay: Int): ArrayList<Int> {
        val datesDifference: ArrayList<Int> = arrayListOf(0)
        val combLenaWeekStart: Int = range.first * 7
        val combLenaWeekEnd = range.second * 7 + 6 - delay

        for (i in combLenaWeekStart..combLenaWeekEnd) {
            datesDifference.add(i)
        }
        return datesDifference
    }

    /**
     * Because the start is a multiple of 7, i % 7 is the day within a week counted from the first
     * dose, so only days 0, 1, 3 and 4 of each week are kept.
     */
    private fun generateBortDates(range: Pair<Int, Int>, delay: Int): ArrayList<Int> {
        val datesDifference: ArrayList<Int> = arrayListOf(0)
        val combBortWeekStart: Int = range.first * 7
        val combBortWeekEnd: Int = range.second * 7 + 6 - delay

        for (i in combBortWeekStart..combBortWeekEnd) {
            if (i % 7 == 0 || i % 7 == 1 || i % 7 == 3 || i % 7 == 4) {
                datesDifference.add(i)
            }
        }
        return datesDifference
    }

    /**
     * Returns the inclusive span from the first day of the start week to the seventh day of the
     * end week; for example, (8, 23) spans days 56 to 167 after startDate.
     */
    private fun weekRangeToDateRange(weekRange: Pair<Int, Int>, startDate: LocalDate): Pair<LocalDate, LocalDate> {
        val weekRangeStartInDays = weekRange.first.toLong() * 7
        val weekRangeEndInDays = weekRange.second.toLong() * 7 + 6
        val weekRangeStart = startDate.plusDays(weekRangeStartInDays)
        val weekRangeEnd = startDate.plusDays(weekRangeEndInDays)
        return Pair(weekRangeStart, weekRangeEnd)
    }

    /**
     * Returns one list per section of the given type, in infusionSections order. In each, element
     * 0 holds the formatted range start and end, and element k (k ≥ 1) holds one formatted date or
     * weekday for offset datesDifference[k]. Questions past datesDifference add nothing, so each
     * list's length is the smaller of the question count and datesDifference.size.
     */
    private fun titleParameters(infusionType: InfusionType, startDate: LocalDate): ArrayList<ArrayList<ArrayList<String>>> {
        val outerList: ArrayList<ArrayList<ArrayList<String>>> = arrayListOf()

        for (section in infusionSections) {
            if (section.type != infusionType) continue

            val weekRange = weekRangeToDateRange(section.weekRange, startDate)
            val outerList2: ArrayList<ArrayList<String>> = arrayListOf(
                arrayListOf(DateQuestion.formatLocalDate(weekRange.first), DateQuestion.formatLocalDate(weekRange.second))
            )
            var itemCounter = 0

            when (infusionType) {
                InfusionType.MONO -> {
                    for (question in section.section.sectionQuestionsMap.values) {
                        // Position 0 belongs to the header question, whose range pair is already
                        // in the list.
                        if (itemCounter <= 0 || itemCounter >= section.datesDifference.size) {
                            itemCounter++
                            continue
                        }
                        val dateForInfusion = startDate.plusDays(section.datesDifference[itemCounter].toLong())
                        // Only the last mono section (cycle 2, week 24) shows a weekday name,
                        // formatted as the full day name in the default locale, instead of a full
                        // date.
                        if (section.cycle < 2)
                            outerList2.add(arrayListOf(DateQuestion.formatLocalDate(dateForInfusion)))
                        else
                            outerList2.add(arrayListOf(dateForInfusion.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))))
                        itemCounter++
                    }
                }
                InfusionType.LENA -> {
                    for (question in section.section.sectionQuestionsMap.values) {
                        if (itemCounter <= 0 || itemCounter >= section.datesDifference.size) {
                            itemCounter++
                            continue
                        }
                        val dateForInfusion = startDate.plusDays(section.datesDifference[itemCounter].toLong())
                        // Only the seventh lena section (cycle 6) shows weekday names instead of
                        // full dates.
                        if (section.cycle < 6)
                            outerList2.add(arrayListOf(DateQuestion.formatLocalDate(dateForInfusion)))
                        else
                            outerList2.add(arrayListOf(dateForInfusion.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))))
                        itemCounter++
                    }
                }
                InfusionType.BORT -> {
                    for (question in section.section.sectionQuestionsMap.values) {
                        if (itemCounter <= 0 || itemCounter >= section.datesDifference.size) {
                            itemCounter++
                            continue
                        }
                        val dateForInfusion = startDate.plusDays(section.datesDifference[itemCounter].toLong())
                        // Only the ninth bort section (cycle 8) shows weekday names instead of
                        // full dates.
                        if (section.cycle < 8)
                            outerList2.add(arrayListOf(DateQuestion.formatLocalDate(dateForInfusion)))
                        else
                            outerList2.add(arrayListOf(dateForInfusion.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))))
                        itemCounter++
                    }
                }
                else -> {}
            }

            outerList.add(outerList2)
        }
        return outerList
    }

    /**
     * Lena date lists hold consecutive days, so itemCounter − 1 is the number of days since the
     * cycle start. Cycles 0 and 1 match items 1, 8, 15 and 22 (days 0, 7, 14, 21), cycles 2 to 5
     * match items 1 and 15 (days 0, 14), and later cycles match item 1 only. Every other item gets
     * an empty list. The !! calls throw if weight is unset, so calculate checks the doses first.
     */
    private fun lenaResultParameters(cycle: Int, itemCounter: Int): ArrayList<String> {
        val result: ArrayList<String> = arrayListOf()

        when (cycle) {
            0, 1 -> if (itemCounter % 7 == 1) {
                result.add(getDarzalexDose()!!)
                result.add(getDarzalexDoseMl()!!)
            }
            in 2..5 -> if (itemCounter % 14 == 1) {
                result.add(getDarzalexDose()!!)
                result.add(getDarzalexDoseMl()!!)
            }
            else -> if (itemCounter == 1) {
                result.add(getDarzalexDose()!!)
                result.add(getDarzalexDoseMl()!!)
            }
        }

        return result
    }

    private fun bortResultParameters(cycle: Int, itemCounter: Int): ArrayList<String> {
        val result: ArrayList<String> = arrayListOf()
        // Bort date lists step through days 0, 1, 3 and 4 of each week, so remainder 1 lands on
        // day 0 and remainder 3 on day 3 of a week. For cycle index 0, positions 1, 5 and 9 (days
        // 0, 7, 14) get the first drug, bortezomib is added on days 0 and 7 only, and positions 3
        // and 7 (days 3, 10) get bortezomib only.
        val remainder = itemCounter % 4

        if (cycle in 0..2) {
            if (remainder == 1) {
                result.add(getDarzalexDose()!!)
                result.add(getDarzalexDoseMl()!!)
                if (itemCounter < 9) result.add(getBortezomibDose()!!)
            } else if (remainder == 3) {
                result.add(getBortezomibDose()!!)
            }
        } else if (cycle in 3..7) {
            if (itemCounter == 1) {
                result.add(getDarzalexDose()!!)
                result.add(getDarzalexDoseMl()!!)
            }
            if (remainder == 1 || remainder == 3) {
                result.add(getBortezomibDose()!!)
            }
        } else {
            if (itemCounter == 1) {
                result.add(getDarzalexDose()!!)
                result.add(getDarzalexDoseMl()!!)
            }
        }

        return result
    }

    /**
     * Uses the same shape and skip rule as titleParameters: an empty list for the header, then one
     * list per position from 1 to datesDifference.size − 1. Each section's list therefore has the
     * same length in both, and calculate guards both with one bounds check. Weight, and for BORT
     * also height, must be set, or the !! calls throw.
     */
    private fun resultParameters(infusionType: InfusionType): ArrayList<ArrayList<ArrayList<String>>> {
        val outerList: ArrayList<ArrayList<ArrayList<String>>> = arrayListOf()

        for (section in infusionSections.filter { it.type == infusionType }) {
            val outerList2: ArrayList<ArrayList<String>> = arrayListOf(arrayListOf())

            var itemCounter = 0
            for (question in section.section.sectionQuestionsMap.values) {
                if (itemCounter <= 0 || itemCounter >= section.datesDifference.size) {
                    itemCounter++
                    continue
                }
                when (infusionType) {
                    InfusionType.MONO -> {
                        outerList2.add(arrayListOf(getDarzalexDose()!!, getDarzalexDoseMl()!!))
                    }
                    InfusionType.LENA -> {
                        outerList2.add(lenaResultParameters(section.cycle, itemCounter))
                    }
                    InfusionType.BORT -> {
                        outerList2.add(bortResultParameters(section.cycle, itemCounter))
                    }
                    else -> {}
                }
                itemCounter++
            }
            outerList.add(outerList2)
        }
        return outerList
    }

    fun calculate(questionID: String) {
        // indexOf returns −1 for any ID outside the list, and such IDs trigger the full
        // calculation.
        if (arrayOfVisibilityChangers.indexOf(questionID) >= 0)
            updateQuestionVisibility()
        else calculate()
    }

    /**
     * Dose is 16 × weight; for example, 70 gives 1120 before formatting.
     */
    fun getDarzalexDose(): String? {
        val weight: Double = weight.value ?: return null
        return StringUtil.formatDecimal(Formatters.variableDoubleFormatter(weight * 16.0))
    }

    /**
     * Equals the getDarzalexDose value divided by 20; for example, 70 gives 56.
     */
    fun getDarzalexDoseMl(): String? {
        val weight: Double = weight.value ?: return null
        return StringUtil.formatDecimal(Formatters.variableDoubleFormatter(16 * weight / 20))
    }

    fun setDarzalexDose(darzalexDose: String?) {
        this.darzalexDose = darzalexDose
    }

    fun setDarzalexDoseMl(darzalexDoseMl: String?) {
        this.darzalexDoseMl = darzalexDoseMl
    }

    /**
     * Returns null unless both height and weight are set.
     */
    fun getBortezomibDose(): String? {
        val height = height.value ?: return null
        val weight = weight.value ?: return null
        // Body surface area (Mosteller formula)
        val bsa: Double = sqrt(weight * height) / 60
        // Continuing that example, 1.845 × 1.3 gives about 2.398 before rounding and formatting.
        val dose: Double = bsa * 1.3
        val roundedDose = Formatters.roundDecimal(dose, 3)
        return StringUtil.formatDecimal(roundedDose, 3, 3)
    }

    fun setBortezomibDose(bortezomibDose: String?) {
        this.bortezomibDose = bortezomibDose
    }

    override fun calculate() {
        // Visibility is refreshed before the input checks, so it updates even when a check below
        // returns early.
        updateQuestionVisibility()
        val infusionType: InfusionType
        // Each plan returns early while any input it needs is missing, which leaves previously
        // written results and texts unchanged.
        when (treatmentType.answerId) {
            COMBINATION_BORTEZOMIB -> {
                infusionType = InfusionType.BORT
                if(getDarzalexDose() == null || getDarzalexDoseMl() == null || getBortezomibDose() == null || !dateFirstDose.isAnswered)
                    return
                dosingCombBort.result = String.format(Locale.getDefault(), dosingCombBort.getResultFromHashMap(REGULAR), getDarzalexDose(), getDarzalexDoseMl())
                dosingCombBortBortezomib.result = String.format(Locale.getDefault(), dosingCombBortBortezomib.getResultFromHashMap(REGULAR), getBortezomibDose())
            }
            COMBINATION_LENALIDOMIDE -> {
                infusionType = InfusionType.LENA
                if(getDarzalexDose() == null || getDarzalexDoseMl() == null || !dateFirstDose.isAnswered)
                    return
                dosingCombLena.result = String.format(Locale.getDefault(), dosingCombLena.getResultFromHashMap(REGULAR), getDarzalexDose(), getDarzalexDoseMl())
            }
            MONO -> {
                infusionType = InfusionType.MONO
                if(getDarzalexDose() == null || getDarzalexDoseMl() == null || !dateFirstDose.isAnswered)
                    return
                dosingMono.result = String.format(Locale.getDefault(), dosingMono.getResultFromHashMap(REGULAR), getDarzalexDose(), getDarzalexDoseMl())
            }
            else -> {
                infusionType = InfusionType.MONO
                return
            }
        }

        // Relies on the isAnswered check in each branch above, which means localDate is set.
        val date: LocalDate = dateFirstDose.localDate!!
        val resultParameters = resultParameters(infusionType)
        val titleParameters = titleParameters(infusionType, date)

        // Pairs the n-th question, in map iteration order, with entry n of this section's title
        // and result lists, selected by section.cycle.
        for (section in infusionSections.filter { it.type == infusionType }) {
            var itemCounter = 0
            val sectionQuestions: MutableCollection<IItemModel> = section.section.sectionQuestionsMap.values
            for (question in sectionQuestions) {
                when (question) {
                    is TimelineItemModel -> {
                        // Templates are read afresh from the hash map on each run, so overwriting
                        // titleText and resultText does not lose them.
                        val title = question.getTitleTextFromHashMap(REGULAR)
                        val text = question.getResultTextFromHashMap(REGULAR)

                        // Skips positions past the schedule's length and timeline items without a
                        // title template. Because the result lists share the same lengths, this
                        // check also guards the result lookups below.
                        if (itemCounter >= titleParameters[section.cycle].size ||
                            TextUtils.isEmpty(title)) {
                            itemCounter++
                            continue
                        }
                        question.titleText = String.format(Locale.getDefault(), title, titleParameters[section.cycle][itemCounter][0])
                        // Mono entries have 2 values, lena entries 0 or 2, and bort entries 0 to
                        // 3. An empty list matches no branch and leaves resultText as it was.
                        if (resultParameters[section.cycle][itemCounter].size == 1)
                            question.resultText = String.format(Locale.getDefault(), text, resultParameters[section.cycle][itemCounter][0])
                        else if (resultParameters[section.cycle][itemCounter].size == 2)
                            question.resultText = String.format(Locale.getDefault(), text, resultParameters[section.cycle][itemCounter][0], resultParameters[section.cycle][itemCounter][1])
                        else if (resultParameters[section.cycle][itemCounter].size == 3)
                            question.resultText = String.format(Locale.getDefault(), text, resultParameters[section.cycle][itemCounter][0], resultParameters[section.cycle][itemCounter][1], resultParameters[section.cycle][itemCounter][2])
                    }
                    is YesNoQuestion -> {
                        // Uses the template captured in titleFormat. At position 0 the entry holds
                        // the two range dates and fills the two-argument branch.
                        if (titleParameters[section.cycle][itemCounter].size == 1)
                            question.title = String.format(Locale.getDefault(), section.titleFormat, titleParameters[section.cycle][itemCounter][0])
                        else if (titleParameters[section.cycle][itemCounter].size == 2)
                            question.title = String.format(Locale.getDefault(), section.titleFormat, titleParameters[section.cycle][itemCounter][0], titleParameters[section.cycle][itemCounter][1])
                    }
                    else -> {}
                }
                itemCounter++
            }
        }
    }

    companion object {
        const val WEIGHT = "weight"
        const val HEIGHT = "height"
        const val DOSING_MONO = "dosingMono"
        const val DOSING_COMBLENA = "dosingCombLena"
        const val DOSING_COMBBORT = "dosingCombBort"
        const val DOSING_COMBBORT_BORTEZOMIB = "dosingCombBortBortezomib"
        const val DATE_FIRST_DOSE = "dateFirstDose"
        const val INFUSION_DATES_MONO1TO8 = "infusionDatesMono1to8"
        const val INFUSION_DATES_MONO9TO24 = "infusionDatesMono9to24"
        const val INFUSION_DATES_MONO25 = "infusionDatesMono25"
        const val INFUSION_DATES_COMBLENA_CYCLE1 = "infusionDatesCombLenaCycle1"
        const val INFUSION_DATES_COMBLENA_CYCLE2 = "infusionDatesCombLenaCycle2"
        const val INFUSION_DATES_COMBLENA_CYCLE3 = "infusionDatesCombLenaCycle3"
        const val INFUSION_DATES_COMBLENA_CYCLE4 = "infusionDatesCombLenaCycle4"
        const val INFUSION_DATES_COMBLENA_CYCLE5 = "infusionDatesCombLenaCycle5"
        const val INFUSION_DATES_COMBLENA_CYCLE6 = "infusionDatesCombLenaCycle6"
        const val INFUSION_DATES_COMBLENA_CYCLE7 = "infusionDatesCombLenaCycle7"
        const val INFUSION_DATES_COMBBORT_CYCLE1 = "infusionDatesCombBortCycle1"
        const val INFUSION_DATES_COMBBORT_CYCLE2 = "infusionDatesCombBortCycle2"
        const val INFUSION_DATES_COMBBORT_CYCLE3 = "infusionDatesCombBortCycle3"
        const val INFUSION_DATES_COMBBORT_CYCLE4 = "infusionDatesCombBortCycle4"
        const val INFUSION_DATES_COMBBORT_CYCLE5 = "infusionDatesCombBortCycle5"
        const val INFUSION_DATES_COMBBORT_CYCLE6 = "infusionDatesCombBortCycle6"
        const val INFUSION_DATES_COMBBORT_CYCLE7 = "infusionDatesCombBortCycle7"
        const val INFUSION_DATES_COMBBORT_CYCLE8 = "infusionDatesCombBortCycle8"
        const val INFUSION_DATES_COMBBORT_CYCLE9 = "infusionDatesCombBortCycle9"
        const val REGULAR = "regular"
        const val MONO = "mono"
        const val COMBINATION_LENALIDOMIDE = "combinationLenalidomide"
        const val COMBINATION_BORTEZOMIB = "combinationBortezomib"
        const val TREATMENT_TYPE = "treatmentType"
        const val EMAIL_SECTION = "emailSection"
        const val EMAIL = "sendMail"
        const val WARNINGS = "warnings"
        const val SHOW = "show"
        const val HIDE = "hide"
    }
}
