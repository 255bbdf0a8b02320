/*
 * Ties each classification-criteria tool to the string id from the library's ToolID, so a tool id
 * received as text can be matched back to an enum constant. Lookup is a linear search: fromId
 * scans values() for an equal id, and contains just checks whether fromId found one. getAllTools
 * ignores its Context and returns every constant in declaration order.
 */
package si.rentatro.rheumahelper.data.enums

import android.content.Context

import com.tools.library.network.entity.ToolID

enum class ClassificationTools(val toolID: String) {

    StillCush(ToolID.StillCush.id),
    StillYamaguchi(ToolID.StillYamaguchi.id),
    StillFautrel(ToolID.StillFautrel.id),
    AntiphospholipidSyndrome(ToolID.AntiphospholipidSyndrome.id),
    ArthralgiaEULAR(ToolID.ArthralgiaEULAR.id),
    AxialSpA(ToolID.AxialSpA.id),
    BehcetCriteria(ToolID.BehcetCriteria.id),
    Fibromyalgia(ToolID.Fibromyalgia.id),
    Gout2015(ToolID.Gout2015.id),
    Gout2014(ToolID.Gout2014.id),
    IIMs(ToolID.IIMs.id),
    IBP(ToolID.IBP.id),
    IgG4RD(ToolID.IgG4RD.id),
    PeripheralSpA(ToolID.PeripheralSpA.id),
    PolymyalgiaRheumatica(ToolID.PolymyalgiaRheumatica.id),
    Sjogren2016(ToolID.Sjogren2016.id),
    PsoriaticArthritis(ToolID.PsoriaticArthritis.id),
    RheumatoidArthritis(ToolID.RheumatoidArthritis.id),
    RecurrentFevers(ToolID.RecurrentFevers.id),
    RecurrentFevers_TRAPS(ToolID.RecurrentFevers_TRAPS.id),
    RecurrentFevers_PFAPA(ToolID.RecurrentFevers_PFAPA.id),
    RecurrentFevers_MKD(ToolID.RecurrentFevers_MKD.id),
    RecurrentFevers_FMF(ToolID.RecurrentFevers_FMF.id),
    RecurrentFevers_CAPS(ToolID.RecurrentFevers_CAPS.id),
    SLE(ToolID.SLE.id),
    SLE2019(ToolID.SLE2019.id),
    SLICC(ToolID.SLICC.id),
    SSc(ToolID.SSc.id),
    IMCDDiagnosis(ToolID.IMCDDiagnosis.id),
    SSSQ(ToolID.SSSQ.id),
    MCTDCriteria(ToolID.MCTDCriteria.id),
    LeedsEnthesitisIndex(ToolID.LeedsEnthesitisIndex.id),
    PANCriteria1990(ToolID.PANCriteria1990.id);

    companion object {

        fun getAllTools(context: Context): Array<ClassificationTools> = ClassificationTools.values()

        fun contains(toolID: String): Boolean = fromId(toolID) != null

        /**
         * Returns the first constant whose toolID equals the argument, or null when none does; for
         * example fromId(ToolID.SLE.id) gives SLE, while an unknown id gives null and so contains
         * returns false.
         */
        fun fromId(toolID: String) = ClassificationTools.values().find { it.toolID == toolID }

    }
}
