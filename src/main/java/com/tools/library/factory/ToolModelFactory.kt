/*
 * Turns a tool id into a ready model object. getModel loads the tool's sections through
 * ToolJsonParser, adds the ad model's section when one is supplied, and hands the filled Sections
 * to createModel, which picks the model class. createModel converts the raw id string to a ToolID
 * value once and matches it in a single when expression. Some values get a class of their own,
 * several small groups share one class, and one long list shares the class built at its end. Every
 * branch passes the original id string and the same Sections instance to the constructor. Any
 * ToolID value not named in a branch falls to DefaultToolModel, so createModel never returns null;
 * only getModel can, when parsing yields nothing.
 */
package com.tools.library.factory

import android.content.Context
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.tool.*
import com.tools.library.network.entity.ToolID
import com.tools.library.utils.ToolJsonParser
import com.tools.library.viewModel.IToolAdModel

/**
 * Builds a tool's model: its sections from the JSON spec in the "tool_json_specs_preferences"
 * store (with the sponsored section of the ad model, when there is one), and the model class that
 * ToolViewModelFactory casts it to for the tool id. Ids that go to DefaultToolViewModel get the
 * model named for that tool where one exists, else DefaultToolModel.
 */
object ToolModelFactory {

    /** Null when the tool's spec is missing or broken (the parser has reported it). */
    @JvmStatic
    fun getModel(toolId: String, context: Context?, adModel: IToolAdModel?): AbstractToolModel? {
        // The context is dereferenced with !!, so callers must pass a non-null Context even though
        // the parameter type allows null; a null context throws NullPointerException here, before
        // any parsing starts. When the parser returns null the function returns null at once. In
        // that case the ad model is never asked for views and no model class is chosen, so callers
        // must treat null as no tool to show.
        val sections = ToolJsonParser.instantiateQuestionSection(context!!, toolId) ?: return null
        // Both safe calls guard this step. With no ad model, or with an ad model whose getAdViews
        // returns null for this tool, the sections stay exactly as parsed. Otherwise the returned
        // section is stored in the parsed Sections under its own id. This must happen before
        // createModel, because each model receives its sections only through its constructor. For
        // example, a tool with a valid spec and a null adModel goes straight to createModel with
        // only its parsed sections.
        adModel?.getAdViews(context, toolId)?.let { sections.put(it.id, it) }
        // The same Sections instance that was just filled is handed on, so the model sees the
        // parsed questions and any sponsored section together. The model class depends only on
        // toolId, never on what the sections contain.
        return createModel(toolId, sections)
    }

    @JvmStatic
    fun createModel(toolId: String, sections: Sections): AbstractToolModel = when (ToolID.fromId(toolId)) {
            // Branches are tried in order and the first match wins, so a ToolID value listed in
            // two branches would only ever reach the earlier one; each value should appear in
            // exactly one branch. As here, the enum name and the class name need not match, so a
            // tool's model must be looked up in this when rather than derived from its id.
            ToolID.Fibromyalgia -> Fibromyalgia2016Model(toolId, sections)
            // Test ids follow the same rule as every other id; nothing in this function treats
            // them differently or skips them.
            ToolID.ToolFrameworkTest -> ToolFrameworkTestModel(toolId, sections)
            // Two ToolID values share one class here. Because the raw toolId string is passed
            // through unchanged, that class receives a different id for each of the two tools and
            // can tell them apart only by that string, not by the enum value.
            ToolID.ToolFrameworkNumberTest, ToolID.ToolFrameworkNumberUnitTest -> ToolFrameworkNumberModel(toolId, sections)
            // All ten EYEBALL_PASI_CASE values, 1 through 10, map to EyeballPasiModel2, while
            // ToolID.PASI further down gets PASIModel. An id that fromId resolves to
            // EYEBALL_PASI_CASE_3 therefore yields EyeballPasiModel2, and one resolving to PASI
            // yields PASIModel. An eleventh case value must be added to this branch, or it falls
            // to DefaultToolModel.
            ToolID.EYEBALL_PASI_CASE_1, ToolID.EYEBALL_PASI_CASE_2, ToolID.EYEBALL_PASI_CASE_3,
            ToolID.EYEBALL_PASI_CASE_4, ToolID.EYEBALL_PASI_CASE_5, ToolID.EYEBALL_PASI_CASE_6,
            ToolID.EYEBALL_PASI_CASE_7, ToolID.EYEBALL_PASI_CASE_8, ToolID.EYEBALL_PASI_CASE_9,
            ToolID.EYEBALL_PASI_CASE_10 -> EyeballPasiModel2(toolId, sections)
            // The class name is shortened from the enum name, so searching for the enum value is
            // the reliable way to find which model this tool gets.
            ToolID.Sjogren2016 -> Sj2016Model(toolId, sections)
            // This is the longest branch: every ToolID listed up to the arrow at its end shares
            // the single model class built there. A new tool that needs that shared model is not
            // picked up automatically. Its ToolID must be added to this list, or it falls to the
            // else branch and gets DefaultToolModel. Similar names are no guide to which branch an
            // id is in. For example, PulmonaryHypertension is in this list, while
            // PulmonaryHypertension_OtherSigns has its own class further down.
            ToolID.TestVisibleOn, ToolID.TestBiglyVisibleOn, ToolID.ToolJsResetTest, ToolID.ToolJSTest,
            ToolID.TestChainVisibility, ToolID.TestNumberQuestionUnitSwitching, ToolID.PulmonaryHypertension,
            ToolID.MsPrescriptionRestrictionsSK, ToolID.CanadianGuidelinesMS,
            ToolID.DVTDiagnosticAlgorithmSI, ToolID.PCSK9InhibitorAlgorithm_Atherosclerosis,
            ToolID.PCSK9InhibitorAlgorithm_FH, ToolID.PCSK9InhibitorAlgorithm_StatinIntolerance,
            ToolID.LocallyAdvancedNSCLC, ToolID.LCAssesmentForSurgery, ToolID.LRNSCLCalgorithm,
            ToolID.LonsurfDosing, ToolID.ESIF_LeftPalm, ToolID.ESIF_LeftSole, ToolID.ESIF_RightPalm,
            ToolID.ESIF_RightSole, ToolID.HbA1cCalc, ToolID.HumiraHSCZ, ToolID.HumiraHSCZ_TE,
            ToolID.HumiraHSCZ_PR, ToolID.LDLCLoweringAlgorithm, ToolID.LDLCLoweringAlgorithmSK,
            ToolID.AmoxClavDosing_Respiratory, ToolID.AmoxClavDosing_Urinary, ToolID.AmoxClavDosing_Other,
            ToolID.AmoxClavDosing, ToolID.AzithromycinDosing, ToolID.AzithromycinDosing_Standard,
            ToolID.AzithromycinDosing_ErythemaMigrans, ToolID.AzithromycinDosing_NGU,
            ToolID.SulfTrimDosingSI_Urinary, ToolID.SulfTrimDosingSI_Standard, ToolID.SulfTrimDosingSI_PJP,
            ToolID.CiprofloxacinDosing, ToolID.CiprofloxacinDosing_CF, ToolID.CiprofloxacinDosing_Other,
            ToolID.CiprofloxacinDosing_PostExposure, ToolID.CiprofloxacinDosing_UrinaryTract,
            ToolID.CiprofloxacinDosing_BP, ToolID.CiprofloxacinDosing_BoneJoint,
            ToolID.CiprofloxacinDosing_CP, ToolID.CiprofloxacinDosing_LowerR,
            ToolID.CiprofloxacinDosing_MalignantOtitis, ToolID.CiprofloxacinDosing_Neutropenia,
            ToolID.CiprofloxacinDosing_Orchiepidemitis, ToolID.CiprofloxacinDosing_Intraabdominal,
            ToolID.CiprofloxacinDosing_ComplicatedCystitis, ToolID.CiprofloxacinDosing_DiarrheaOther,
            ToolID.CiprofloxacinDosing_DiarrheaShigella, ToolID.CiprofloxacinDosing_DiarrheaVibrio,
            ToolID.CiprofloxacinDosing_GonococcalUreth, ToolID.CiprofloxacinDosing_InhAnthrax,
            ToolID.CiprofloxacinDosing_UncomplicatedCystitis, ToolID.EyleaDosing_DateCalc,
            ToolID.EyleaDosing_DME, ToolID.EyleaDosing_wAMD, ToolID.CalculatedLDL_C,
            ToolID.iwCLLTreatmentResponse, ToolID.QTc, ToolID.BreastCancerTNM, ToolID.BreastCancerTNM_Rules,
            ToolID.Opdivo_Dosing_RenalCabozantinib, ToolID.Opdivo_Dosing_CombinationLungCancer,
            ToolID.Opdivo_Dosing_AdjuvantTreatment, ToolID.Opdivo_Dosing_ColorectalCancer,
            ToolID.Opdivo_Dosing_PleuralMesothelioma, ToolID.ImfinziDosing, ToolID.AEImmunoOnco_AcquiredTTP,
            ToolID.AEImmunoOnco_Anemia, ToolID.AEImmunoOnco_AplasticAnemia, ToolID.AEImmunoOnco_Arthralgia,
            ToolID.AEImmunoOnco_AsepticMeningitis, ToolID.AEImmunoOnco_AutonomicNeuropathy,
            ToolID.AEImmunoOnco_Blepharitis, ToolID.AEImmunoOnco_ColitisDiarrhea,
            ToolID.AEImmunoOnco_Encephalitis, ToolID.AEImmunoOnco_Episcleritis,
            ToolID.AEImmunoOnco_GuillainBarre, ToolID.AEImmunoOnco_HemolyticUremicSyndrome,
            ToolID.AEImmunoOnco_Hemophilia, ToolID.AEImmunoOnco_Hepatitis, ToolID.AEImmunoOnco_Hypophysitis,
            ToolID.AEImmunoOnco_Lymphopenia, ToolID.AEImmunoOnco_MyastheniaGravis,
            ToolID.AEImmunoOnco_Myelitis, ToolID.AEImmunoOnco_Myocarditis, ToolID.AEImmunoOnco_Myositis,
            ToolID.AEImmunoOnco_Nephritis, ToolID.AEImmunoOnco_PeripheralNeuropathy,
            ToolID.AEImmunoOnco_Pneumonitis, ToolID.AEImmunoOnco_Polymyalgia, ToolID.AEImmunoOnco_SkinRash,
            ToolID.AEImmunoOnco_Thrombocytopenia, ToolID.AEImmunoOnco_Thyroid, ToolID.AEImmunoOnco_Uveitis,
            ToolID.AEImmunoOnco_VenousThromboembolism, ToolID.BMI, ToolID.GfrCdkMdrd, ToolID.WELLS,
            ToolID.HAS_BLED, ToolID.GCS, ToolID.CreatinineClearance, ToolID.CHA2DS2, ToolID.BSA,
            ToolID.SulfTrimDosingBG_GI, ToolID.SulfTrimDosingBG_Urinary, ToolID.SulfTrimDosingBG_Standard,
            ToolID.SulfTrimDosingBG_PJP, ToolID.SulfTrimDosingCZ_Urinary, ToolID.SulfTrimDosingCZ_Standard,
            ToolID.SulfTrimDosingCZ_PJP, ToolID.SulfTrimDosingHR_Urinary, ToolID.SulfTrimDosingHR_Standard,
            ToolID.SulfTrimDosingHR_PJP, ToolID.SulfTrimDosingIT_Urinary, ToolID.SulfTrimDosingIT_Standard,
            ToolID.SulfTrimDosingIT_PJP, ToolID.SulfTrimDosingRO_Urinary, ToolID.SulfTrimDosingRO_Standard,
            ToolID.SulfTrimDosingRO_PJP, ToolID.SulfTrimDosingRS_Urinary, ToolID.SulfTrimDosingRS_Standard,
            ToolID.SulfTrimDosingRS_PJP, ToolID.SulfTrimDosingSK_Urinary, ToolID.SulfTrimDosingSK_Standard,
            ToolID.SulfTrimDosingSK_PJP, ToolID.SulfTrimDosing_Nocardiosis, ToolID.RaiStagingCLL,
            ToolID.ImmunoTherapyOverview, ToolID.ImmunoTherapyOverview_Atezolizumab,
            ToolID.ImmunoTherapyOverview_Avelumab, ToolID.ImmunoTherapyOverview_Cemiplimab,
            ToolID.ImmunoTherapyOverview_Durvalumab, ToolID.ImmunoTherapyOverview_Ipilimumab,
            ToolID.ImmunoTherapyOverview_Nivolumab, ToolID.ImmunoTherapyOverview_Pembrolizumab,
            ToolID.ImmunoTherayOverview_BCC, ToolID.ImmunoTherayOverview_BC, ToolID.ImmunoTherayOverview_CHL,
            ToolID.ImmunoTherayOverview_CRC, ToolID.ImmunoTherayOverview_CSCC,
            ToolID.ImmunoTherayOverview_HNSCC, ToolID.ImmunoTherayOverview_HC,
            ToolID.ImmunoTherayOverview_MM, ToolID.ImmunoTherayOverview_MPM,
            ToolID.ImmunoTherayOverview_dMMR, ToolID.ImmunoTherayOverview_MCC,
            ToolID.ImmunoTherayOverview_NSCLC, ToolID.ImmunoTherayOverview_OEC,
            ToolID.ImmunoTherayOverview_RCC, ToolID.ImmunoTherayOverview_SCLC,
            ToolID.ImmunoTherayOverview_UC, ToolID.MavencladDosing, ToolID.CLL_IPI, ToolID.BinetStagingCLL,
            ToolID.DifficultAsthma, ToolID.FractureRiskScale, ToolID.FractureRiskScale_CPS, ToolID.CaHFRiS,
            ToolID.IMCDDiagnosis, ToolID.NAFLD, ToolID.MADRS, ToolID.MSProDiscuss,
            ToolID.MSProDiscuss_Symptoms, ToolID.MSProDiscuss_SymptomsRelapse, ToolID.DiabetesTxGuidelines,
            ToolID.DiabetesTxGuidelines_ADProfiles, ToolID.DiabetesTxGuidelines_ASCVD,
            ToolID.DiabetesTxGuidelines_Cost, ToolID.DiabetesTxGuidelines_DPP4i,
            ToolID.DiabetesTxGuidelines_GLP1, ToolID.DiabetesTxGuidelines_HFCKD,
            ToolID.DiabetesTxGuidelines_Hypoglycemia, ToolID.DiabetesTxGuidelines_Insulin,
            ToolID.DiabetesTxGuidelines_Metformin, ToolID.DiabetesTxGuidelines_SGLT2i,
            ToolID.DiabetesTxGuidelines_SU, ToolID.DiabetesTxGuidelines_TrialsDPP,
            ToolID.DiabetesTxGuidelines_TrialsGLP, ToolID.DiabetesTxGuidelines_TrialsINS,
            ToolID.DiabetesTxGuidelines_TrialsSGLT, ToolID.DiabetesTxGuidelines_Weight, ToolID.IDDSI,
            ToolID.IDDSI_Grade0, ToolID.IDDSI_Grade1, ToolID.IDDSI_Grade2, ToolID.IDDSI_Grade3,
            ToolID.IDDSI_Grade4, ToolID.IDDSI_Grade5, ToolID.IDDSI_Grade6, ToolID.IDDSI_Grade7,
            ToolID.PSADoublingTime, ToolID.CDAICrohn, ToolID.BCImageDiagnostics,
            ToolID.BCImageDiagnostics_Palpable, ToolID.BCImageDiagnostics_Nonpalpable,
            ToolID.BCImageDiagnostics_Microcalcifications, ToolID.BCSystemic, ToolID.BCSystemic_EarlyHER2P,
            ToolID.BCSystemic_EarlyHRPHER2N, ToolID.BCSystemic_HER2P, ToolID.BCSystemic_HRPHER2N,
            ToolID.BCSystemic_TNRB, ToolID.BCSystemic_TripleNegative, ToolID.NewClexaneDosing_TreatmentVTE,
            ToolID.MelanomaGuidelinesRS, ToolID.MelanomaGuidelinesRS_BRAF,
            ToolID.MelanomaGuidelinesRS_BRAFMonitoring, ToolID.MelanomaGuidelinesRS_DrugIntroduction,
            ToolID.MelanomaGuidelinesRS_ImmunoMonitoring, ToolID.MelanomaGuidelinesRS_Immunotherapy,
            ToolID.MelanomaGuidelinesRS_Inhibitors, ToolID.MelanomaGuidelinesRS_Initial,
            ToolID.MelanomaGuidelinesRS_Monitoring, ToolID.MelanomaGuidelinesRS_TNM,
            ToolID.MelanomaGuidelinesRS_Treatment, ToolID.SCOREHighRisk, ToolID.SCOREVeryHighRisk,
            ToolID.SCOREModerateRisk, ToolID.GrowthStandards, ToolID.AffectedBSA,
            ToolID.AffectedBSA_ReferenceValues, ToolID.FH, ToolID.Opdivo_AdverseEvents,
            ToolID.Opdivo_AdverseEvents_AdrenalInsufficiency, ToolID.Opdivo_AdverseEvents_Colitis,
            ToolID.Opdivo_AdverseEvents_Diabetes, ToolID.Opdivo_AdverseEvents_Hepatitis,
            ToolID.Opdivo_AdverseEvents_Hypophysitis, ToolID.Opdivo_AdverseEvents_Hypothyroidism,
            ToolID.Opdivo_AdverseEvents_InfusionAR, ToolID.Opdivo_AdverseEvents_Myocarditis,
            ToolID.Opdivo_AdverseEvents_Nephritis, ToolID.Opdivo_AdverseEvents_OtherAR,
            ToolID.Opdivo_AdverseEvents_Pneumonitis, ToolID.Opdivo_AdverseEvents_SkinAR,
            ToolID.Opdivo_Dosing, ToolID.OpdivoDosing, ToolID.Opdivo_Dosing_Others,
            ToolID.Opdivo_AdverseEvents_Hyperthyroidism, ToolID.Opdivo_Dosing_CombinationMelanoma,
            ToolID.Opdivo_Dosing_CombinationRenalCarcinoma, ToolID.Opdivo_Dosing_Melanoma,
            ToolID.Opdivo_Dosing_RenalCarcinoma, ToolID.Opdivo_Dosing_AdenocarcinomaChemotherapy,
            ToolID.APGAR, ToolID.AsthmaSIGuidelines, ToolID.AtopicDermatitisCorner,
            ToolID.RivaroxabanAlgorithm, ToolID.RivaroxabanAlgorithm_CD, ToolID.RivaroxabanAlgorithm_PAD,
            ToolID.BrufenDosing, ToolID.BrufenDosing_200mgOralSusp, ToolID.BrufenDosing_100mgSyrup,
            ToolID.IBP, ToolID.IPSSforPMF, ToolID.KVCB, ToolID.KVCBADALIMUMAB, ToolID.KVCBANTIBIOTICS,
            ToolID.KVCBBUDESONIDE, ToolID.KVCBENTERALNUTRITION, ToolID.KVCBGOLIMUMAB, ToolID.KVCBINFLIXIMAB,
            ToolID.KVCBMESALAZINE, ToolID.KVCBMETHOTREXATE, ToolID.KVCBMETHYLPREDNISOLONE,
            ToolID.KVCBSULFASALAZINE, ToolID.KVCBTHIOPURINES, ToolID.KVCBTOFACITINIB, ToolID.KVCBUSTEKINUMAB,
            ToolID.KVCBVEDOLIZUMAB, ToolID.PradaxaDosing, ToolID.PradaxaDosing_Vte,
            ToolID.PradaxaDosing_Spaf, ToolID.PradaxaDosing_Dvtpe, ToolID.PradaxaDosing_Ortho, ToolID.CDEIS,
            ToolID.EASI, ToolID.EASI_ReferenceValues, ToolID.ELTS, ToolID.EosinophilicAsthmaClinicalProfile,
            ToolID.FRAX, ToolID.MeropenemDosing_Neutropenia, ToolID.MeropenemDosing_Standard,
            ToolID.MeropenemDosing_Meningitis, ToolID.MeropenemDosing_Pregnancy, ToolID.MeropenemDosing,
            ToolID.LoperamideDosing, ToolID.LoperamideDosing_Chronic, ToolID.LoperamideDosing_Acute,
            ToolID.Polystyrene_Sulfonate, ToolID.MSDrugLabTests, ToolID.MSDrugLabTests_Alemtuzumab,
            ToolID.MSDrugLabTests_Dimetilfumarat, ToolID.MSDrugLabTests_Fingolimod,
            ToolID.MSDrugLabTests_InterferonBeta, ToolID.MSDrugLabTests_Kladribin,
            ToolID.MSDrugLabTests_Natalizumab, ToolID.MSDrugLabTests_Okrelizumab,
            ToolID.MSDrugLabTests_Teriflunomid, ToolID.MSDrugLabTests_Ponesimod,
            ToolID.MSDrugLabTests_Siponimod, ToolID.MSDrugLabTests_Ofatumumab, ToolID.MSDrugLabTestsSK,
            ToolID.MSDrugLabTestsSKAubagio, ToolID.MSDrugLabTestsSKAvonex, ToolID.MSDrugLabTestsSKBetaferon,
            ToolID.MSDrugLabTestsSKCopaxone, ToolID.MSDrugLabTestsSKGilenya, ToolID.MSDrugLabTestsSKLemtrada,
            ToolID.MSDrugLabTestsSKMavenclad, ToolID.MSDrugLabTestsSKOcrevus,
            ToolID.MSDrugLabTestsSKPlegridy, ToolID.MSDrugLabTestsSKRebif, ToolID.MSDrugLabTestsSKTecfidera,
            ToolID.MSDrugLabTestsSKTysabri, ToolID.AdultADHD_DSM5, ToolID.BriliqueDosing, ToolID.WellsDVT,
            ToolID.RutgeertsScore, ToolID.MorphineDosing, ToolID.JADAS, ToolID.VascularAgeHigh,
            ToolID.VascularAgeVeryHigh, ToolID.VascularAgeModerate, ToolID.CefiximeDosing,
            ToolID.CefiximeDosing_URI, ToolID.CefiximeDosing_OTI, ToolID.CefiximeDosing_RESP,
            ToolID.AnticoagulantsAlgorithmSI, ToolID.LDLCLoweringAlgorithm_PCSK9i, ToolID.TramadolDosing,
            ToolID.MetoclopramidDosing, ToolID.MetoclopramidDosing_CINV, ToolID.MetoclopramidDosing_Migraine,
            ToolID.MetoclopramidDosing_RINV, ToolID.TranexamicAcidDosing, ToolID.FerricCarboxyDosing,
            ToolID.LevofloxacinDosing, ToolID.LevofloxacinDosing_Pneumonia,
            ToolID.LevofloxacinDosing_Sinusitis, ToolID.LevofloxacinDosing_Anthrax,
            ToolID.LevofloxacinDosing_Copd, ToolID.LevofloxacinDosing_Cystitis,
            ToolID.LevofloxacinDosing_Prostatitis, ToolID.LevofloxacinDosing_Pyelonephritis,
            ToolID.LevofloxacinDosing_Uti, ToolID.IbuprofenDosing, ToolID.IbuprofenDosing_RheumaticDiseases,
            ToolID.IbuprofenDosing_PainFever, ToolID.MPN_SAF, ToolID.BCNonInvasiveTx,
            ToolID.BCNonInvasiveTx_Sagara, ToolID.AEImmunoOnco_SteroidUse, ToolID.FattyLiverIndex,
            ToolID.IMWGMMResponse, ToolID.IMWGMMResponse_Standard, ToolID.IMWGMMResponse_Relapse,
            ToolID.MelanomaGuidelinesRS_Guidelines, ToolID.MelanomaGuidelinesRS_PersonalisedCalculator,
            ToolID.SSSQ, ToolID.Opdivo_Dosing_AdjuvantMIUC, ToolID.Opdivo_Dosing_CombinationEsophagealCancer,
            ToolID.Opdivo_Dosing_EsophagealCancerChemotherapy, ToolID.AntiEGFRAdverseEvents_DrySkin,
            ToolID.AntiEGFRAdverseEvents_Infusion, ToolID.AntiEGFRAdverseEvents_Pruritus,
            ToolID.AntiEGFRAdverseEvents, ToolID.AntiEGFRAdverseEvents_AcneiformRash,
            ToolID.AntiEGFRAdverseEvents_Paronychia, ToolID.AntiEGFRAdverseEvents_Ragade, ToolID.MIDAS,
            ToolID.GrowthHormoneDosing, ToolID.LEOPrescriptionRestrictions,
            ToolID.LEOPrescriptionRestrictions_Eylea_BRVO_CRVO, ToolID.LEOPrescriptionRestrictions_BRVO_CRVO,
            ToolID.LEOPrescriptionRestrictions_CNV_PM, ToolID.LEOPrescriptionRestrictions_CNV_rare,
            ToolID.LEOPrescriptionRestrictions_DME, ToolID.LEOPrescriptionRestrictions_Eylea_CNV_PM,
            ToolID.LEOPrescriptionRestrictions_Eylea_DME, ToolID.LEOPrescriptionRestrictions_Eylea_VPMD,
            ToolID.LEOPrescriptionRestrictions_Lucentis_BRVO_CRVO,
            ToolID.LEOPrescriptionRestrictions_Lucentis_CNV_PM,
            ToolID.LEOPrescriptionRestrictions_Lucentis_CNV_rare,
            ToolID.LEOPrescriptionRestrictions_Lucentis_DME,
            ToolID.LEOPrescriptionRestrictions_Lucentis_VPMD, ToolID.LEOPrescriptionRestrictions_Ozurdex,
            ToolID.LEOPrescriptionRestrictions_VPMD, ToolID.CGI, ToolID.FraxiparineDosing,
            ToolID.FraxiparineDosing_Acute, ToolID.FraxiparineDosing_DVT,
            ToolID.FraxiparineDosing_Hemodyalisis, ToolID.FraxiparineDosing_Perioperative, ToolID.Fib_4,
            ToolID.HIT6Headache, ToolID.MetronidazolDosing, ToolID.MetronidazolDosing_Amebiasis,
            ToolID.MetronidazolDosing_Anaerobes, ToolID.MetronidazolDosing_Lambliasis,
            ToolID.MetronidazolDosing_Prophylaxis, ToolID.MetronidazolDosing_Trichomoniasis,
            ToolID.MetronidazolDosing_Vaginosis, ToolID.PropranololDosing_Children,
            ToolID.PropranololDosing_Coronary, ToolID.PropranololDosing_Hyperkinetic,
            ToolID.PropranololDosing_Hypertension, ToolID.PropranololDosing_Hyperthyrosis,
            ToolID.PropranololDosing_Infarction, ToolID.PropranololDosing_Tremor, ToolID.PropranololDosing,
            ToolID.PiperaTazoDosing, ToolID.PiperaTazoDosing_Neutropenia, ToolID.PiperaTazoDosing_Pneumonia,
            ToolID.PiperaTazoDosing_Intraabdominal, ToolID.PiperaTazoDosing_Urinary, ToolID.AciclovirDosing,
            ToolID.AciclovirDosing_PpxHealthy, ToolID.AciclovirDosing_HSV,
            ToolID.AciclovirDosing_PpxCompromised, ToolID.AciclovirDosing_VZV, ToolID.DoxycyclinDosing,
            ToolID.DoxycyclinDosing_Skin, ToolID.DoxycyclinDosing_Standard, ToolID.DoxycyclinDosing_Syphilis,
            ToolID.DoxycyclinDosing_Urethritis, ToolID.DoxycyclinDosing_Borreliosis,
            ToolID.DoxycyclinDosing_GonoFemale, ToolID.DoxycyclinDosing_Epididymitis, ToolID.MRONJ,
            ToolID.TTPFrenchPlasmic, ToolID.TremfyaAdminCalendar, ToolID.RivaroxabanDosing,
            ToolID.RivaroxabanDosing_DVTandPE, ToolID.RivaroxabanDosing_AcuteCoronarySyndrome,
            ToolID.RivaroxabanDosing_ArteryDisease, ToolID.RivaroxabanDosing_AtrialFibrillation,
            ToolID.RivaroxabanDosing_Orthopedic, ToolID.RivaroxabanDosing_Pediatric,
            ToolID.RivaroxabanDosing_RecurrentDVT, ToolID.PANCriteria1990, ToolID.MCTDCriteria,
            ToolID.LeedsEnthesitisIndex, ToolID.SurveillanceColonoscopySI, ToolID.CEAPVenous,
            ToolID.CentorScore, ToolID.SulfTrimDosingSK_Otitis, ToolID.H2FPEF, ToolID.ATBGuidelinesCZ,
            ToolID.ATBGuidelinesCZ_Pharyngitis, ToolID.ATBGuidelinesCZ_AcuteOtitisMedia,
            ToolID.ATBGuidelinesCZ_UrinaryTractInfections, ToolID.ATBGuidelinesCZ_AcuteSinusitis,
            ToolID.ATBGuidelinesCZ_AsymptomaticBacteriuria,
            ToolID.ATBGuidelinesCZ_CommunityAcquiredPneumonia,
            ToolID.ATBGuidelinesCZ_ComplicatedUrinaryTractInfections, ToolID.ATBGuidelinesCZ_Cystitis,
            ToolID.ATBGuidelinesCZ_DiabeticFootInfection, ToolID.ATBGuidelinesCZ_ErysipelasPhlegmon,
            ToolID.ATBGuidelinesCZ_Impetigo, ToolID.ATBGuidelinesCZ_Pyelonephritis, ToolID.NEWS2CZ,
            ToolID.CentorScoreCZ, ToolID.ATBCornerCZ, ToolID.VascularAgeLow, ToolID.SulfTrimDosingIT,
            ToolID.SulfTrimDosingIT_Ulcus, ToolID.SulfTrimDosingIT_Nocardiosis, ToolID.PaxlovidDosing,
            ToolID.FINDRISC, ToolID.ParacetamolDosing, ToolID.UrsodeoxyAcidDosing,
            ToolID.UrsodeoxyAcidDosing_CysFibrosis, ToolID.UrsodeoxyAcidDosing_Gallstones,
            ToolID.UrsodeoxyAcidDosing_PBC, ToolID.UrsodeoxyAcidDosing_Reflux, ToolID.VancomycinDosing,
            ToolID.VancomycinDosing_Bone, ToolID.VancomycinDosing_CDI, ToolID.VancomycinDosing_Endocarditis,
            ToolID.VancomycinDosing_Pneumonia, ToolID.VancomycinDosing_Prophylaxis,
            ToolID.VancomycinDosing_Skin, ToolID.CeftriaxoneDosing, ToolID.CeftriaxoneDosing_AmPneumonia,
            ToolID.CeftriaxoneDosing_Bones, ToolID.CeftriaxoneDosing_Borreliosis,
            ToolID.CeftriaxoneDosing_Copd, ToolID.CeftriaxoneDosing_Preoperative,
            ToolID.CeftriaxoneDosing_Endocarditis, ToolID.CeftriaxoneDosing_Gonorrhea,
            ToolID.CeftriaxoneDosing_HosPneumonia, ToolID.CeftriaxoneDosing_Meningitis,
            ToolID.CeftriaxoneDosing_Neutropenia, ToolID.CeftriaxoneDosing_Otitis,
            ToolID.CeftriaxoneDosing_Syphilis, ToolID.AmoxicillinDosing,
            ToolID.AmoxicillinDosing_Bacteriuria, ToolID.AmoxicillinDosing_Bronchitis,
            ToolID.AmoxicillinDosing_Cystitis, ToolID.AmoxicillinDosing_Helicobacter,
            ToolID.AmoxicillinDosing_Typhus, ToolID.AmoxicillinDosing_JointInfections,
            ToolID.AmoxicillinDosing_LymeBoreliosis, ToolID.AmoxicillinDosing_Otitis,
            ToolID.AmoxicillinDosing_Pneumonia, ToolID.AmoxicillinDosing_Sinusitis,
            ToolID.AmoxicillinDosing_Prophylaxis, ToolID.AmoxicillinDosing_Tonsillitis,
            ToolID.ClarithromycinDosing, ToolID.ClarithromycinDosing_Otitis,
            ToolID.ClarithromycinDosing_Respiratory, ToolID.ClarithromycinDosing_Ulcer,
            ToolID.DiazepamDosing, ToolID.DiazepamDosing_Agitation, ToolID.DiazepamDosing_MuscleTone,
            ToolID.DiazepamDosing_Operation, ToolID.DiazepamDosing_Status, ToolID.DiazepamDosing_Tetanus,
            ToolID.SulfTrimDosingDE, ToolID.SulfTrimDosingDE_Standard, ToolID.SulfTrimDosingDE_PJP,
            ToolID.SulfTrimDosingDE_Genital, ToolID.SulfTrimDosingDE_GenitalGranuloma,
            ToolID.SulfTrimDosingDE_Nocardiosis, ToolID.SulfTrimDosingDE_Urinary, ToolID.FluconazolDosing,
            ToolID.FluconazolDosing_CandidiasisAtrophic, ToolID.FluconazolDosing_CandidiasisInvasive,
            ToolID.FluconazolDosing_CandidiasisMucocutaneous, ToolID.FluconazolDosing_CandidiasisOesophageal,
            ToolID.FluconazolDosing_CandidiasisOropharyngeal, ToolID.FluconazolDosing_Candiduria,
            ToolID.FluconazolDosing_Coccidiomycosis, ToolID.FluconazolDosing_Cryptococcus,
            ToolID.FluconazolDosing_CryptococcusProphylaxis, ToolID.FluconazolDosing_Genital,
            ToolID.FluconazolDosing_Neutropenia, ToolID.FluconazolDosing_OroOsoProphylaxis,
            ToolID.FluconazolDosing_TineaPedis, ToolID.FluconazolDosing_TineaUnguinum,
            ToolID.FluconazolDosing_TineaVersicolor, ToolID.FluconazolDosing_VaginalTreatment,
            ToolID.RybelsusCZ, ToolID.RybelsusCZ_Dosing, ToolID.RybelsusCZ_Reimbursement, ToolID.ChildPugh,
            ToolID.ESIF, ToolID.NAPSI, ToolID.PSSI, ToolID.IPSS -> JavaScriptCoreModel(toolId, sections)
            // From here on, each branch maps exactly one ToolID to one class. Because the first
            // matching branch wins, moving a value from the shared list above into its own branch
            // here, or the reverse, also requires removing it from its old branch.
            ToolID.FSME -> FSMEModel(toolId, sections)
            ToolID.StillFautrel -> StillFautrelModel(toolId, sections)
            ToolID.IgG4RD -> IgG4RDModel(toolId, sections)
            ToolID.SLE2019 -> SLE2019Model(toolId, sections)
            // The five RecurrentFevers values, PFAPA, TRAPS, MKD, FMF and CAPS, each get a
            // separate model class rather than one shared class. A sixth value needs its own
            // branch here, or it falls back to DefaultToolModel.
            ToolID.RecurrentFevers_PFAPA -> RecurrentFeversPFAPAModel(toolId, sections)
            ToolID.RecurrentFevers_TRAPS -> RecurrentFeversTRAPSModel(toolId, sections)
            ToolID.RecurrentFevers_MKD -> RecurrentFeversMKDModel(toolId, sections)
            ToolID.RecurrentFevers_FMF -> RecurrentFeversFMFModel(toolId, sections)
            ToolID.RecurrentFevers_CAPS -> RecurrentFeversCAPSModel(toolId, sections)
            ToolID.IIMs -> IIMsModel(toolId, sections)
            ToolID.TaltzDosing -> TaltzDosingModel(toolId, sections)
            ToolID.PolymyalgiaRheumatica -> PolymyalgiaRheumaticaModel(toolId, sections)
            ToolID.Maggic -> MaggicModel(toolId, sections)
            ToolID.StillYamaguchi -> StillYamaguchiModel(toolId, sections)
            ToolID.PASI -> PASIModel(toolId, sections)
            ToolID.BVAS -> BVASModel(toolId, sections)
            ToolID.DAPSA -> DAPSAModel(toolId, sections)
            ToolID.DAS28 -> DAS28Model(toolId, sections)
            ToolID.CDAISDAI -> CDAISDAIModel(toolId, sections)
            // EDD, EDD_PregnancyCalendar and EDD_PregnancyCalendarEN are three distinct enum
            // constants mapped to three distinct classes. Matching the base value does not cover
            // the variants; each needs its own branch.
            ToolID.EDD -> EDDModel(toolId, sections)
            ToolID.EDD_PregnancyCalendar -> EDDPregnancyCalendarModel(toolId, sections)
            ToolID.EDD_PregnancyCalendarEN -> EDDPregnancyCalendarENModel(toolId, sections)
            ToolID.DarzalexDosing_Calculator -> DarzalexCalculatorModel(toolId, sections)
            ToolID.OsteoporosisSCORE -> OsteoporosisSCOREModel(toolId, sections)
            // The two SKVTERisk values get one class per variant. This differs from the grouped
            // branches above, where one class is shared and told apart by toolId.
            ToolID.SKVTERisk_Surgical -> SKVTERiskSurgicalModel(toolId, sections)
            ToolID.SKVTERisk_InternalMedicine -> SKVTERiskInternalMedicineModel(toolId, sections)
            ToolID.NRSforAD -> NRSforADModel(toolId, sections)
            ToolID.SCORAD -> SCORADModel(toolId, sections)
            ToolID.LCTNMClassification -> LCTNMClassificationModel(toolId, sections)
            ToolID.ASDAS -> ASDASModel(toolId, sections)
            ToolID.AntiphospholipidSyndrome -> AntiphospholipidSyndromeModel(toolId, sections)
            ToolID.AugmentinDosing_400mg_HighDose -> AugmentinDosing400mgHighDoseModel(toolId, sections)
            ToolID.AugmentinDosing_400mg_LowDose -> AugmentinDosing400mgLowDoseModel(toolId, sections)
            ToolID.AugmentinDosing_600mg_Indication -> AugmentinDosing600mgIndicationModel(toolId, sections)
            ToolID.AzafalkDosing_AutoimmuneHepatitis -> AzafalkAutoimmuneHepatitisModel(toolId, sections)
            ToolID.AzafalkDosing_IBD -> AzafalkIBDModel(toolId, sections)
            ToolID.AzafalkDosing_OrganTransplant -> AzafalkOrganTransplantModel(toolId, sections)
            ToolID.AzafalkDosing_SLE -> AzafalkSLEModel(toolId, sections)
            ToolID.BASDAI -> BASDAIModel(toolId, sections)
            ToolID.BFI -> BFIModel(toolId, sections)
            ToolID.CAT -> CATModel(toolId, sections)
            // DAPSA28 is a separate value from DAPSA above and gets a different class. A tool
            // whose id resolves to either value only reaches its own class.
            ToolID.DAPSA28 -> DAPSA28Model(toolId, sections)
            // EDD_PregnancyWeeks sits apart from the other EDD values higher up. For distinct enum
            // values the order of branches does not change the result, so its position has no
            // effect.
            ToolID.EDD_PregnancyWeeks -> EDDPregnancyWeeksModel(toolId, sections)
            ToolID.EDSS -> EDSSModel(toolId, sections)
            ToolID.ESSPRI -> ESSPRIModel(toolId, sections)
            ToolID.ErbituxDosing -> ErbituxDosingModel(toolId, sections)
            ToolID.GRACE -> GRACEModel(toolId, sections)
            ToolID.Hemlibra_NoInhibitors -> HemlibraNoInhibitorsModel(toolId, sections)
            ToolID.Hemlibra_WithInhibitors -> HemlibraWithInhibitorsModel(toolId, sections)
            ToolID.LungCancerGPA_DS_GPA -> LungCancerGPADSGPAModel(toolId, sections)
            ToolID.LungCancerGPA_Lung_molGPA -> LungCancerGPALungmolGPAModel(toolId, sections)
            // Like PulmonaryHypertensionOtherSigns below, this class lacks the Model suffix. It is
            // still constructed with (toolId, sections) and must be a subtype of
            // AbstractToolModel, since the when expression's result is returned as that type.
            ToolID.MsPrescriptionRestrictionsCZ_RRMS -> MSPrescriptionRestrictionsCZ_RRMS(toolId, sections)
            ToolID.MELD -> MeldModel(toolId, sections)
            ToolID.MoodDisorderQuestionnaire -> MoodDisorderQuestionnaireModel(toolId, sections)
            ToolID.NRS2002 -> NRS2002Model(toolId, sections)
            ToolID.PESI -> PESIModel(toolId, sections)
            ToolID.PHQ9 -> PHQ9Model(toolId, sections)
            ToolID.PeripheralSpA -> PeripheralSpAModel(toolId, sections)
            ToolID.PsARisk -> PsARiskModel(toolId, sections)
            ToolID.PsoriaticArthritis -> PsoriaticArthritisModel(toolId, sections)
            // This value and the plain PulmonaryHypertension in the shared list are separate
            // constants, so the two tools end up in different model classes.
            ToolID.PulmonaryHypertension_OtherSigns -> PulmonaryHypertensionOtherSigns(toolId, sections)
            ToolID.SLICC -> SLICCModel(toolId, sections)
            ToolID.SOFA -> SOFAModel(toolId, sections)
            ToolID.TysabriPMLRisk -> TysabriPMLRiskModel(toolId, sections)
            ToolID.SSc -> SScCriteriaModel(toolId, sections)
            // The two growth-curves-at-birth values follow the same one-value-one-class rule as
            // the pregnancy-calendar pair. The only difference is naming: the EN marker is placed
            // after Model in the class name rather than before it.
            ToolID.EDD_GrowthCurvesAtBirth -> EDDGrowthCurvesModel(toolId, sections)
            ToolID.EDD_GrowthCurvesAtBirthEN -> EDDGrowthCurvesModelEN(toolId, sections)
            // This is the last explicit branch. Any ToolID value missing from every branch is
            // built as DefaultToolModel with the same two arguments, so a value with no branch
            // still yields a model rather than null. A tool that needs a specific class silently
            // gets the default one until a branch for it is added above.
            ToolID.GLAUCOMA_RISK -> GlaucomaModel(toolId, sections)
        else -> DefaultToolModel(toolId, sections)
    }
}
