/*
 * Looks up fixed percentile reference values for a gestational week and shows them as a table that
 * alternates labels and values. calculate() reads three inputs: a week count, a measurement choice
 * and a gender choice. It checks that the week lies between 14 and 40, turns it into a row index,
 * picks one of three reference tables and hands an interleaved label/value list to the matching
 * TableItemModel. The input questions and result items are fetched once, during construction,
 * through the keys in the companion object; after that calculate() only sets table contents and
 * flips isHidden flags, rebuilding the visible state from the current answers on each call. Only
 * the weight rows also depend on the gender answer.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TableItemModel
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.SegmentedQuestion

/**
 * Each reference table holds 27 rows, one per week from 14 through 40, so the row index is the
 * week minus 14. weightTable has an extra outer level of two gender blocks, each with those 27
 * rows of seven values. The femur and head tables are flat, with nine values per row. calculate()
 * does no bounds check beyond the 14..40 test, so row counts, value counts and the label arrays
 * must stay in step with each other and with those bounds.
 */
class EDDGrowthCurvesModelEN(toolID: String, sections: Sections) :
    AbstractToolModel(toolID, sections) {

    // data arrays for percentiles
    // first index is the gender answer value
    private val weightTable = arrayOf(
        arrayOf( // gestationWeek 14
            arrayOf(
                "{{75}} g",   // 5 %
                "{{79}} g",   // 10 %
                "{{84}} g",   // 25 %
                "{{92}} g",   // 50 %
                "{{99}} g",   // 75 %
                "{{105}} g",   // 90 %
                "{{109}} g",   // 95 %
            ), // gestationWeek 15
            arrayOf(
                "{{96}} g",   // 5 %
                "{{100}} g",   // 10 %
                "{{107}} g",   // 25 %
                "{{116}} g",   // 50 %
                "{{126}} g",   // 75 %
                "{{134}} g",   // 90 %
                "{{139}} g",   // 95 %
            ), // gestationWeek 16
            arrayOf(
                "{{121}} g",   // 5 %
                "{{127}} g",   // 10 %
                "{{136}} g",   // 25 %
                "{{146}} g",   // 50 %
                "{{158}} g",   // 75 %
                "{{169}} g",   // 90 %
                "{{175}} g",   // 95 %
            ), // gestationWeek 17
            arrayOf(
                "{{152}} g",   // 5 %
                "{{158}} g",   // 10 %
                "{{170}} g",   // 25 %
                "{{183}} g",   // 50 %
                "{{197}} g",   // 75 %
                "{{210}} g",   // 90 %
                "{{219}} g",   // 95 %
            ), // gestationWeek 18
            arrayOf(
                "{{188}} g",   // 5 %
                "{{196}} g",   // 10 %
                "{{210}} g",   // 25 %
                "{{226}} g",   // 50 %
                "{{243}} g",   // 75 %
                "{{260}} g",   // 90 %
                "{{271}} g",   // 95 %
            ), // gestationWeek 19
            arrayOf(
                "{{232}} g",   // 5 %
                "{{241}} g",   // 10 %
                "{{258}} g",   // 25 %
                "{{277}} g",   // 50 %
                "{{298}} g",   // 75 %
                "{{320}} g",   // 90 %
                "{{333}} g",   // 95 %
            ), // gestationWeek 20
            arrayOf(
                "{{282}} g",   // 5 %
                "{{293}} g",   // 10 %
                "{{314}} g",   // 25 %
                "{{337}} g",   // 50 %
                "{{362}} g",   // 75 %
                "{{389}} g",   // 90 %
                "{{405}} g",   // 95 %
            ), // gestationWeek 21
            arrayOf(
                "{{341}} g",   // 5 %
                "{{354}} g",   // 10 %
                "{{380}} g",   // 25 %
                "{{407}} g",   // 50 %
                "{{436}} g",   // 75 %
                "{{469}} g",   // 90 %
                "{{489}} g",   // 95 %
            ), // gestationWeek 22
            arrayOf(
                "{{408}} g",   // 5 %
                "{{424}} g",   // 10 %
                "{{454}} g",   // 25 %
                "{{487}} g",   // 50 %
                "{{522}} g",   // 75 %
                "{{561}} g",   // 90 %
                "{{586}} g",   // 95 %
            ), // gestationWeek 23
            arrayOf(
                "{{484}} g",   // 5 %
                "{{503}} g",   // 10 %
                "{{539}} g",   // 25 %
                "{{578}} g",   // 50 %
                "{{619}} g",   // 75 %
                "{{666}} g",   // 90 %
                "{{695}} g",   // 95 %
            ), // gestationWeek 24
            arrayOf(
                "{{570}} g",   // 5 %
                "{{592}} g",   // 10 %
                "{{635}} g",   // 25 %
                "{{681}} g",   // 50 %
                "{{730}} g",   // 75 %
                "{{785}} g",   // 90 %
                "{{818}} g",   // 95 %
            ), // gestationWeek 25
            arrayOf(
                "{{666}} g",   // 5 %
                "{{692}} g",   // 10 %
                "{{742}} g",   // 25 %
                "{{795}} g",   // 50 %
                "{{853}} g",   // 75 %
                "{{917}} g",   // 90 %
                "{{956}} g",   // 95 %
            ), // gestationWeek 26
            arrayOf(
                "{{772}} g",   // 5 %
                "{{803}} g",   // 10 %
                "{{860}} g",   // 25 %
                "{{923}} g",   // 50 %
                "{{990}} g",   // 75 %
                "{{1063}} g",   // 90 %
                "{{1109}} g",   // 95 %
            ), // gestationWeek 27
            arrayOf(
                "{{888}} g",   // 5 %
                "{{924}} g",   // 10 %
                "{{989}} g",   // 25 %
                "{{1063}} g",   // 50 %
                "{{1141}} g",   // 75 %
                "{{1224}} g",   // 90 %
                "{{1276}} g",   // 95 %
            ), // gestationWeek 28
            arrayOf(
                "{{1014}} g",   // 5 %
                "{{1055}} g",   // 10 %
                "{{1129}} g",   // 25 %
                "{{1215}} g",   // 50 %
                "{{1305}} g",   // 75 %
                "{{1399}} g",   // 90 %
                "{{1458}} g",   // 95 %
            ), // gestationWeek 29
            arrayOf(
                "{{1149}} g",   // 5 %
                "{{1197}} g",   // 10 %
                "{{1281}} g",   // 25 %
                "{{1379}} g",   // 50 %
                "{{1482}} g",   // 75 %
                "{{1587}} g",   // 90 %
                "{{1654}} g",   // 95 %
            ), // gestationWeek 30
            arrayOf(
                "{{1293}} g",   // 5 %
                "{{1349}} g",   // 10 %
                "{{1442}} g",   // 25 %
                "{{1555}} g",   // 50 %
                "{{1672}} g",   // 75 %
                "{{1788}} g",   // 90 %
                "{{1863}} g",   // 95 %
            ), // gestationWeek 31
            arrayOf(
                "{{1445}} g",   // 5 %
                "{{1509}} g",   // 10 %
                "{{1613}} g",   // 25 %
                "{{1741}} g",   // 50 %
                "{{1874}} g",   // 75 %
                "{{2000}} g",   // 90 %
                "{{2085}} g",   // 95 %
            ), // gestationWeek 32
            arrayOf(
                "{{1605}} g",   // 5 %
                "{{1677}} g",   // 10 %
                "{{1793}} g",   // 25 %
                "{{1937}} g",   // 50 %
                "{{2085}} g",   // 75 %
                "{{2224}} g",   // 90 %
                "{{2319}} g",   // 95 %
            ), // gestationWeek 33
            arrayOf(
                "{{1770}} g",   // 5 %
                "{{1852}} g",   // 10 %
                "{{1980}} g",   // 25 %
                "{{2140}} g",   // 50 %
                "{{2306}} g",   // 75 %
                "{{2456}} g",   // 90 %
                "{{2562}} g",   // 95 %
            ), // gestationWeek 34
            arrayOf(
                "{{1941}} g",   // 5 %
                "{{2032}} g",   // 10 %
                "{{2174}} g",   // 25 %
                "{{2350}} g",   // 50 %
                "{{2534}} g",   // 75 %
                "{{2694}} g",   // 90 %
                "{{2814}} g",   // 95 %
            ), // gestationWeek 35
            arrayOf(
                "{{2114}} g",   // 5 %
                "{{2217}} g",   // 10 %
                "{{2372}} g",   // 25 %
                "{{2565}} g",   // 50 %
                "{{2767}} g",   // 75 %
                "{{2938}} g",   // 90 %
                "{{3072}} g",   // 95 %
            ), // gestationWeek 36
            arrayOf(
                "{{2290}} g",   // 5 %
                "{{2404}} g",   // 10 %
                "{{2574}} g",   // 25 %
                "{{2783}} g",   // 50 %
                "{{3002}} g",   // 75 %
                "{{3185}} g",   // 90 %
                "{{3334}} g",   // 95 %
            ), // gestationWeek 37
            arrayOf(
                "{{2466}} g",   // 5 %
                "{{2591}} g",   // 10 %
                "{{2777}} g",   // 25 %
                "{{3001}} g",   // 50 %
                "{{3238}} g",   // 75 %
                "{{3432}} g",   // 90 %
                "{{3598}} g",   // 95 %
            ), // gestationWeek 38
            arrayOf(
                "{{2641}} g",   // 5 %
                "{{2778}} g",   // 10 %
                "{{2981}} g",   // 25 %
                "{{3218}} g",   // 50 %
                "{{3472}} g",   // 75 %
                "{{3676}} g",   // 90 %
                "{{3863}} g",   // 95 %
            ), // gestationWeek 39
            arrayOf(
                "{{2813}} g",   // 5 %
                "{{2962}} g",   // 10 %
                "{{3183}} g",   // 25 %
                "{{3432}} g",   // 50 %
                "{{3701}} g",   // 75 %
                "{{3916}} g",   // 90 %
                "{{4125}} g",   // 95 %
            ), // gestationWeek 40
            arrayOf(
                "{{2981}} g",   // 5 %
                "{{3142}} g",   // 10 %
                "{{3382}} g",   // 25 %
                "{{3639}} g",   // 50 %
                "{{3923}} g",   // 75 %
                "{{4149}} g",   // 90 %
                "{{4383}} g",   // 95 %
            )
        ),
        arrayOf( // gestationWeek 14
            arrayOf(
                "{{73}} g",   // 5 %
                "{{77}} g",   // 10 %
                "{{82}} g",   // 25 %
                "{{89}} g",   // 50 %
                "{{96}} g",   // 75 %
                "{{102}} g",   // 90 %
                "{{107}} g",   // 95 %
            ), // gestationWeek 15
            arrayOf(
                "{{92}} g",   // 5 %
                "{{97}} g",   // 10 %
                "{{104}} g",   // 25 %
                "{{113}} g",   // 50 %
                "{{121}} g",   // 75 %
                "{{129}} g",   // 90 %
                "{{135}} g",   // 95 %
            ), // gestationWeek 16
            arrayOf(
                "{{116}} g",   // 5 %
                "{{122}} g",   // 10 %
                "{{131}} g",   // 25 %
                "{{141}} g",   // 50 %
                "{{152}} g",   // 75 %
                "{{162}} g",   // 90 %
                "{{170}} g",   // 95 %
            ), // gestationWeek 17
            arrayOf(
                "{{145}} g",   // 5 %
                "{{152}} g",   // 10 %
                "{{164}} g",   // 25 %
                "{{176}} g",   // 50 %
                "{{189}} g",   // 75 %
                "{{202}} g",   // 90 %
                "{{211}} g",   // 95 %
            ), // gestationWeek 18
            arrayOf(
                "{{180}} g",   // 5 %
                "{{188}} g",   // 10 %
                "{{202}} g",   // 25 %
                "{{217}} g",   // 50 %
                "{{233}} g",   // 75 %
                "{{248}} g",   // 90 %
                "{{261}} g",   // 95 %
            ), // gestationWeek 19
            arrayOf(
                "{{221}} g",   // 5 %
                "{{231}} g",   // 10 %
                "{{248}} g",   // 25 %
                "{{266}} g",   // 50 %
                "{{285}} g",   // 75 %
                "{{304}} g",   // 90 %
                "{{319}} g",   // 95 %
            ), // gestationWeek 20
            arrayOf(
                "{{269}} g",   // 5 %
                "{{281}} g",   // 10 %
                "{{302}} g",   // 25 %
                "{{322}} g",   // 50 %
                "{{346}} g",   // 75 %
                "{{369}} g",   // 90 %
                "{{387}} g",   // 95 %
            ), // gestationWeek 21
            arrayOf(
                "{{324}} g",   // 5 %
                "{{339}} g",   // 10 %
                "{{364}} g",   // 25 %
                "{{388}} g",   // 50 %
                "{{417}} g",   // 75 %
                "{{444}} g",   // 90 %
                "{{466}} g",   // 95 %
            ), // gestationWeek 22
            arrayOf(
                "{{388}} g",   // 5 %
                "{{405}} g",   // 10 %
                "{{435}} g",   // 25 %
                "{{464}} g",   // 50 %
                "{{499}} g",   // 75 %
                "{{530}} g",   // 90 %
                "{{557}} g",   // 95 %
            ), // gestationWeek 23
            arrayOf(
                "{{461}} g",   // 5 %
                "{{481}} g",   // 10 %
                "{{516}} g",   // 25 %
                "{{551}} g",   // 50 %
                "{{592}} g",   // 75 %
                "{{629}} g",   // 90 %
                "{{660}} g",   // 95 %
            ), // gestationWeek 24
            arrayOf(
                "{{542}} g",   // 5 %
                "{{567}} g",   // 10 %
                "{{608}} g",   // 25 %
                "{{649}} g",   // 50 %
                "{{697}} g",   // 75 %
                "{{740}} g",   // 90 %
                "{{776}} g",   // 95 %
            ), // gestationWeek 25
            arrayOf(
                "{{634}} g",   // 5 %
                "{{663}} g",   // 10 %
                "{{710}} g",   // 25 %
                "{{758}} g",   // 50 %
                "{{815}} g",   // 75 %
                "{{865}} g",   // 90 %
                "{{907}} g",   // 95 %
            ), // gestationWeek 26
            arrayOf(
                "{{735}} g",   // 5 %
                "{{769}} g",   // 10 %
                "{{823}} g",   // 25 %
                "{{880}} g",   // 50 %
                "{{946}} g",   // 75 %
                "{{1003}} g",   // 90 %
                "{{1051}} g",   // 95 %
            ), // gestationWeek 27
            arrayOf(
                "{{846}} g",   // 5 %
                "{{886}} g",   // 10 %
                "{{948}} g",   // 25 %
                "{{1014}} g",   // 50 %
                "{{1090}} g",   // 75 %
                "{{1156}} g",   // 90 %
                "{{1210}} g",   // 95 %
            ), // gestationWeek 28
            arrayOf(
                "{{967}} g",   // 5 %
                "{{1013}} g",   // 10 %
                "{{1083}} g",   // 25 %
                "{{1160}} g",   // 50 %
                "{{1247}} g",   // 75 %
                "{{1323}} g",   // 90 %
                "{{1383}} g",   // 95 %
            ), // gestationWeek 29
            arrayOf(
                "{{1096}} g",   // 5 %
                "{{1150}} g",   // 10 %
                "{{1230}} g",   // 25 %
                "{{1319}} g",   // 50 %
                "{{1418}} g",   // 75 %
                "{{1505}} g",   // 90 %
                "{{1570}} g",   // 95 %
            ), // gestationWeek 30
            arrayOf(
                "{{1234}} g",   // 5 %
                "{{1296}} g",   // 10 %
                "{{1386}} g",   // 25 %
                "{{1489}} g",   // 50 %
                "{{1601}} g",   // 75 %
                "{{1699}} g",   // 90 %
                "{{1770}} g",   // 95 %
            ), // gestationWeek 31
            arrayOf(
                "{{1379}} g",   // 5 %
                "{{1451}} g",   // 10 %
                "{{1553}} g",   // 25 %
                "{{1670}} g",   // 50 %
                "{{1796}} g",   // 75 %
                "{{1907}} g",   // 90 %
                "{{1984}} g",   // 95 %
            ), // gestationWeek 32
            arrayOf(
                "{{1530}} g",   // 5 %
                "{{1614}} g",   // 10 %
                "{{1728}} g",   // 25 %
                "{{1861}} g",   // 50 %
                "{{2002}} g",   // 75 %
                "{{2127}} g",   // 90 %
                "{{2209}} g",   // 95 %
            ), // gestationWeek 33
            arrayOf(
                "{{1687}} g",   // 5 %
                "{{1783}} g",   // 10 %
                "{{1911}} g",   // 25 %
                "{{2060}} g",   // 50 %
                "{{2217}} g",   // 75 %
                "{{2358}} g",   // 90 %
                "{{2445}} g",   // 95 %
            ), // gestationWeek 34
            arrayOf(
                "{{1847}} g",   // 5 %
                "{{1957}} g",   // 10 %
                "{{2101}} g",   // 25 %
                "{{2268}} g",   // 50 %
                "{{2440}} g",   // 75 %
                "{{2598}} g",   // 90 %
                "{{2690}} g",   // 95 %
            ), // gestationWeek 35
            arrayOf(
                "{{2008}} g",   // 5 %
                "{{2135}} g",   // 10 %
                "{{2296}} g",   // 25 %
                "{{2481}} g",   // 50 %
                "{{2669}} g",   // 75 %
                "{{2846}} g",   // 90 %
                "{{2943}} g",   // 95 %
            ), // gestationWeek 36
            arrayOf(
                "{{2169}} g",   // 5 %
                "{{2314}} g",   // 10 %
                "{{2494}} g",   // 25 %
                "{{2698}} g",   // 50 %
                "{{2902}} g",   // 75 %
                "{{3099}} g",   // 90 %
                "{{3201}} g",   // 95 %
            ), // gestationWeek 37
            arrayOf(
                "{{2329}} g",   // 5 %
                "{{2493}} g",   // 10 %
                "{{2695}} g",   // 25 %
                "{{2917}} g",   // 50 %
                "{{3138}} g",   // 75 %
                "{{3357}} g",   // 90 %
                "{{3462}} g",   // 95 %
            ), // gestationWeek 38
            arrayOf(
                "{{2484}} g",   // 5 %
                "{{2670}} g",   // 10 %
                "{{2896}} g",   // 25 %
                "{{3136}} g",   // 50 %
                "{{3373}} g",   // 75 %
                "{{3616}} g",   // 90 %
                "{{3725}} g",   // 95 %
            ), // gestationWeek 39
            arrayOf(
                "{{2633}} g",   // 5 %
                "{{2843}} g",   // 10 %
                "{{3096}} g",   // 25 %
                "{{3354}} g",   // 50 %
                "{{3605}} g",   // 75 %
                "{{3875}} g",   // 90 %
                "{{3988}} g",   // 95 %
            ), // gestationWeek 40
            arrayOf(
                "{{2775}} g",   // 5 %
                "{{3010}} g",   // 10 %
                "{{3294}} g",   // 25 %
                "{{3567}} g",   // 50 %
                "{{3832}} g",   // 75 %
                "{{4131}} g",   // 90 %
                "{{4247}} g",   // 95 %
            ),
        )
    )

    /**
     * Rows run from week 14 (row 0) to week 40 (row 26), each with nine lengths in the order of
     * percentileExpanded, from 2.5 % to 97.5 %. It is indexed only by week, so the gender answer
     * has no effect on it. Neighbouring percentiles may share a value: the week 16 row lists 22 mm
     * at both 90 % and 95 %.
     */
    private val femurLengthTable = arrayOf(
        arrayOf(
            "10 mm",  // 2.5 %
            "10 mm",   // 5 %
            "11 mm",   // 10 %
            "12 mm",   // 25 %
            "13 mm",   // 50 %
            "14 mm",   // 75 %
            "15 mm",   // 90 %
            "16 mm",   // 95 %
            "17 mm"   // 97.5 %
        ),
        arrayOf(
            "12 mm",   // 2.5 %
            "13 mm",   // 5 %
            "14 mm",   // 10 %
            "15 mm",   // 25 %
            "16 mm",   // 50 %
            "17 mm",   // 75 %
            "18 mm",   // 90 %
            "19 mm",   // 95 %
            "20 mm"   // 97.5 %
        ),
        arrayOf(
            "15 mm",   // 2.5 %
            "16 mm",   // 5 %
            "17 mm",   // 10 %
            "18 mm",   // 25 %
            "19 mm",   // 50 %
            "20 mm",   // 75 %
            "22 mm",   // 90 %
            "22 mm",   // 95 %
            "23 mm"   // 97.5 %
        ),
        arrayOf(
            "19 mm",   // 2.5 %
            "19 mm",   // 5 %
            "20 mm",   // 10 %
            "21 mm",   // 25 %
            "22 mm",   // 50 %
            "24 mm",   // 75 %
            "25 mm",   // 90 %
            "26 mm",   // 95 %
            "26 mm"   // 97.5 %
        ),
        arrayOf(
            "22 mm",   // 2.5 %
            "22 mm",   // 5 %
            "23 mm",   // 10 %
            "24 mm",   // 25 %
            "26 mm",   // 50 %
            "27 mm",   // 75 %
            "28 mm",   // 90 %
            "29 mm",   // 95 %
            "30 mm"   // 97.5 %
        ),
        arrayOf(
            "25 mm",   // 2.5 %
            "26 mm",   // 5 %
            "26 mm",   // 10 %
            "28 mm",   // 25 %
            "29 mm",   // 50 %
            "30 mm",   // 75 %
            "31 mm",   // 90 %
            "32 mm",   // 95 %
            "33 mm"   // 97.5 %
        ),
        arrayOf(
            "28 mm",   // 2.5 %
            "29 mm",   // 5 %
            "30 mm",   // 10 %
            "31 mm",   // 25 %
            "32 mm",   // 50 %
            "33 mm",   // 75 %
            "35 mm",   // 90 %
            "35 mm",   // 95 %
            "36 mm"   // 97.5 %
        ),
        arrayOf(
            "31 mm",   // 2.5 %
            "32 mm",   // 5 %
            "33 mm",   // 10 %
            "34 mm",   // 25 %
            "35 mm",   // 50 %
            "36 mm",   // 75 %
            "38 mm",   // 90 %
            "38 mm",   // 95 %
            "39 mm"   // 97.5 %
        ),
        arrayOf(
            "34 mm",   // 2.5 %
            "35 mm",   // 5 %
            "35 mm",   // 10 %
            "37 mm",   // 25 %
            "38 mm",   // 50 %
            "39 mm",   // 75 %
            "40 mm",   // 90 %
            "41 mm",   // 95 %
            "42 mm"   // 97.5 %
        ),
        arrayOf(
            "36 mm",   // 2.5 %
            "37 mm",   // 5 %
            "38 mm",   // 10 %
            "39 mm",   // 25 %
            "41 mm",   // 50 %
            "42 mm",   // 75 %
            "43 mm",   // 90 %
            "44 mm",   // 95 %
            "45 mm"   // 97.5 %
        ),
        arrayOf(
            "39 mm",   // 2.5 %
            "40 mm",   // 5 %
            "41 mm",   // 10 %
            "42 mm",   // 25 %
            "43 mm",   // 50 %
            "45 mm",   // 75 %
            "46 mm",   // 90 %
            "47 mm",   // 95 %
            "47 mm"   // 97.5 %
        ),
        arrayOf(
            "41 mm",   // 2.5 %
            "42 mm",   // 5 %
            "43 mm",   // 10 %
            "44 mm",   // 25 %
            "46 mm",   // 50 %
            "47 mm",   // 75 %
            "48 mm",   // 90 %
            "49 mm",   // 95 %
            "50 mm"   // 97.5 %
        ),
        arrayOf(
            "43 mm",   // 2.5 %
            "44 mm",   // 5 %
            "45 mm",   // 10 %
            "46 mm",   // 25 %
            "48 mm",   // 50 %
            "49 mm",   // 75 %
            "51 mm",   // 90 %
            "51 mm",   // 95 %
            "52 mm"   // 97.5 %
        ),
        arrayOf(
            "46 mm",   // 2.5 %
            "46 mm",   // 5 %
            "47 mm",   // 10 %
            "49 mm",   // 25 %
            "50 mm",   // 50 %
            "52 mm",   // 75 %
            "53 mm",   // 90 %
            "54 mm",   // 95 %
            "55 mm"   // 97.5 %
        ),
        arrayOf(
            "48 mm",   // 2.5 %
            "48 mm",   // 5 %
            "49 mm",   // 10 %
            "51 mm",   // 25 %
            "52 mm",   // 50 %
            "54 mm",   // 75 %
            "55 mm",   // 90 %
            "56 mm",   // 95 %
            "57 mm"   // 97.5 %
        ),
        arrayOf(
            "50 mm",   // 2.5 %
            "50 mm",   // 5 %
            "51 mm",   // 10 %
            "53 mm",   // 25 %
            "54 mm",   // 50 %
            "56 mm",   // 75 %
            "57 mm",   // 90 %
            "58 mm",   // 95 %
            "59 mm"   // 97.5 %
        ),
        arrayOf(
            "51 mm",   // 2.5 %
            "52 mm",   // 5 %
            "53 mm",   // 10 %
            "55 mm",   // 25 %
            "56 mm",   // 50 %
            "58 mm",   // 75 %
            "60 mm",   // 90 %
            "60 mm",   // 95 %
            "61 mm"   // 97.5 %
        ),
        arrayOf(
            "53 mm",   // 2.5 %
            "54 mm",   // 5 %
            "55 mm",   // 10 %
            "57 mm",   // 25 %
            "59 mm",   // 50 %
            "60 mm",   // 75 %
            "62 mm",   // 90 %
            "63 mm",   // 95 %
            "64 mm"   // 97.5 %
        ),
        arrayOf(
            "55 mm",   // 2.5 %
            "56 mm",   // 5 %
            "57 mm",   // 10 %
            "59 mm",   // 25 %
            "61 mm",   // 50 %
            "62 mm",   // 75 %
            "64 mm",   // 90 %
            "65 mm",   // 95 %
            "66 mm"   // 97.5 %
        ),
        arrayOf(
            "57 mm",   // 2.5 %
            "58 mm",   // 5 %
            "60 mm",   // 10 %
            "61 mm",   // 25 %
            "63 mm",   // 50 %
            "65 mm",   // 75 %
            "66 mm",   // 90 %
            "67 mm",   // 95 %
            "68 mm"   // 97.5 %
        ),
        arrayOf(
            "59 mm",   // 2.5 %
            "60 mm",   // 5 %
            "61 mm",   // 10 %
            "63 mm",   // 25 %
            "65 mm",   // 50 %
            "67 mm",   // 75 %
            "68 mm",   // 90 %
            "69 mm",   // 95 %
            "70 mm"   // 97.5 %
        ),
        arrayOf(
            "61 mm",   // 2.5 %
            "62 mm",   // 5 %
            "63 mm",   // 10 %
            "65 mm",   // 25 %
            "67 mm",   // 50 %
            "69 mm",   // 75 %
            "70 mm",   // 90 %
            "71 mm",   // 95 %
            "73 mm"   // 97.5 %
        ),
        arrayOf(
            "63 mm",   // 2.5 %
            "64 mm",   // 5 %
            "65 mm",   // 10 %
            "67 mm",   // 25 %
            "69 mm",   // 50 %
            "70 mm",   // 75 %
            "72 mm",   // 90 %
            "73 mm",   // 95 %
            "75 mm"   // 97.5 %
        ),
        arrayOf(
            "65 mm",   // 2.5 %
            "66 mm",   // 5 %
            "67 mm",   // 10 %
            "68 mm",   // 25 %
            "70 mm",   // 50 %
            "72 mm",   // 75 %
            "74 mm",   // 90 %
            "75 mm",   // 95 %
            "76 mm"   // 97.5 %
        ),
        arrayOf(
            "66 mm",   // 2.5 %
            "67 mm",   // 5 %
            "68 mm",   // 10 %
            "70 mm",   // 25 %
            "72 mm",   // 50 %
            "74 mm",   // 75 %
            "75 mm",   // 90 %
            "77 mm",   // 95 %
            "78 mm"   // 97.5 %
        ),
        arrayOf(
            "67 mm",   // 2.5 %
            "68 mm",   // 5 %
            "69 mm",   // 10 %
            "70 mm",   // 25 %
            "73 mm",   // 50 %
            "75 mm",   // 75 %
            "76 mm",   // 90 %
            "78 mm",   // 95 %
            "79 mm"   // 97.5 %
        ),
        arrayOf(
            "68 mm",   // 2.5 %
            "68 mm",   // 5 %
            "69 mm",   // 10 %
            "70 mm",   // 25 %
            "73 mm",   // 50 %
            "75 mm",   // 75 %
            "77 mm",   // 90 %
            "78 mm",   // 95 %
            "79 mm"   // 97.5 %
        )
    )

    /**
     * Same shape as femurLengthTable: 27 rows for weeks 14 to 40 and nine circumference strings
     * per row, lined up with percentileExpanded, with no gender level. Week 14 reads row 0, which
     * runs from 86 mm at 2.5 % to 112 mm at 97.5 %; week 40 reads row 26.
     */
    private val headCircumferenceTable = arrayOf(
        arrayOf(
            "86 mm",   // 2.5 %
            "88 mm",   // 5 %
            "91 mm",   // 10 %
            "95 mm",   // 25 %
            "100 mm",   // 50 %
            "104 mm",   // 75 %
            "107 mm",   // 90 %
            "110 mm",   // 95 %
            "112 mm"   // 97.5 %
        ),
        arrayOf(
            "97 mm",   // 2.5 %
            "99 mm",   // 5 %
            "102 mm",   // 10 %
            "106 mm",   // 25 %
            "111 mm",   // 50 %
            "115 mm",   // 75 %
            "119 mm",   // 90 %
            "122 mm",   // 95 %
            "124 mm"   // 97.5 %
        ),
        arrayOf(
            "108 mm",   // 2.5 %
            "111 mm",   // 5 %
            "114 mm",   // 10 %
            "118 mm",   // 25 %
            "123 mm",   // 50 %
            "128 mm",   // 75 %
            "132 mm",   // 90 %
            "134 mm",   // 95 %
            "137 mm"   // 97.5 %
        ),
        arrayOf(
            "120 mm",   // 2.5 %
            "123 mm",   // 5 %
            "126 mm",   // 10 %
            "130 mm",   // 25 %
            "135 mm",   // 50 %
            "140 mm",   // 75 %
            "144 mm",   // 90 %
            "147 mm",   // 95 %
            "149 mm"   // 97.5 %
        ),
        arrayOf(
            "132 mm",   // 2.5 %
            "135 mm",   // 5 %
            "138 mm",   // 10 %
            "143 mm",   // 25 %
            "148 mm",   // 50 %
            "153 mm",   // 75 %
            "157 mm",   // 90 %
            "160 mm",   // 95 %
            "162 mm"   // 97.5 %
        ),
        arrayOf(
            "145 mm",   // 2.5 %
            "147 mm",   // 5 %
            "150 mm",   // 10 %
            "155 mm",   // 25 %
            "161 mm",   // 50 %
            "166 mm",   // 75 %
            "170 mm",   // 90 %
            "173 mm",   // 95 %
            "175 mm"   // 97.5 %
        ),
        arrayOf(
            "157 mm",   // 2.5 %
            "159 mm",   // 5 %
            "163 mm",   // 10 %
            "168 mm",   // 25 %
            "173 mm",   // 50 %
            "179 mm",   // 75 %
            "183 mm",   // 90 %
            "186 mm",   // 95 %
            "188 mm"   // 97.5 %
        ),
        arrayOf(
            "169 mm",   // 2.5 %
            "172 mm",   // 5 %
            "175 mm",   // 10 %
            "180 mm",   // 25 %
            "186 mm",   // 50 %
            "191 mm",   // 75 %
            "196 mm",   // 90 %
            "199 mm",   // 95 %
            "201 mm"   // 97.5 %
        ),
        arrayOf(
            "181 mm",   // 2.5 %
            "184 mm",   // 5 %
            "187 mm",   // 10 %
            "193 mm",   // 25 %
            "198 mm",   // 50 %
            "204 mm",   // 75 %
            "209 mm",   // 90 %
            "212 mm",   // 95 %
            "214 mm"   // 97.5 %
        ),
        arrayOf(
            "193 mm",   // 2.5 %
            "196 mm",   // 5 %
            "199 mm",   // 10 %
            "205 mm",   // 25 %
            "210 mm",   // 50 %
            "216 mm",   // 75 %
            "221 mm",   // 90 %
            "224 mm",   // 95 %
            "227 mm"   // 97.5 %
        ),
        arrayOf(
            "204 mm",   // 2.5 %
            "207 mm",   // 5 %
            "211 mm",   // 10 %
            "216 mm",   // 25 %
            "222 mm",   // 50 %
            "228 mm",   // 75 %
            "233 mm",   // 90 %
            "236 mm",   // 95 %
            "239 mm"   // 97.5 %
        ),
        arrayOf(
            "215 mm",   // 2.5 %
            "218 mm",   // 5 %
            "222 mm",   // 10 %
            "227 mm",   // 25 %
            "233 mm",   // 50 %
            "239 mm",   // 75 %
            "245 mm",   // 90 %
            "248 mm",   // 95 %
            "251 mm"   // 97.5 %
        ),
        arrayOf(
            "225 mm",   // 2.5 %
            "228 mm",   // 5 %
            "232 mm",   // 10 %
            "238 mm",   // 25 %
            "244 mm",   // 50 %
            "250 mm",   // 75 %
            "256 mm",   // 90 %
            "259 mm",   // 95 %
            "262 mm"   // 97.5 %
        ),
        arrayOf(
            "234 mm",   // 2.5 %
            "238 mm",   // 5 %
            "242 mm",   // 10 %
            "248 mm",   // 25 %
            "254 mm",   // 50 %
            "261 mm",   // 75 %
            "267 mm",   // 90 %
            "270 mm",   // 95 %
            "273 mm"   // 97.5 %
        ),
        arrayOf(
            "243 mm",   // 2.5 %
            "247 mm",   // 5 %
            "251 mm",   // 10 %
            "257 mm",   // 25 %
            "264 mm",   // 50 %
            "270 mm",   // 75 %
            "277 mm",   // 90 %
            "280 mm",   // 95 %
            "283 mm"   // 97.5 %
        ),
        arrayOf(
            "251 mm",   // 2.5 %
            "256 mm",   // 5 %
            "260 mm",   // 10 %
            "266 mm",   // 25 %
            "273 mm",   // 50 %
            "280 mm",   // 75 %
            "286 mm",   // 90 %
            "290 mm",   // 95 %
            "293 mm"   // 97.5 %
        ),
        arrayOf(
            "259 mm",   // 2.5 %
            "264 mm",   // 5 %
            "268 mm",   // 10 %
            "274 mm",   // 25 %
            "281 mm",   // 50 %
            "288 mm",   // 75 %
            "295 mm",   // 90 %
            "299 mm",   // 95 %
            "302 mm"   // 97.5 %
        ),
        arrayOf(
            "266 mm",   // 2.5 %
            "271 mm",   // 5 %
            "275 mm",   // 10 %
            "282 mm",   // 25 %
            "289 mm",   // 50 %
            "296 mm",   // 75 %
            "303 mm",   // 90 %
            "307 mm",   // 95 %
            "311 mm"   // 97.5 %
        ),
        arrayOf(
            "273 mm",   // 2.5 %
            "278 mm",   // 5 %
            "282 mm",   // 10 %
            "289 mm",   // 25 %
            "296 mm",   // 50 %
            "304 mm",   // 75 %
            "311 mm",   // 90 %
            "315 mm",   // 95 %
            "318 mm"   // 97.5 %
        ),
        arrayOf(
            "279 mm",   // 2.5 %
            "284 mm",   // 5 %
            "289 mm",   // 10 %
            "295 mm",   // 25 %
            "303 mm",   // 50 %
            "311 mm",   // 75 %
            "318 mm",   // 90 %
            "322 mm",   // 95 %
            "326 mm"   // 97.5 %
        ),
        arrayOf(
            "285 mm",   // 2.5 %
            "290 mm",   // 5 %
            "295 mm",   // 10 %
            "302 mm",   // 25 %
            "309 mm",   // 50 %
            "317 mm",   // 75 %
            "324 mm",   // 90 %
            "328 mm",   // 95 %
            "332 mm"   // 97.5 %
        ),
        arrayOf(
            "291 mm",   // 2.5 %
            "296 mm",   // 5 %
            "300 mm",   // 10 %
            "307 mm",   // 25 %
            "315 mm",   // 50 %
            "323 mm",   // 75 %
            "330 mm",   // 90 %
            "335 mm",   // 95 %
            "338 mm"   // 97.5 %
        ),
        arrayOf(
            "296 mm",   // 2.5 %
            "301 mm",   // 5 %
            "306 mm",   // 10 %
            "313 mm",   // 25 %
            "321 mm",   // 50 %
            "329 mm",   // 75 %
            "336 mm",   // 90 %
            "340 mm",   // 95 %
            "344 mm"   // 97.5 %
        ),
        arrayOf(
            "302 mm",   // 2.5 %
            "306 mm",   // 5 %
            "311 mm",   // 10 %
            "318 mm",   // 25 %
            "326 mm",   // 50 %
            "334 mm",   // 75 %
            "341 mm",   // 90 %
            "345 mm",   // 95 %
            "349 mm"   // 97.5 %
        ),
        arrayOf(
            "307 mm",   // 2.5 %
            "311 mm",   // 5 %
            "315 mm",   // 10 %
            "324 mm",   // 25 %
            "332 mm",   // 50 %
            "339 mm",   // 75 %
            "347 mm",   // 90 %
            "350 mm",   // 95 %
            "354 mm"   // 97.5 %
        ),
        arrayOf(
            "313 mm",   // 2.5 %
            "316 mm",   // 5 %
            "320 mm",   // 10 %
            "329 mm",   // 25 %
            "337 mm",   // 50 %
            "344 mm",   // 75 %
            "352 mm",   // 90 %
            "355 mm",   // 95 %
            "359 mm"   // 97.5 %
        ),
        arrayOf(
            "319 mm",   // 2.5 %
            "321 mm",   // 5 %
            "325 mm",   // 10 %
            "334 mm",   // 25 %
            "342 mm",   // 50 %
            "350 mm",   // 75 %
            "357 mm",   // 90 %
            "360 mm",   // 95 %
            "363 mm"   // 97.5 %
        )
    )
    /**
     * Seven labels that pair with the seven values of each weightTable row. mergeArrays loops over
     * this array, so every weight row must have at least seven entries. These labels are plain
     * text, without the double-brace wrapping used in percentileExpanded and in the weight values;
     * mergeArrays copies both forms unchanged.
     */
    private val percentile = arrayOf("5 %", "10 %", "25 %", "50 %", "75 %", "90 %", "95 %")

    /**
     * Nine labels for the femur length and head circumference rows, which have two more outer
     * percentiles (2.5 % and 97.5 %) than percentile has. Because it is the first argument to
     * mergeArrays, its length of nine sets how many value cells per row are read.
     */
    private val percentileExpanded = arrayOf(
        "{{2.5}} %",
        "{{5}} %",
        "{{10}} %",
        "{{25}} %",
        "{{50}} %",
        "{{75}} %",
        "{{90}} %",
        "{{95}} %",
        "{{97.5}} %"
    )

    // INPUT
    private val gestationWeeks: NumberQuestion = getNumber(GESTATION_WEEKS)
    /**
     * Its answerId chooses which of the three reference tables is filled and shown. It is compared
     * with the MEASUREMENT_* constants by plain string equality, so the answer ids in the section
     * data must match those strings exactly. Like every input and result field here, it is looked
     * up once while the object is constructed, after the AbstractToolModel constructor has run.
     */
    private val measurement: SegmentedQuestion = getSegmented(MEASUREMENT)
    /**
     * Its numeric value becomes the first index into weightTable, so only 0 and 1 pick a block. It
     * is read only for the weight measurement, and calculate() hides this question while femur
     * length or head circumference is selected.
     */
    private val gender: SegmentedQuestion = getSegmented(GENDER)

    // RESULT
    private val weightResultTable: TableItemModel = getTable(WEIGHT_RESULT_TABLE)
    /**
     * Receives the femur length list of 18 strings: nine labels interleaved with nine lengths.
     */
    private val femurLengthResultTable: TableItemModel = getTable(FEMUR_LENGTH_RESULT_TABLE)
    /**
     * Receives the head circumference list, also 18 strings, built the same way as the femur list.
     */
    private val headCircumferenceResultTable: TableItemModel = getTable(HEAD_CIRCUMFERENCE_RESULT_TABLE)
    /**
     * Shown only while no gestational week is entered. Whenever a week value is present,
     * calculate() hides it, whether or not that week is in range.
     */
    private val resultTable: ResultItemModel = getResult(RESULT_TABLE)
    /**
     * Made visible when the week is below 14, the week of the first table row; in that case no
     * table is filled.
     */
    private val lowAgeWarning = getResult(LOW_AGE_WARNING)
    /**
     * Made visible when the week is above 40, the week of the last table row; in that case no
     * table is filled.
     */
    private val highAgeWarning = getResult(HIGH_AGE_WARNING)

    // interleaves label and value: label0, value0, label1, value1, ...
    private fun mergeArrays(array1: Array<String>, array2: Array<String>): List<String> {
        // A new list is built on every call, so nothing carries over from an earlier calculation.
        // Its size is twice array1's length: 14 entries for weight, 18 for femur length and head
        // circumference.
        val resultList = mutableListOf<String>()
        // Iterates only over array1's indices, so any extra entries in array2 are skipped. If
        // array2 is shorter than array1, reading array2[i] throws ArrayIndexOutOfBoundsException.
        // An empty array1 gives an empty list.
        for (i in array1.indices) {
            // The label is taken as it is; nothing is parsed or formatted here, so any unit or
            // brace markup in the strings passes through unchanged.
            val num1 = array1[i]
            // The value at the same position as the label, so label i always pairs with value i.
            val num2 = array2[i]
            // Each label is added before its value. For week 14 and gender block 0 the list starts
            // "5 %", "{{75}} g", "10 %", "{{79}} g".
            resultList.add(num1)
            resultList.add(num2)
        }
        return resultList
    }

    /**
     * Rebuilds the result visibility and table contents from the current answers each time it is
     * called. The outcome depends on gestationWeeks, measurement and gender rather than on what an
     * earlier call left behind. The one exception is the gender question's visibility, which this
     * method changes only inside the weight, femur and head branches.
     */
    override fun calculate() {
        // Runs the base model's visibility update first. The isHidden assignments that follow come
        // after it, so for the items this method touches, the values set here are what this call
        // leaves in place.
        updateQuestionVisibility()
        // A null week leads to the else branch, which shows resultTable. Any non-null value, even
        // one out of range, keeps resultTable hidden.
        if (gestationWeeks.value != null) {
            // All six result items are hidden first, so each outcome below only has to switch on
            // the one item it needs. As a result, an out-of-range week or an unmatched measurement
            // id leaves every result item hidden.
            resultTable.isHidden = true
            lowAgeWarning.isHidden = true
            highAgeWarning.isHidden = true
            weightResultTable.isHidden = true
            femurLengthResultTable.isHidden = true
            headCircumferenceResultTable.isHidden = true
            // Any value under 14, including zero and negatives, stops here with only the low-age
            // warning visible, and no table index is computed. This test is what keeps the week
            // index below from going negative.
            if (gestationWeeks.value!! < 14) {
                lowAgeWarning.isHidden = false
            } else if (gestationWeeks.value!! > 40) {
                // Values above 40 show only the high-age warning. Exactly 40 is not caught here
                // and falls through to the last table row, index 26.
                highAgeWarning.isHidden = false
            } else {
                // table rows start at gestation week 14
                val week = gestationWeeks.value!!.toInt() - 14
                // The week index is the week minus 14, taken after toInt(), which drops any
                // fraction. Week 14 gives 0 and week 40 gives 26, the last of 27 rows; a value
                // with a fraction, such as 20.7, would read the week 20 row at index 6. If
                // answerId matches none of the three constants, including when it is null, no
                // branch runs and all result items stay hidden.
                when (measurement.answerId) {
                    MEASUREMENT_WEIGHT -> {
                        // The gender value must be present and convert to 0 or 1. The !! operator
                        // throws on null, and any other number falls outside weightTable's two
                        // blocks and throws when it is used as an index.
                        val genderSelection = gender.value!!.toInt()
                        // Example: week 14 with gender value 0 reads weightTable[0][0] and yields
                        // 14 strings, "5 %", "{{75}} g", "10 %", "{{79}} g" and so on, ending with
                        // "95 %", "{{109}} g". The seven percentile labels match the seven values
                        // in each weight row.
                        val mergedList = mergeArrays(percentile, weightTable[genderSelection][week])
                        // The whole interleaved list is passed to the table in one call, after it
                        // has been fully built.
                        weightResultTable.set(mergedList)
                        // Only the weight table becomes visible. The other two tables are set
                        // hidden again even though they were already hidden above, so this branch
                        // sets the full set of visible tables without relying on the earlier
                        // lines.
                        weightResultTable.isHidden = false
                        femurLengthResultTable.isHidden = true
                        headCircumferenceResultTable.isHidden = true
                        // Weight is the only measurement whose rows differ by gender, so this is
                        // the only place the gender question is made visible.
                        gender.isHidden = false
                    }
                    MEASUREMENT_FEMUR_LENGTH -> {
                        // Femur rows have nine values, so they are paired with the nine
                        // percentileExpanded labels. Week 20 reads femurLengthTable[6] and gives
                        // "{{2.5}} %", "28 mm", "{{5}} %", "29 mm" and so on, up to "{{97.5}} %",
                        // "36 mm". The gender answer is not read in this branch, so it may be
                        // unset.
                        val mergedList = mergeArrays(percentileExpanded, femurLengthTable[week])
                        femurLengthResultTable.set(mergedList)
                        // The femur table is the only table shown for this measurement; the next
                        // two lines hide the weight and head tables again.
                        femurLengthResultTable.isHidden = false
                        weightResultTable.isHidden = true
                        headCircumferenceResultTable.isHidden = true
                        // Hidden because femur lengths do not depend on gender, and this branch
                        // does not read the gender answer.
                        gender.isHidden = true
                    }
                    MEASUREMENT_HEADCIRCUMFERENCE -> {
                        // Same pairing as the femur branch. Week 40 reads
                        // headCircumferenceTable[26], which runs from 319 mm at 2.5 % to 363 mm at
                        // 97.5 %.
                        val mergedList = mergeArrays(percentileExpanded, headCircumferenceTable[week])
                        headCircumferenceResultTable.set(mergedList)
                        // The head circumference table is the only table shown for this
                        // measurement; the next two lines hide the femur and weight tables again.
                        headCircumferenceResultTable.isHidden = false
                        femurLengthResultTable.isHidden = true
                        weightResultTable.isHidden = true
                        // Hidden for the same reason as in the femur branch: head circumference
                        // rows have no gender dimension.
                        gender.isHidden = true
                    }
                }
            }
        } else {
            // With no week entered, resultTable is the only result item shown, and all tables and
            // warnings are hidden. The gender question's visibility is not changed here, so it
            // keeps whatever state it had before this call.
            resultTable.isHidden = false
            lowAgeWarning.isHidden = true
            highAgeWarning.isHidden = true
            weightResultTable.isHidden = true
            femurLengthResultTable.isHidden = true
            headCircumferenceResultTable.isHidden = true
        }
    }

    /**
     * Keys passed to getNumber, getSegmented, getTable and getResult when the fields above are
     * built, plus the answer ids compared with measurement.answerId. Renaming any of them needs
     * the same change to the matching ids in the Sections passed to the constructor.
     */
    companion object {
        const val GESTATION_WEEKS = "gestationWeeks"
        const val MEASUREMENT = "measurement"
        /**
         * Compared with measurement.answerId in calculate(). Selecting this answer is the only
         * case that fills the weight table and shows the gender question.
         */
        const val MEASUREMENT_WEIGHT = "weight"
        /**
         * Answer id that selects headCircumferenceTable, read by week only.
         */
        const val MEASUREMENT_HEADCIRCUMFERENCE = "headCircumference"
        /**
         * Answer id that selects femurLengthTable, read by week only.
         */
        const val MEASUREMENT_FEMUR_LENGTH = "femurLength"
        /**
         * Key of the segmented question whose value picks the gender block of weightTable.
         */
        const val GENDER = "gender"

        /**
         * Key for the table filled with 14 strings for the weight measurement.
         */
        const val WEIGHT_RESULT_TABLE = "weightResultTable"
        const val FEMUR_LENGTH_RESULT_TABLE = "femurLengthResultTable"
        const val HEAD_CIRCUMFERENCE_RESULT_TABLE = "headCircumferenceResultTable"
        /**
         * Key for the ResultItemModel that calculate() shows only while the week is null.
         */
        const val RESULT_TABLE = "resultTable"
        /**
         * Key for the result item shown when the week is under 14.
         */
        const val LOW_AGE_WARNING = "lowAgeWarning"
        /**
         * Key for the result item shown when the week is over 40.
         */
        const val HIGH_AGE_WARNING = "highAgeWarning"
    }
}
