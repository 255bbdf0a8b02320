/*
 * Turns the answers to the primaryTumor, lymphNodes and metastasis dropdowns into a stage result
 * id and a three-part display code. A T1 or T2 primaryTumor answer also needs its subgroup
 * dropdown. calculate only sets which subgroup dropdown is visible. areAllQuestionsAnswered gates
 * both getResultId and getFormattingArray, which read the same answer ids on their own and can be
 * called in any order. Every rule compares a dropdown's answerId with a constant from A.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.DropdownQuestion

class LCTNMClassificationModel (
        toolId: String,
        sections: Sections
) : AbstractToolModel(toolId, sections) {

    /**
     * Only A.T1 and A.T2 here send the code on to T1subgroups or T2subgroups. Every other answer
     * is used as it stands.
     */
    val primaryTumor = getDropdown(Q.primaryTumor)
    val T1subgroups = getDropdown(Q.T1subgroups)
    val T2subgroups = getDropdown(Q.T2subgroups)
    val lymphNodes = getDropdown(Q.lymphNodes)
    val metastasis= getDropdown(Q.metastasis)

    /**
     * Used only as a lookup from answer id to display text in getFormattingArray.
     */
    val formattingQuestion = getResult(Q.alwaysHiddenFormattingQuestion)

    object Q {
        const val primaryTumor = "primaryTumor"
        const val T1subgroups = "T1subgroups"
        const val T2subgroups = "T2subgroups"
        const val lymphNodes = "lymphNodes"
        const val metastasis = "metastasis"

        const val alwaysHiddenFormattingQuestion = "alwaysHiddenFormattingQuestion"
    }

    /**
     * Result ids returned by getResultId. answerAll is returned both for incomplete input and for
     * combinations that no rule matches.
     */
    object R {
        const val answerAll = "answerAll"
        const val notDetermened = "notDetermened"

        const val stage0 = "stage0"
        const val stage1a = "stage1a"
        const val stage1b = "stage1b"
        const val stage2a = "stage2a"
        const val stage2b = "stage2b"
        const val stage3a = "stage3a"
        const val stage3b = "stage3b"
        const val stage3c = "stage3c"
        const val stage4a = "stage4a"
        const val stage4b = "stage4b"
    }

    object A {
        const val Tx = "Tx"
        const val T0 = "T0"
        const val Tis = "Tis"
        const val T1a = "T1a"
        const val T1b = "T1b"
        const val T1c  = "T1c"
        const val T1  = "T1"
        const val T1aSs  = "T1aSs"
        const val T1aMi  = "T1aMi"
        const val T2a = "T2a"
        const val T2b = "T2b"
        const val T2 = "T2"
        const val T3 = "T3"
        const val T4 = "T4"

        const val Nx = "Nx"
        const val N0 = "N0"
        const val N1 = "N1"
        const val N2 = "N2"
        const val N3 = "N3"

        const val M0 = "M0"
        const val M1 = "M1"
        const val M1a = "M1a"
        const val M1b = "M1b"
        const val M1c = "M1c"
    }

    /**
     * A subgroup counts only under its own parent answer. A.T1 needs T1subgroups, A.T2 needs
     * T2subgroups, and any other answer, such as A.T3, needs none. A subgroup answer left over
     * from an earlier choice is therefore ignored.
     */
    fun areAllQuestionsAnswered(): Boolean {
        if (primaryTumor.isAnswered){
            // T1 and T2 additionally need their subgroup answered
            if (!((primaryTumor.answerId == A.T1 && T1subgroups.isAnswered)
                            || (primaryTumor.answerId == A.T2 && T2subgroups.isAnswered)
                            || (primaryTumor.answerId != A.T1 && primaryTumor.answerId != A.T2))) return false
        }else return false

        if (!lymphNodes.isAnswered) return false
        if (!metastasis.isAnswered) return  false

        return true

    }

    /**
     * Hiding a subgroup does not clear its answer. Every reader of the subgroups checks the parent
     * primaryTumor answer first, so a hidden subgroup answer is never used.
     */
    override fun calculate() {
        T1subgroups.setIsHidden(
                !(primaryTumor.answerId == A.T1))

        T2subgroups.setIsHidden(
                !(primaryTumor.answerId == A.T2))
    }

    /**
     * Returns the T, N and M text in slots 0, 1 and 2, or three empty strings until all questions
     * are answered. For example, A.T2 with A.T2b, A.N1 and A.M0 looks up T2b, N1 and M0 in
     * formattingQuestion.
     */
    fun getFormattingArray(): Array<String> {
        val resultArray = Array(3){""}

        if (areAllQuestionsAnswered()){

            var formatingTnmT = if (primaryTumor.answerId == A.T1)
                T1subgroups.answerId
            else if (primaryTumor.answerId == A.T2)
                T2subgroups.answerId
            else primaryTumor.answerId
            formatingTnmT = formattingQuestion.getResultFromHashMap(formatingTnmT)
            resultArray[0] = formatingTnmT

            var formatingTnmN = lymphNodes.answerId
            formatingTnmN = formattingQuestion.getResultFromHashMap(formatingTnmN)
            resultArray[1] = formatingTnmN

            var formatingTnmM = metastasis.answerId
            formatingTnmM = formattingQuestion.getResultFromHashMap(formatingTnmM)
            resultArray[2] = formatingTnmM

        }

        return resultArray
    }

    /**
     * The rule sets are tested in order and the first match wins. The notDetermened checks run
     * before any stage, stage0 to stage3c all require A.M0, and the stage4 checks ignore T and N.
     */
    fun getResultId(): String {
        if (!areAllQuestionsAnswered()) {
            return R.answerAll
        }

        // A.Nx with A.M0 is undetermined for any T answer. For example, A.T3 with A.Nx gives
        // notDetermened, while A.T3 with A.N0 would give stage2b.
        val resultSet1 =
                (lymphNodes.answerId == A.Nx && metastasis.answerId == A.M0)

        val resultSet2 =
                (primaryTumor.answerId == A.Tx && lymphNodes.answerId != A.Nx && metastasis.answerId == A.M0)

        val resultSet3 =
                (primaryTumor.answerId == A.T0 && lymphNodes.answerId != A.Nx && metastasis.answerId == A.M0)

        // A.Tis is staged only with A.N0. Any other N answer gives notDetermened, since A.Nx was
        // already caught above.
        val resultSet4 =
                (
                        primaryTumor.answerId == A.Tis
                                && lymphNodes.answerId != A.Nx
                                && lymphNodes.answerId != A.N0
                                && metastasis.answerId == A.M0
                        )

        if (resultSet1  || resultSet2 || resultSet3 || resultSet4)
            return R.notDetermened

        val resultSet5 =
                (
                        primaryTumor.answerId == A.Tis
                                && lymphNodes.answerId == A.N0
                                && metastasis.answerId == A.M0
                        )
        if (resultSet5)
            return R.stage0

        // Any answered T1 subgroup gives stage1a. The subgroup's value is not examined, unlike T2,
        // where A.T2a and A.T2b lead to different stages.
        val resultSet6 =
                (
                        primaryTumor.answerId == A.T1
                                && T1subgroups.isAnswered
                                && lymphNodes.answerId == A.N0
                                && metastasis.answerId == A.M0
                        )
        if (resultSet6)
            return R.stage1a

        val resultSet7 =
                (
                        primaryTumor.answerId == A.T2
                                && T2subgroups.answerId == A.T2a
                                && lymphNodes.answerId == A.N0
                                && metastasis.answerId == A.M0
                        )
        if (resultSet7)
            return R.stage1b

        val resultSet8 =
                (
                        primaryTumor.answerId == A.T2
                                && T2subgroups.answerId == A.T2b
                                && lymphNodes.answerId == A.N0
                                && metastasis.answerId == A.M0
                        )
        if (resultSet8)
            return R.stage2a

        // From here on, T1 and T2 are treated alike whatever their subgroup. The stage rises with
        // the N answer, and with A.T3 or A.T4.
        val resultSet9a =
                (
                        ((primaryTumor.answerId == A.T1 && T1subgroups.isAnswered)
                                || (primaryTumor.answerId == A.T2 && T2subgroups.isAnswered))
                                && lymphNodes.answerId == A.N1
                                && metastasis.answerId == A.M0
                        )

        val resultSet9b =
                (
                        primaryTumor.answerId == A.T3
                                && lymphNodes.answerId == A.N0
                                && metastasis.answerId == A.M0
                        )

        if (resultSet9a || resultSet9b)
            return R.stage2b

        val resultSet10a =
                (
                        ((primaryTumor.answerId == A.T1 && T1subgroups.isAnswered)
                                || (primaryTumor.answerId == A.T2 && T2subgroups.isAnswered))
                                && lymphNodes.answerId == A.N2
                                && metastasis.answerId == A.M0
                        )

        val resultSet10b =
                (
                        (primaryTumor.answerId == A.T3 || primaryTumor.answerId == A.T4)
                                && lymphNodes.answerId == A.N1
                                && metastasis.answerId == A.M0
                        )

        val resultSet10c =
                (
                        primaryTumor.answerId == A.T4
                                && lymphNodes.answerId == A.N0
                                && metastasis.answerId == A.M0
                        )

        if (resultSet10a || resultSet10b || resultSet10c)
            return R.stage3a

        val resultSet11a =
                (
                        ((primaryTumor.answerId == A.T1 && T1subgroups.isAnswered)
                                || (primaryTumor.answerId == A.T2 && T2subgroups.isAnswered))
                                && lymphNodes.answerId == A.N3
                                && metastasis.answerId == A.M0
                        )

        val resultSet11b =
                (
                        (primaryTumor.answerId == A.T3 || primaryTumor.answerId == A.T4)
                                && lymphNodes.answerId == A.N2
                                && metastasis.answerId == A.M0
                        )

        if (resultSet11a || resultSet11b)
            return R.stage3b

        val resultSet12 =
                (
                        (primaryTumor.answerId == A.T3 || primaryTumor.answerId == A.T4)
                                && lymphNodes.answerId == A.N3
                                && metastasis.answerId == A.M0
                        )

        if (resultSet12)
            return R.stage3c

        // Reached only when no M0 rule matched. A.M1a or A.M1b gives stage4a for any T and N, A.Tx
        // and A.T0 included, because the notDetermened checks cover only A.M0.
        val resultSet13a =
                (
                        metastasis.answerId == A.M1a
                        )

        val resultSet13b =
                (
                        metastasis.answerId == A.M1b
                        )

        if (resultSet13a || resultSet13b)
            return R.stage4a

        val resultSet14 =
                (
                        metastasis.answerId == A.M1c
                        )

        if (resultSet14)
            return R.stage4b

        // Reached when no rule matches, for example when metastasis is answered A.M1. The caller
        // then gets the same id as for unanswered questions.
        return R.answerAll

    }
}
