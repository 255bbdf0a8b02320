/*
 * Does the same id-to-enum mapping for disease activity tools: fromId searches values() linearly,
 * contains tests fromId for null, and getAllTools returns all constants without using its Context.
 */
package si.rentatro.rheumahelper.data.enums

import android.content.Context

import com.tools.library.network.entity.ToolID

enum class DiseaseActivityTools(val toolID: String) {

    ASDAS(ToolID.ASDAS.id),
    BASDAI(ToolID.BASDAI.id),
    BVAS(ToolID.BVAS.id),
    DAPSA(ToolID.DAPSA.id),
    DAPSA28(ToolID.DAPSA28.id),
    DAS28(ToolID.DAS28.id),
    ESSDAI(ToolID.ESSDAI.id),
    ESSPRI(ToolID.ESSPRI.id),
    FiveFactorScore(ToolID.FiveFactorScore.id),
    PASI(ToolID.PASI.id),
    CDAISDAI(ToolID.CDAISDAI.id),
    SLEDAI(ToolID.SLEDAI.id),
    VDI(ToolID.VDI.id);

    companion object {

        fun getAllTools(context: Context): Array<DiseaseActivityTools> = DiseaseActivityTools.values()

        fun contains(toolID: String): Boolean = fromId(toolID) != null

        /**
         * Equal ids resolve to the earliest declared constant, because find stops at the first
         * match.
         */
        fun fromId(toolID: String) = DiseaseActivityTools.values().find { it.toolID == toolID }

    }
}
