/*
 * Maps a tool identifier string to the view model that drives that tool, and pairs it with a
 * result bar built for the same identifier. The single static method builds the result bar first,
 * then resolves the string to a ToolID constant and switches on it. Unrecognized strings, and
 * constants that have no case of their own, both get DefaultToolViewModel. Most constants fall
 * through in groups to a shared view model, while the rest each have a dedicated one. Nearly every
 * branch downcasts the model, so the caller must pass a model whose runtime type matches the
 * chosen case.
 */
package com.tools.library.factory;

import androidx.fragment.app.FragmentManager;

import com.tools.library.data.model.ResultBarModel;
import com.tools.library.data.model.tool.AbstractToolModel;
import com.tools.library.data.model.tool.BVASModel;
import com.tools.library.data.model.tool.CDAISDAIModel;
import com.tools.library.data.model.tool.DAPSAModel;
import com.tools.library.data.model.tool.DAS28Model;
import com.tools.library.data.model.tool.DarzalexCalculatorModel;
import com.tools.library.data.model.tool.DefaultToolModel;
import com.tools.library.data.model.tool.EDDModel;
import com.tools.library.data.model.tool.EDDPregnancyCalendarENModel;
import com.tools.library.data.model.tool.EDDPregnancyCalendarModel;
import com.tools.library.data.model.tool.EyeballPasiModel2;
import com.tools.library.data.model.tool.FSMEModel;
import com.tools.library.data.model.tool.Fibromyalgia2016Model;
import com.tools.library.data.model.tool.IIMsModel;
import com.tools.library.data.model.tool.IgG4RDModel;
import com.tools.library.data.model.tool.JavaScriptCoreModel;
import com.tools.library.data.model.tool.LCTNMClassificationModel;
import com.tools.library.data.model.tool.MaggicModel;
import com.tools.library.data.model.tool.NRSforADModel;
import com.tools.library.data.model.tool.OsteoporosisSCOREModel;
import com.tools.library.data.model.tool.PASIModel;
import com.tools.library.data.model.tool.PolymyalgiaRheumaticaModel;
import com.tools.library.data.model.tool.RecurrentFeversCAPSModel;
import com.tools.library.data.model.tool.RecurrentFeversFMFModel;
import com.tools.library.data.model.tool.RecurrentFeversMKDModel;
import com.tools.library.data.model.tool.RecurrentFeversPFAPAModel;
import com.tools.library.data.model.tool.RecurrentFeversTRAPSModel;
import com.tools.library.data.model.tool.SCORADModel;
import com.tools.library.data.model.tool.SKVTERiskInternalMedicineModel;
import com.tools.library.data.model.tool.SKVTERiskSurgicalModel;
import com.tools.library.data.model.tool.SLE2019Model;
import com.tools.library.data.model.tool.Sj2016Model;
import com.tools.library.data.model.tool.StillFautrelModel;
import com.tools.library.data.model.tool.StillYamaguchiModel;
import com.tools.library.data.model.tool.TaltzDosingModel;
import com.tools.library.data.model.tool.ToolFrameworkNumberModel;
import com.tools.library.data.model.tool.ToolFrameworkTestModel;
import com.tools.library.network.entity.ToolID;
import com.tools.library.utils.ToolJsonParser;
import com.tools.library.viewModel.javascript.JavaScriptCoreViewModel;
import com.tools.library.viewModel.tool.AbstractToolViewModel2;
import com.tools.library.viewModel.tool.ArthralgiaEularViewModel;
import com.tools.library.viewModel.tool.BVASViewModel;
import com.tools.library.viewModel.tool.CDAISDAIViewModel;
import com.tools.library.viewModel.tool.ChildPughViewModel;
import com.tools.library.viewModel.tool.DAPSAViewModel;
import com.tools.library.viewModel.tool.DAS28ViewModel;
import com.tools.library.viewModel.tool.DLQIViewModel;
import com.tools.library.viewModel.tool.DarzalexDosingCalculatorViewModel;
import com.tools.library.viewModel.tool.DefaultToolViewModel;
import com.tools.library.viewModel.tool.DuoRespSpiromaxViewModel;
import com.tools.library.viewModel.tool.EDDPregnancyCalendarENViewModel;
import com.tools.library.viewModel.tool.EDDPregnancyCalendarViewModel;
import com.tools.library.viewModel.tool.EDDViewModel;
import com.tools.library.viewModel.tool.ESIFViewModel;
import com.tools.library.viewModel.tool.EyeballPasiViewModel2;
import com.tools.library.viewModel.tool.FSMEViewModel;
import com.tools.library.viewModel.tool.Fibromyalgia2016ViewModel;
import com.tools.library.viewModel.tool.GAD7ViewModel;
import com.tools.library.viewModel.tool.IIMsViewModel;
import com.tools.library.viewModel.tool.IPSSViewModel;
import com.tools.library.viewModel.tool.IgG4RDViewModel;
import com.tools.library.viewModel.tool.LCTNMClassificationViewModel;
import com.tools.library.viewModel.tool.MaggicViewModel;
import com.tools.library.viewModel.tool.NAPSIViewModel;
import com.tools.library.viewModel.tool.NRSforADViewModel;
import com.tools.library.viewModel.tool.OsteoporosisSCOREViewModel;
import com.tools.library.viewModel.tool.PASIViewModel;
import com.tools.library.viewModel.tool.PSSIViewModel;
import com.tools.library.viewModel.tool.PolymyalgiaRheumaticaViewModel;
import com.tools.library.viewModel.tool.RecurrentFeversCAPSViewModel;
import com.tools.library.viewModel.tool.RecurrentFeversFMFViewModel;
import com.tools.library.viewModel.tool.RecurrentFeversMKDViewModel;
import com.tools.library.viewModel.tool.RecurrentFeversPFAPAViewModel;
import com.tools.library.viewModel.tool.RecurrentFeversTRAPSViewModel;
import com.tools.library.viewModel.tool.SCORADViewModel;
import com.tools.library.viewModel.tool.SESCDViewModel;
import com.tools.library.viewModel.tool.SKVTERiskInternalMedicineViewModel;
import com.tools.library.viewModel.tool.SKVTERiskSurgicalViewModel;
import com.tools.library.viewModel.tool.SLE2019ViewModel;
import com.tools.library.viewModel.tool.Sj2016ViewModel;
import com.tools.library.viewModel.tool.SpioltoViewModel;
import com.tools.library.viewModel.tool.StillFautrelViewModel;
import com.tools.library.viewModel.tool.StillYamaguchiViewModel;
import com.tools.library.viewModel.tool.SummaryTableViewModel;
import com.tools.library.viewModel.tool.TaltzDosingViewModel;
import com.tools.library.viewModel.tool.ToolFrameworkNumberViewModel;
import com.tools.library.viewModel.tool.ToolFrameworkTestViewModel;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares no fields, so each call works only from its arguments and no result depends on earlier
 * calls. To route a new tool, add its ToolID constant to one of the case groups below, or leave it
 * out and it lands in the default branch.
 */
public class ToolViewModelFactory {

    /**
     * Builds a new view model on every call and caches nothing, so two calls with the same id give
     * two separate instances. The viewResolver activity goes unchanged to the result bar parser
     * and to whichever constructor runs, and fragmentManager is forwarded the same way. The model
     * is declared as the base type, but most branches cast it to a concrete subclass, so it must
     * have been created for the same toolId. A mismatch shows up as a ClassCastException at the
     * cast. A null model passes every cast, because casting null never throws in Java.
     */
    public static AbstractToolViewModel2 getViewModel(String toolId, AppCompatActivity viewResolver, AbstractToolModel model, FragmentManager fragmentManager) {
        // The result bar is built before the id is checked at all. Every path therefore pays for
        // this parse, including unknown ids that end in DefaultToolViewModel and the summary-table
        // ids, whose constructor never receives it.
        ResultBarModel resultBarModel = ToolJsonParser.instantiateResultBar(viewResolver, toolId);
        // fromId is reached through the Kotlin companion object of ToolID. The null test right
        // after shows it can yield null for a string that matches no constant.
        ToolID tool = ToolID.Companion.fromId(toolId);
        // This check must stay ahead of the switch, because in Java switching on a null enum
        // reference throws a NullPointerException instead of reaching default. For example, a
        // string that fromId cannot match yields null, takes this branch, and gets the same kind
        // of view model the default case would give.
        if (tool == null) {
            // The model goes through uncast here, so an unrecognized id accepts a model of any
            // AbstractToolModel subclass.
            return new DefaultToolViewModel(viewResolver, model, resultBarModel, fragmentManager);
        } else switch (tool) {
            // Each single-label case pairs one constant with one view model and casts the model to
            // the subclass that view model expects. Java rejects duplicate case labels at compile
            // time, so a constant can appear only once in this switch; moving it to another group
            // means deleting it from its old place.
            case Fibromyalgia:
                return new Fibromyalgia2016ViewModel(viewResolver, (Fibromyalgia2016Model) model, resultBarModel, fragmentManager);
            case ToolFrameworkTest:
                return new ToolFrameworkTestViewModel(viewResolver, (ToolFrameworkTestModel) model, resultBarModel, fragmentManager);
            // Two labels stacked with no statement between them fall through to the same return.
            // Both test constants get ToolFrameworkNumberViewModel, and both require a
            // ToolFrameworkNumberModel.
            case ToolFrameworkNumberTest:
            case ToolFrameworkNumberUnitTest:
                return new ToolFrameworkNumberViewModel(viewResolver, (ToolFrameworkNumberModel) model, resultBarModel, fragmentManager);
            // All ten numbered cases share EyeballPasiViewModel2 and EyeballPasiModel2. This
            // method passes no case number to the view model, so anything that differs between the
            // ten must come from the model and result bar built for each id.
            case EYEBALL_PASI_CASE_1:
            case EYEBALL_PASI_CASE_2:
            case EYEBALL_PASI_CASE_3:
            case EYEBALL_PASI_CASE_4:
            case EYEBALL_PASI_CASE_5:
            case EYEBALL_PASI_CASE_6:
            case EYEBALL_PASI_CASE_7:
            case EYEBALL_PASI_CASE_8:
            case EYEBALL_PASI_CASE_9:
            case EYEBALL_PASI_CASE_10:
                return new EyeballPasiViewModel2(viewResolver, (EyeballPasiModel2) model, resultBarModel, fragmentManager);
            // A dedicated branch like this is the only link between its constant and its view
            // model class. The model created for the id must be exactly the cast class or a
            // subclass of it, since a Java cast accepts subclasses and rejects anything else.
            case Sjogren2016:
                return new Sj2016ViewModel(viewResolver, (Sj2016Model) model, resultBarModel, fragmentManager);
            // This branch, and several further down, cast to DefaultToolModel rather than to a
            // tool-specific model, so these dedicated view models work on the generic model type.
            // A model of any other subclass fails the cast.
            case ArthralgiaEULAR:
                return new ArthralgiaEularViewModel(viewResolver, (DefaultToolModel) model, resultBarModel, fragmentManager);
            // Starts one long fall-through run: every label from here down to the
            // JavaScriptCoreViewModel return shares that single branch. The switch does nothing to
            // tell these tools apart, so their different behaviour must come from the
            // JavaScriptCoreModel and result bar created for each id. Adding a constant to this
            // run is enough to route it to the generic view model, provided its model is a
            // JavaScriptCoreModel.
            case TestVisibleOn:
            case TestBiglyVisibleOn:
            case ToolJsResetTest:
            case ToolJSTest:
            case TestChainVisibility:
            case TestNumberQuestionUnitSwitching:
            case PulmonaryHypertension:
            case MsPrescriptionRestrictionsSK:
            case CanadianGuidelinesMS:
            case DVTDiagnosticAlgorithmSI:
            case PCSK9InhibitorAlgorithm_Atherosclerosis:
            case PCSK9InhibitorAlgorithm_FH:
            case PCSK9InhibitorAlgorithm_StatinIntolerance:
            case LocallyAdvancedNSCLC:
            case LCAssesmentForSurgery:
            case LRNSCLCalgorithm:
            case LonsurfDosing:
            // These four side-specific constants sit in the shared run and get the generic view
            // model, while the plain ESIF constant further down has its own ESIFViewModel. For
            // example, ESIF_LeftPalm returns a JavaScriptCoreViewModel but ESIF returns an
            // ESIFViewModel, although both need a JavaScriptCoreModel.
            case ESIF_LeftPalm:
            case ESIF_LeftSole:
            case ESIF_RightPalm:
            case ESIF_RightSole:
            case HbA1cCalc:
            case HumiraHSCZ:
            case HumiraHSCZ_TE:
            case HumiraHSCZ_PR:
            case LDLCLoweringAlgorithm:
            case LDLCLoweringAlgorithmSK:
            case AmoxClavDosing_Respiratory:
            case AmoxClavDosing_Urinary:
            case AmoxClavDosing_Other:
            case AmoxClavDosing:
            case AzithromycinDosing:
            case AzithromycinDosing_Standard:
            case AzithromycinDosing_ErythemaMigrans:
            case AzithromycinDosing_NGU:
            case SulfTrimDosingSI_Urinary:
            case SulfTrimDosingSI_Standard:
            case SulfTrimDosingSI_PJP:
            case CiprofloxacinDosing:
            case CiprofloxacinDosing_CF:
            case CiprofloxacinDosing_Other:
            case CiprofloxacinDosing_PostExposure:
            case CiprofloxacinDosing_UrinaryTract:
            case CiprofloxacinDosing_BP:
            case CiprofloxacinDosing_BoneJoint:
            case CiprofloxacinDosing_CP:
            case CiprofloxacinDosing_LowerR:
            case CiprofloxacinDosing_MalignantOtitis:
            case CiprofloxacinDosing_Neutropenia:
            case CiprofloxacinDosing_Orchiepidemitis:
            case CiprofloxacinDosing_Intraabdominal:
            case CiprofloxacinDosing_ComplicatedCystitis:
            case CiprofloxacinDosing_DiarrheaOther:
            case CiprofloxacinDosing_DiarrheaShigella:
            case CiprofloxacinDosing_DiarrheaVibrio:
            case CiprofloxacinDosing_GonococcalUreth:
            case CiprofloxacinDosing_InhAnthrax:
            case CiprofloxacinDosing_UncomplicatedCystitis:
            case EyleaDosing_DateCalc:
            case EyleaDosing_DME:
            case EyleaDosing_wAMD:
            case CalculatedLDL_C:
            case iwCLLTreatmentResponse:
            case QTc:
            case BreastCancerTNM:
            case BreastCancerTNM_Rules:
            case Opdivo_Dosing_RenalCabozantinib:
            case Opdivo_Dosing_CombinationLungCancer:
            case Opdivo_Dosing_AdjuvantTreatment:
            case Opdivo_Dosing_ColorectalCancer:
            case Opdivo_Dosing_PleuralMesothelioma:
            case ImfinziDosing:
            case AEImmunoOnco_AcquiredTTP:
            case AEImmunoOnco_Anemia:
            case AEImmunoOnco_AplasticAnemia:
            case AEImmunoOnco_Arthralgia:
            case AEImmunoOnco_AsepticMeningitis:
            case AEImmunoOnco_AutonomicNeuropathy:
            case AEImmunoOnco_Blepharitis:
            case AEImmunoOnco_ColitisDiarrhea:
            case AEImmunoOnco_Encephalitis:
            case AEImmunoOnco_Episcleritis:
            case AEImmunoOnco_GuillainBarre:
            case AEImmunoOnco_HemolyticUremicSyndrome:
            case AEImmunoOnco_Hemophilia:
            case AEImmunoOnco_Hepatitis:
            case AEImmunoOnco_Hypophysitis:
            case AEImmunoOnco_Lymphopenia:
            case AEImmunoOnco_MyastheniaGravis:
            case AEImmunoOnco_Myelitis:
            case AEImmunoOnco_Myocarditis:
            case AEImmunoOnco_Myositis:
            case AEImmunoOnco_Nephritis:
            case AEImmunoOnco_PeripheralNeuropathy:
            case AEImmunoOnco_Pneumonitis:
            case AEImmunoOnco_Polymyalgia:
            case AEImmunoOnco_SkinRash:
            case AEImmunoOnco_Thrombocytopenia:
            case AEImmunoOnco_Thyroid:
            case AEImmunoOnco_Uveitis:
            case AEImmunoOnco_VenousThromboembolism:
            // Standalone constants with no suffixed variants, such as this one, share the branch
            // just like the grouped families. Order inside the run has no effect, because every
            // label reaches the same return.
            case BMI:
            case GfrCdkMdrd:
            case WELLS:
            case HAS_BLED:
            case GCS:
            case CreatinineClearance:
            case CHA2DS2:
            case BSA:
            case SulfTrimDosingBG_GI:
            case SulfTrimDosingBG_Urinary:
            case SulfTrimDosingBG_Standard:
            case SulfTrimDosingBG_PJP:
            case SulfTrimDosingCZ_Urinary:
            case SulfTrimDosingCZ_Standard:
            case SulfTrimDosingCZ_PJP:
            case SulfTrimDosingHR_Urinary:
            case SulfTrimDosingHR_Standard:
            case SulfTrimDosingHR_PJP:
            case SulfTrimDosingIT_Urinary:
            case SulfTrimDosingIT_Standard:
            case SulfTrimDosingIT_PJP:
            case SulfTrimDosingRO_Urinary:
            case SulfTrimDosingRO_Standard:
            case SulfTrimDosingRO_PJP:
            case SulfTrimDosingRS_Urinary:
            case SulfTrimDosingRS_Standard:
            case SulfTrimDosingRS_PJP:
            case SulfTrimDosingSK_Urinary:
            case SulfTrimDosingSK_Standard:
            case SulfTrimDosingSK_PJP:
            case SulfTrimDosing_Nocardiosis:
            case RaiStagingCLL:
            case ImmunoTherapyOverview:
            case ImmunoTherapyOverview_Atezolizumab:
            case ImmunoTherapyOverview_Avelumab:
            case ImmunoTherapyOverview_Cemiplimab:
            case ImmunoTherapyOverview_Durvalumab:
            case ImmunoTherapyOverview_Ipilimumab:
            case ImmunoTherapyOverview_Nivolumab:
            case ImmunoTherapyOverview_Pembrolizumab:
            case ImmunoTherayOverview_BCC:
            case ImmunoTherayOverview_BC:
            case ImmunoTherayOverview_CHL:
            case ImmunoTherayOverview_CRC:
            case ImmunoTherayOverview_CSCC:
            case ImmunoTherayOverview_HNSCC:
            case ImmunoTherayOverview_HC:
            case ImmunoTherayOverview_MM:
            case ImmunoTherayOverview_MPM:
            case ImmunoTherayOverview_dMMR:
            case ImmunoTherayOverview_MCC:
            case ImmunoTherayOverview_NSCLC:
            case ImmunoTherayOverview_OEC:
            case ImmunoTherayOverview_RCC:
            case ImmunoTherayOverview_SCLC:
            case ImmunoTherayOverview_UC:
            case MavencladDosing:
            case CLL_IPI:
            case BinetStagingCLL:
            case DifficultAsthma:
            case FractureRiskScale:
            case FractureRiskScale_CPS:
            case CaHFRiS:
            case IMCDDiagnosis:
            case NAFLD:
            case MADRS:
            case MSProDiscuss:
            case MSProDiscuss_Symptoms:
            case MSProDiscuss_SymptomsRelapse:
            case DiabetesTxGuidelines:
            case DiabetesTxGuidelines_ADProfiles:
            case DiabetesTxGuidelines_ASCVD:
            case DiabetesTxGuidelines_Cost:
            case DiabetesTxGuidelines_DPP4i:
            case DiabetesTxGuidelines_GLP1:
            case DiabetesTxGuidelines_HFCKD:
            case DiabetesTxGuidelines_Hypoglycemia:
            case DiabetesTxGuidelines_Insulin:
            case DiabetesTxGuidelines_Metformin:
            case DiabetesTxGuidelines_SGLT2i:
            case DiabetesTxGuidelines_SU:
            case DiabetesTxGuidelines_TrialsDPP:
            case DiabetesTxGuidelines_TrialsGLP:
            case DiabetesTxGuidelines_TrialsINS:
            case DiabetesTxGuidelines_TrialsSGLT:
            case DiabetesTxGuidelines_Weight:
            // A base constant and its numbered grade variants all share the branch. Nothing here
            // passes the grade on, so each variant's difference lives in the model built for its
            // own id.
            case IDDSI:
            case IDDSI_Grade0:
            case IDDSI_Grade1:
            case IDDSI_Grade2:
            case IDDSI_Grade3:
            case IDDSI_Grade4:
            case IDDSI_Grade5:
            case IDDSI_Grade6:
            case IDDSI_Grade7:
            case PSADoublingTime:
            case CDAICrohn:
            case BCImageDiagnostics:
            case BCImageDiagnostics_Palpable:
            case BCImageDiagnostics_Nonpalpable:
            case BCImageDiagnostics_Microcalcifications:
            case BCSystemic:
            case BCSystemic_EarlyHER2P:
            case BCSystemic_EarlyHRPHER2N:
            case BCSystemic_HER2P:
            case BCSystemic_HRPHER2N:
            case BCSystemic_TNRB:
            case BCSystemic_TripleNegative:
            case NewClexaneDosing_TreatmentVTE:
            case MelanomaGuidelinesRS:
            case MelanomaGuidelinesRS_BRAF:
            case MelanomaGuidelinesRS_BRAFMonitoring:
            case MelanomaGuidelinesRS_DrugIntroduction:
            case MelanomaGuidelinesRS_ImmunoMonitoring:
            case MelanomaGuidelinesRS_Immunotherapy:
            case MelanomaGuidelinesRS_Inhibitors:
            case MelanomaGuidelinesRS_Initial:
            case MelanomaGuidelinesRS_Monitoring:
            case MelanomaGuidelinesRS_TNM:
            case MelanomaGuidelinesRS_Treatment:
            case SCOREHighRisk:
            case SCOREVeryHighRisk:
            case SCOREModerateRisk:
            case GrowthStandards:
            case AffectedBSA:
            case AffectedBSA_ReferenceValues:
            case FH:
            case Opdivo_AdverseEvents:
            case Opdivo_AdverseEvents_AdrenalInsufficiency:
            case Opdivo_AdverseEvents_Colitis:
            case Opdivo_AdverseEvents_Diabetes:
            case Opdivo_AdverseEvents_Hepatitis:
            case Opdivo_AdverseEvents_Hypophysitis:
            case Opdivo_AdverseEvents_Hypothyroidism:
            case Opdivo_AdverseEvents_InfusionAR:
            case Opdivo_AdverseEvents_Myocarditis:
            case Opdivo_AdverseEvents_Nephritis:
            case Opdivo_AdverseEvents_OtherAR:
            case Opdivo_AdverseEvents_Pneumonitis:
            case Opdivo_AdverseEvents_SkinAR:
            case Opdivo_Dosing:
            case OpdivoDosing:
            case Opdivo_Dosing_Others:
            // This adverse-event label sits among the dosing labels of the same family, yet it
            // routes exactly like its neighbours. A label's position inside a fall-through run
            // never changes where it goes.
            case Opdivo_AdverseEvents_Hyperthyroidism:
            case Opdivo_Dosing_CombinationMelanoma:
            case Opdivo_Dosing_CombinationRenalCarcinoma:
            case Opdivo_Dosing_Melanoma:
            case Opdivo_Dosing_RenalCarcinoma:
            case Opdivo_Dosing_AdenocarcinomaChemotherapy:
            case APGAR:
            case AsthmaSIGuidelines:
            case AtopicDermatitisCorner:
            case RivaroxabanAlgorithm:
            case RivaroxabanAlgorithm_CD:
            case RivaroxabanAlgorithm_PAD:
            case BrufenDosing:
            case BrufenDosing_200mgOralSusp:
            case BrufenDosing_100mgSyrup:
            case IBP:
            case IPSSforPMF:
            case KVCB:
            case KVCBADALIMUMAB:
            case KVCBANTIBIOTICS:
            case KVCBBUDESONIDE:
            case KVCBENTERALNUTRITION:
            case KVCBGOLIMUMAB:
            case KVCBINFLIXIMAB:
            case KVCBMESALAZINE:
            case KVCBMETHOTREXATE:
            case KVCBMETHYLPREDNISOLONE:
            case KVCBSULFASALAZINE:
            case KVCBTHIOPURINES:
            case KVCBTOFACITINIB:
            case KVCBUSTEKINUMAB:
            case KVCBVEDOLIZUMAB:
            case PradaxaDosing:
            case PradaxaDosing_Vte:
            case PradaxaDosing_Spaf:
            case PradaxaDosing_Dvtpe:
            case PradaxaDosing_Ortho:
            case CDEIS:
            case EASI:
            case EASI_ReferenceValues:
            case ELTS:
            case EosinophilicAsthmaClinicalProfile:
            case FRAX:
            case MeropenemDosing_Neutropenia:
            case MeropenemDosing_Standard:
            case MeropenemDosing_Meningitis:
            case MeropenemDosing_Pregnancy:
            case MeropenemDosing:
            case LoperamideDosing:
            case LoperamideDosing_Chronic:
            case LoperamideDosing_Acute:
            case Polystyrene_Sulfonate:
            case MSDrugLabTests:
            case MSDrugLabTests_Alemtuzumab:
            case MSDrugLabTests_Dimetilfumarat:
            case MSDrugLabTests_Fingolimod:
            case MSDrugLabTests_InterferonBeta:
            case MSDrugLabTests_Kladribin:
            case MSDrugLabTests_Natalizumab:
            case MSDrugLabTests_Okrelizumab:
            case MSDrugLabTests_Teriflunomid:
            case MSDrugLabTests_Ponesimod:
            case MSDrugLabTests_Siponimod:
            case MSDrugLabTests_Ofatumumab:
            case MSDrugLabTestsSK:
            case MSDrugLabTestsSKAubagio:
            case MSDrugLabTestsSKAvonex:
            case MSDrugLabTestsSKBetaferon:
            case MSDrugLabTestsSKCopaxone:
            case MSDrugLabTestsSKGilenya:
            case MSDrugLabTestsSKLemtrada:
            case MSDrugLabTestsSKMavenclad:
            case MSDrugLabTestsSKOcrevus:
            case MSDrugLabTestsSKPlegridy:
            case MSDrugLabTestsSKRebif:
            case MSDrugLabTestsSKTecfidera:
            case MSDrugLabTestsSKTysabri:
            case AdultADHD_DSM5:
            case BriliqueDosing:
            case WellsDVT:
            case RutgeertsScore:
            case MorphineDosing:
            case JADAS:
            case VascularAgeHigh:
            case VascularAgeVeryHigh:
            case VascularAgeModerate:
            case CefiximeDosing:
            case CefiximeDosing_URI:
            case CefiximeDosing_OTI:
            case CefiximeDosing_RESP:
            case AnticoagulantsAlgorithmSI:
            case LDLCLoweringAlgorithm_PCSK9i:
            case TramadolDosing:
            case MetoclopramidDosing:
            case MetoclopramidDosing_CINV:
            case MetoclopramidDosing_Migraine:
            case MetoclopramidDosing_RINV:
            case TranexamicAcidDosing:
            case FerricCarboxyDosing:
            case LevofloxacinDosing:
            case LevofloxacinDosing_Pneumonia:
            case LevofloxacinDosing_Sinusitis:
            case LevofloxacinDosing_Anthrax:
            case LevofloxacinDosing_Copd:
            case LevofloxacinDosing_Cystitis:
            case LevofloxacinDosing_Prostatitis:
            case LevofloxacinDosing_Pyelonephritis:
            case LevofloxacinDosing_Uti:
            case IbuprofenDosing:
            case IbuprofenDosing_RheumaticDiseases:
            case IbuprofenDosing_PainFever:
            case MPN_SAF:
            case BCNonInvasiveTx:
            case BCNonInvasiveTx_Sagara:
            case AEImmunoOnco_SteroidUse:
            case FattyLiverIndex:
            case IMWGMMResponse:
            case IMWGMMResponse_Standard:
            case IMWGMMResponse_Relapse:
            case MelanomaGuidelinesRS_Guidelines:
            case MelanomaGuidelinesRS_PersonalisedCalculator:
            case SSSQ:
            case Opdivo_Dosing_AdjuvantMIUC:
            case Opdivo_Dosing_CombinationEsophagealCancer:
            case Opdivo_Dosing_EsophagealCancerChemotherapy:
            case AntiEGFRAdverseEvents_DrySkin:
            case AntiEGFRAdverseEvents_Infusion:
            case AntiEGFRAdverseEvents_Pruritus:
            case AntiEGFRAdverseEvents:
            case AntiEGFRAdverseEvents_AcneiformRash:
            case AntiEGFRAdverseEvents_Paronychia:
            case AntiEGFRAdverseEvents_Ragade:
            case MIDAS:
            case GrowthHormoneDosing:
            case LEOPrescriptionRestrictions:
            case LEOPrescriptionRestrictions_Eylea_BRVO_CRVO:
            case LEOPrescriptionRestrictions_BRVO_CRVO:
            case LEOPrescriptionRestrictions_CNV_PM:
            case LEOPrescriptionRestrictions_CNV_rare:
            case LEOPrescriptionRestrictions_DME:
            case LEOPrescriptionRestrictions_Eylea_CNV_PM:
            case LEOPrescriptionRestrictions_Eylea_DME:
            case LEOPrescriptionRestrictions_Eylea_VPMD:
            case LEOPrescriptionRestrictions_Lucentis_BRVO_CRVO:
            case LEOPrescriptionRestrictions_Lucentis_CNV_PM:
            case LEOPrescriptionRestrictions_Lucentis_CNV_rare:
            case LEOPrescriptionRestrictions_Lucentis_DME:
            case LEOPrescriptionRestrictions_Lucentis_VPMD:
            case LEOPrescriptionRestrictions_Ozurdex:
            case LEOPrescriptionRestrictions_VPMD:
            case CGI:
            case FraxiparineDosing:
            case FraxiparineDosing_Acute:
            case FraxiparineDosing_DVT:
            case FraxiparineDosing_Hemodyalisis:
            case FraxiparineDosing_Perioperative:
            case Fib_4:
            case HIT6Headache:
            case MetronidazolDosing:
            case MetronidazolDosing_Amebiasis:
            case MetronidazolDosing_Anaerobes:
            case MetronidazolDosing_Lambliasis:
            case MetronidazolDosing_Prophylaxis:
            case MetronidazolDosing_Trichomoniasis:
            case MetronidazolDosing_Vaginosis:
            case PropranololDosing_Children:
            case PropranololDosing_Coronary:
            case PropranololDosing_Hyperkinetic:
            case PropranololDosing_Hypertension:
            case PropranololDosing_Hyperthyrosis:
            case PropranololDosing_Infarction:
            case PropranololDosing_Tremor:
            case PropranololDosing:
            case PiperaTazoDosing:
            case PiperaTazoDosing_Neutropenia:
            case PiperaTazoDosing_Pneumonia:
            case PiperaTazoDosing_Intraabdominal:
            case PiperaTazoDosing_Urinary:
            case AciclovirDosing:
            case AciclovirDosing_PpxHealthy:
            case AciclovirDosing_HSV:
            case AciclovirDosing_PpxCompromised:
            case AciclovirDosing_VZV:
            case DoxycyclinDosing:
            case DoxycyclinDosing_Skin:
            case DoxycyclinDosing_Standard:
            case DoxycyclinDosing_Syphilis:
            case DoxycyclinDosing_Urethritis:
            case DoxycyclinDosing_Borreliosis:
            case DoxycyclinDosing_GonoFemale:
            case DoxycyclinDosing_Epididymitis:
            case MRONJ:
            case TTPFrenchPlasmic:
            case TremfyaAdminCalendar:
            case RivaroxabanDosing:
            case RivaroxabanDosing_DVTandPE:
            case RivaroxabanDosing_AcuteCoronarySyndrome:
            case RivaroxabanDosing_ArteryDisease:
            case RivaroxabanDosing_AtrialFibrillation:
            case RivaroxabanDosing_Orthopedic:
            case RivaroxabanDosing_Pediatric:
            case RivaroxabanDosing_RecurrentDVT:
            case PANCriteria1990:
            case MCTDCriteria:
            case LeedsEnthesitisIndex:
            case SurveillanceColonoscopySI:
            case CEAPVenous:
            case CentorScore:
            case SulfTrimDosingSK_Otitis:
            case H2FPEF:
            case ATBGuidelinesCZ:
            case ATBGuidelinesCZ_Pharyngitis:
            case ATBGuidelinesCZ_AcuteOtitisMedia:
            case ATBGuidelinesCZ_UrinaryTractInfections:
            case ATBGuidelinesCZ_AcuteSinusitis:
            case ATBGuidelinesCZ_AsymptomaticBacteriuria:
            case ATBGuidelinesCZ_CommunityAcquiredPneumonia:
            case ATBGuidelinesCZ_ComplicatedUrinaryTractInfections:
            case ATBGuidelinesCZ_Cystitis:
            case ATBGuidelinesCZ_DiabeticFootInfection:
            case ATBGuidelinesCZ_ErysipelasPhlegmon:
            case ATBGuidelinesCZ_Impetigo:
            case ATBGuidelinesCZ_Pyelonephritis:
            case NEWS2CZ:
            case CentorScoreCZ:
            case ATBCornerCZ:
            case VascularAgeLow:
            // This family's base constant and two more of its variants appear here, far from the
            // family's other labels, yet all of them share the run's return. A family can be
            // spread across the run without any change in routing.
            case SulfTrimDosingIT:
            case SulfTrimDosingIT_Ulcus:
            case SulfTrimDosingIT_Nocardiosis:
            case PaxlovidDosing:
            case FINDRISC:
            case ParacetamolDosing:
            case UrsodeoxyAcidDosing:
            case UrsodeoxyAcidDosing_CysFibrosis:
            case UrsodeoxyAcidDosing_Gallstones:
            case UrsodeoxyAcidDosing_PBC:
            case UrsodeoxyAcidDosing_Reflux:
            case VancomycinDosing:
            case VancomycinDosing_Bone:
            case VancomycinDosing_CDI:
            case VancomycinDosing_Endocarditis:
            case VancomycinDosing_Pneumonia:
            case VancomycinDosing_Prophylaxis:
            case VancomycinDosing_Skin:
            case CeftriaxoneDosing:
            case CeftriaxoneDosing_AmPneumonia:
            case CeftriaxoneDosing_Bones:
            case CeftriaxoneDosing_Borreliosis:
            case CeftriaxoneDosing_Copd:
            case CeftriaxoneDosing_Preoperative:
            case CeftriaxoneDosing_Endocarditis:
            case CeftriaxoneDosing_Gonorrhea:
            case CeftriaxoneDosing_HosPneumonia:
            case CeftriaxoneDosing_Meningitis:
            case CeftriaxoneDosing_Neutropenia:
            case CeftriaxoneDosing_Otitis:
            case CeftriaxoneDosing_Syphilis:
            case AmoxicillinDosing:
            case AmoxicillinDosing_Bacteriuria:
            case AmoxicillinDosing_Bronchitis:
            case AmoxicillinDosing_Cystitis:
            case AmoxicillinDosing_Helicobacter:
            case AmoxicillinDosing_Typhus:
            case AmoxicillinDosing_JointInfections:
            case AmoxicillinDosing_LymeBoreliosis:
            case AmoxicillinDosing_Otitis:
            case AmoxicillinDosing_Pneumonia:
            case AmoxicillinDosing_Sinusitis:
            case AmoxicillinDosing_Prophylaxis:
            case AmoxicillinDosing_Tonsillitis:
            case ClarithromycinDosing:
            case ClarithromycinDosing_Otitis:
            case ClarithromycinDosing_Respiratory:
            case ClarithromycinDosing_Ulcer:
            case DiazepamDosing:
            case DiazepamDosing_Agitation:
            case DiazepamDosing_MuscleTone:
            case DiazepamDosing_Operation:
            case DiazepamDosing_Status:
            case DiazepamDosing_Tetanus:
            case SulfTrimDosingDE:
            case SulfTrimDosingDE_Standard:
            case SulfTrimDosingDE_PJP:
            case SulfTrimDosingDE_Genital:
            case SulfTrimDosingDE_GenitalGranuloma:
            case SulfTrimDosingDE_Nocardiosis:
            case SulfTrimDosingDE_Urinary:
            case FluconazolDosing:
            case FluconazolDosing_CandidiasisAtrophic:
            case FluconazolDosing_CandidiasisInvasive:
            case FluconazolDosing_CandidiasisMucocutaneous:
            case FluconazolDosing_CandidiasisOesophageal:
            case FluconazolDosing_CandidiasisOropharyngeal:
            case FluconazolDosing_Candiduria:
            case FluconazolDosing_Coccidiomycosis:
            case FluconazolDosing_Cryptococcus:
            case FluconazolDosing_CryptococcusProphylaxis:
            case FluconazolDosing_Genital:
            case FluconazolDosing_Neutropenia:
            case FluconazolDosing_OroOsoProphylaxis:
            case FluconazolDosing_TineaPedis:
            case FluconazolDosing_TineaUnguinum:
            case FluconazolDosing_TineaVersicolor:
            case FluconazolDosing_VaginalTreatment:
            case RybelsusCZ:
            case RybelsusCZ_Dosing:
            case RybelsusCZ_Reimbursement:
                // Every label in the run above reaches this return. The cast to
                // JavaScriptCoreModel applies to the whole run, so a tool added there whose model
                // is built as another subclass throws ClassCastException as soon as this method is
                // called for it.
                return new JavaScriptCoreViewModel(viewResolver, (JavaScriptCoreModel) model, resultBarModel, fragmentManager);
            // The next five cases also require a JavaScriptCoreModel, but each returns its own
            // view model class. Keeping them out of the shared run is what gives them that class;
            // moving one into the run would quietly switch it to the generic view model with no
            // compile error.
            case ChildPugh:
                return new ChildPughViewModel(viewResolver, (JavaScriptCoreModel) model, resultBarModel, fragmentManager);
            case ESIF:
                return new ESIFViewModel(viewResolver, (JavaScriptCoreModel) model, resultBarModel, fragmentManager);
            // Unlike the five neighbouring branches, this one casts to its own model class, so the
            // JavaScriptCoreModel these neighbours need is not assumed here.
            case FSME:
                return new FSMEViewModel(viewResolver, (FSMEModel) model, resultBarModel, fragmentManager);
            case NAPSI:
                return new NAPSIViewModel(viewResolver, (JavaScriptCoreModel) model, resultBarModel, fragmentManager);
            case PSSI:
                return new PSSIViewModel(viewResolver, (JavaScriptCoreModel) model, resultBarModel, fragmentManager);
            case IPSS:
                return new IPSSViewModel(viewResolver, (JavaScriptCoreModel) model, resultBarModel, fragmentManager);
            // The two Still constants are split into separate branches with distinct view model
            // and model classes, so a model built for one cannot be used for the other.
            case StillFautrel:
                return new StillFautrelViewModel(viewResolver, (StillFautrelModel) model, resultBarModel, fragmentManager);
            case IgG4RD:
                return new IgG4RDViewModel(viewResolver, (IgG4RDModel) model, resultBarModel, fragmentManager);
            case SLE2019:
                return new SLE2019ViewModel(viewResolver, (SLE2019Model) model, resultBarModel, fragmentManager);
            // The recurrent-fever constants each map to their own view model and model pair, with
            // no fall-through between them. Each id must arrive with a model of its matching
            // class; for example, RecurrentFevers_MKD needs a RecurrentFeversMKDModel.
            case RecurrentFevers_PFAPA:
                return new RecurrentFeversPFAPAViewModel(viewResolver, (RecurrentFeversPFAPAModel) model, resultBarModel, fragmentManager);
            case RecurrentFevers_TRAPS:
                return new RecurrentFeversTRAPSViewModel(viewResolver, (RecurrentFeversTRAPSModel) model, resultBarModel, fragmentManager);
            case RecurrentFevers_MKD:
                return new RecurrentFeversMKDViewModel(viewResolver, (RecurrentFeversMKDModel) model, resultBarModel, fragmentManager);
            case RecurrentFevers_FMF:
                return new RecurrentFeversFMFViewModel(viewResolver, (RecurrentFeversFMFModel) model, resultBarModel, fragmentManager);
            case RecurrentFevers_CAPS:
                return new RecurrentFeversCAPSViewModel(viewResolver, (RecurrentFeversCAPSModel) model, resultBarModel, fragmentManager);
            // Another dedicated view model that works on the generic DefaultToolModel rather than
            // on a model class of its own.
            case DuoRespSpiromax:
                return new DuoRespSpiromaxViewModel(viewResolver, (DefaultToolModel) model, resultBarModel, fragmentManager);
            case IIMs:
                return new IIMsViewModel(viewResolver, (IIMsModel) model, resultBarModel, fragmentManager);
            case TaltzDosing:
                return new TaltzDosingViewModel(viewResolver, (TaltzDosingModel) model, resultBarModel, fragmentManager);
            case PolymyalgiaRheumatica:
                return new PolymyalgiaRheumaticaViewModel(viewResolver, (PolymyalgiaRheumaticaModel) model, resultBarModel, fragmentManager);
            case Maggic:
                return new MaggicViewModel(viewResolver, (MaggicModel) model, resultBarModel, fragmentManager);
            // All summary-table subtool constants fall through to one return. Its constructor
            // takes no result bar, so for these ids the one built at the top of the method is
            // computed and then dropped.
            case SummaryTable_Subtool_Anemia:
            case SummaryTable_Subtool_BreastConditions:
            case SummaryTable_Subtool_Cardiovascular:
            case SummaryTable_Subtool_Characteristics:
            case SummaryTable_Subtool_DepressiveDisorders:
            case SummaryTable_Subtool_EndocrineConditions:
            case SummaryTable_Subtool_GastroConditions:
            case SummaryTable_Subtool_HIV:
            case SummaryTable_Subtool_Interactions:
            case SummaryTable_Subtool_NeurologicalConditions:
            case SummaryTable_Subtool_OtherInfections:
            case SummaryTable_Subtool_RaynaudsDisease:
            case SummaryTable_Subtool_Rheuma:
            case SummaryTable_Subtool_Transplant:
                // Only the activity, the model cast to DefaultToolModel, and the fragment manager
                // are passed here.
                return new SummaryTableViewModel(viewResolver, (DefaultToolModel) model, fragmentManager);
            // These two constants fall through to one view model, and both use the generic
            // DefaultToolModel.
            case Spiolto_FirstUse:
            case Spiolto_Everyday:
                return new SpioltoViewModel(viewResolver, (DefaultToolModel) model, resultBarModel, fragmentManager);
            case StillYamaguchi:
                return new StillYamaguchiViewModel(viewResolver, (StillYamaguchiModel) model, resultBarModel, fragmentManager);
            // From here to the default, each case is again a one-to-one pairing of constant, view
            // model and model class, with no fall-through.
            case PASI:
                return new PASIViewModel(viewResolver, (PASIModel) model, resultBarModel, fragmentManager);
            case BVAS:
                return new BVASViewModel(viewResolver, (BVASModel) model, resultBarModel, fragmentManager);
            case DAPSA:
                return new DAPSAViewModel(viewResolver, (DAPSAModel) model, resultBarModel, fragmentManager);
            case DAS28:
                return new DAS28ViewModel(viewResolver, (DAS28Model) model, resultBarModel, fragmentManager);
            case CDAISDAI:
                return new CDAISDAIViewModel(viewResolver, (CDAISDAIModel) model, resultBarModel, fragmentManager);
            // Like the earlier branches that take DefaultToolModel, this one uses the generic
            // model; the next case goes further and takes the model uncast.
            case DLQI:
                return new DLQIViewModel(viewResolver, (DefaultToolModel) model, resultBarModel, fragmentManager);
            // Outside the null and default branches, this is the only case that forwards the model
            // without a cast. Any AbstractToolModel subclass reaches this constructor without
            // failing a cast in this method.
            case SES_CD:
                return new SESCDViewModel(viewResolver, model, resultBarModel, fragmentManager);
            // The three EDD-related ids each have their own view model and model classes. The
            // calendar variants are not fall-through labels of EDD, so each needs a model of its
            // own type.
            case EDD:
                return new EDDViewModel(viewResolver, (EDDModel) model, resultBarModel, fragmentManager);
            case EDD_PregnancyCalendar:
                return new EDDPregnancyCalendarViewModel(viewResolver, (EDDPregnancyCalendarModel) model, resultBarModel, fragmentManager);
            case EDD_PregnancyCalendarEN:
                return new EDDPregnancyCalendarENViewModel(viewResolver, (EDDPregnancyCalendarENModel) model, resultBarModel, fragmentManager);
            case GAD_7:
                return new GAD7ViewModel(viewResolver, (DefaultToolModel) model, resultBarModel, fragmentManager);
            case DarzalexDosing_Calculator:
                return new DarzalexDosingCalculatorViewModel(viewResolver, (DarzalexCalculatorModel) model, resultBarModel, fragmentManager);
            case OsteoporosisSCORE:
                return new OsteoporosisSCOREViewModel(viewResolver, (OsteoporosisSCOREModel) model, resultBarModel, fragmentManager);
            // The two SKVTERisk ids are split into two branches with separate classes rather than
            // one group, so the surgical and internal-medicine models are not interchangeable.
            case SKVTERisk_Surgical:
                return new SKVTERiskSurgicalViewModel(viewResolver, (SKVTERiskSurgicalModel) model, resultBarModel, fragmentManager);
            case SKVTERisk_InternalMedicine:
                return new SKVTERiskInternalMedicineViewModel(viewResolver, (SKVTERiskInternalMedicineModel) model, resultBarModel, fragmentManager);
            // The last dedicated branches each cast to a model class of their own. Any constant
            // without a label up to this point goes to default.
            case NRSforAD:
                return new NRSforADViewModel(viewResolver, (NRSforADModel) model, resultBarModel, fragmentManager);
            case SCORAD:
                return new SCORADViewModel(viewResolver, (SCORADModel) model, resultBarModel, fragmentManager);
            case LCTNMClassification:
                return new LCTNMClassificationViewModel(viewResolver, (LCTNMClassificationModel) model, resultBarModel, fragmentManager);
            // Reached by any ToolID constant with no label above, including constants added to
            // ToolID without a matching label here. It matches the null branch at the top, so an
            // unknown string and an unlisted constant both end in DefaultToolViewModel with the
            // model uncast.
            default:
                return new DefaultToolViewModel(viewResolver, model, resultBarModel, fragmentManager);
        }
    }

}
