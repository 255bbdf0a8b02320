// Idiopathic multicentric Castleman disease (HHV-8-negative), international consensus diagnostic
// criteria (2017): both major criteria (lymph node histopathology of the iMCD spectrum; enlarged
// lymph nodes in >= 2 stations), at least 2 of the 11 minor criteria with at least 1 laboratory
// criterion, and none of the exclusion criteria (infection-related, autoimmune/autoinflammatory,
// malignant/lymphoproliferative disorders). The result is chosen by id ("imcd" or "notIMCD").

var MAJOR = ["histopathology", "lymphNodes"];
var LABORATORY = ["crpEsr", "anemia", "plateletCount", "hypoalbuminemia", "renalDysfunction",
    "hypergammaglobulinemia"];
var CLINICAL = ["constitutional", "hepatosplenomegaly", "fluidAccumulation", "hemangiomatosis",
    "pneumonitis"];
var EXCLUSION = ["infection", "autoimmune", "malignant"];

function ut_toolScore() {
    var laboratory = countYes(LABORATORY);
    var met = allYes(MAJOR)
        && laboratory >= 1
        && laboratory + countYes(CLINICAL) >= 2
        && !anyYes(EXCLUSION);
    return resultById(met ? "imcd" : "notIMCD");
}

function ut_visibleQuestions() {
    var questions = visibility(MAJOR, true);
    visibility(LABORATORY, true, questions);
    visibility(CLINICAL, true, questions);
    return visibility(EXCLUSION, true, questions);
}

function ut_visibleSections() {
    return visibility(["major", "minorLaboratory", "minorClinical", "exclusion"], true);
}
