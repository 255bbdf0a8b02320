/*
 * Drives a staged questionnaire. Each call to calculate walks the seventeen questions in a fixed
 * order and reveals a question only when the one before it is visible and answered. It then picks
 * which of two result items to show and refreshes four section headers. All state lives in the
 * items fetched by id at construction, so calculate can be rerun after any answer changes.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.question.interfaces.IAnswerable

class MoodDisorderQuestionnaireModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    val feelHyper = getSegmented(FEEL_HYPER)
    val irratable = getSegmented(IRRATABLE)
    val selfConfident = getSegmented(SELF_CONFIDENT)
    val sleep = getSegmented(SLEEP)
    val talkative = getSegmented(TALKATIVE)
    val thoughts = getSegmented(THOUGHTS)
    val distracted = getSegmented(DISTRACTED)
    val energy = getSegmented(ENERGY)
    val active = getSegmented(ACTIVE)
    val social = getSegmented(SOCIAL)
    val sex = getSegmented(SEX)
    val foolish = getSegmented(FOOLISH)
    val spending = getSegmented(SPENDING)
    val samePeriod = getSegmented(SAME_PERIOD)
    val bipolarProblems = getDropdown(BIPOLAR_PROBLEMS)
    val relatives = getSegmented(RELATIVES)
    val bipolar = getSegmented(BIPOLAR)
    val negative = getResult(NEGATIVE)
    val positive = getResult(POSITIVE)
    val samePeriodSection = getSection(SAME_PERIOD_SECTION)
    val problemsSection = getSection(PROBLEMS_SECTION)
    val relativesSection = getSection(RELATIVES_SECTION)
    val bipolarSection = getSection(BIPOLAR_SECTION)

    /**
     * The order matters. These thirteen items are the set that gets summed, and they also form the
     * front of the reveal chain.
     */
    val mainSection = arrayOf<AbstractQuestionModel>(feelHyper, irratable, selfConfident, sleep, talkative, thoughts, distracted,
            energy, active, social, sex, foolish, spending)

    /**
     * The spread keeps the main items first, so the follow-up questions unlock only after spending
     * is visible and answered.
     */
    val allQuestions = arrayOf<AbstractQuestionModel>(*mainSection, samePeriod, bipolarProblems, relatives, bipolar)

    override fun calculate() {
        // The loop runs in order, so each question checks a predecessor whose hidden flag was
        // already updated in this same pass. Clearing an early answer therefore hides everything
        // after it at once.
        allQuestions.forEachIndexed { index, question ->
            question.setIsHidden(!questionShouldBeVisible(question, index))
        }
        negative.setIsHidden(!negativeScreening())
        // Positive needs screening not tripped and every question answered, while negative needs
        // screening tripped, so at most one of the two results is shown.
        positive.setIsHidden(negativeScreening() || !allAnswered())
        // The section headers are recomputed only after every question flag has been set in this
        // call.
        samePeriodSection.calculateSectionVisibility()
        problemsSection.calculateSectionVisibility()
        relativesSection.calculateSectionVisibility()
        bipolarSection.calculateSectionVisibility()
    }

    // A question is shown only once the previous visible question has been answered
    private fun questionShouldBeVisible(model: IItemModel, index: Int): Boolean {
        // The first question has no predecessor and is always shown.
        if (index == 0) return true
        // Once screening trips, questions not yet answered stay hidden whatever their predecessor,
        // while answered ones still follow the chain.
        if (negativeScreening() && !questionAnswered(model)) return false
        val prevQuestion = allQuestions[index - 1]
        return !prevQuestion.isHidden && (prevQuestion as IAnswerable).isAnswered
    }

    fun allAnswered() = allQuestions.all(::questionAnswered)

    /**
     * Screening trips when the visible, answered main items sum above 6 (e.g. seven items worth 1
     * give 7). It also trips when same-period is answered above zero or the problems dropdown is
     * above zero.
     */
    fun negativeScreening() = sum(mainSection) > 6 || samePeriod.isAnswered && samePeriod.value!! > 0 || bipolarProblems.value!! > 0

    /**
     * Item types other than segmented and dropdown count as answered.
     */
    fun questionAnswered(question: IItemModel) = when (question) {
        is SegmentedQuestion -> question.isAnswered
        is DropdownQuestion -> question.isAnswered
        else -> true
    }

    /**
     * Hidden and unanswered items are skipped, so the sum reflects only what is currently shown
     * and answered.
     */
    fun sum(questions: Array<AbstractQuestionModel>): Double = questions
            .filter { !it.isHidden }
            .filter(::questionAnswered)
            .sumOf { it.value!! }

    companion object {
        const val FEEL_HYPER = "feelHyper"
        const val IRRATABLE = "irratable"
        const val SELF_CONFIDENT = "selfConfident"
        const val SLEEP = "sleep"
        const val TALKATIVE = "talkative"
        const val THOUGHTS = "thoughts"
        const val DISTRACTED = "distracted"
        const val ENERGY = "energy"
        const val ACTIVE = "active"
        const val SOCIAL = "social"
        const val SEX = "sex"
        const val FOOLISH = "foolish"
        const val SPENDING = "spending"
        const val SAME_PERIOD = "samePeriod"
        const val BIPOLAR_PROBLEMS = "bipolarProblems"
        const val RELATIVES = "relatives"
        const val BIPOLAR = "bipolar"
        const val NEGATIVE = "negative"
        const val POSITIVE = "positive"
        const val SAME_PERIOD_SECTION = "samePeriodSection"
        const val PROBLEMS_SECTION = "problemsSection"
        const val RELATIVES_SECTION = "relativesSection"
        const val BIPOLAR_SECTION = "bipolarSection"
    }

}
