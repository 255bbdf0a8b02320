// Polyarteritis nodosa, 1990 ACR classification criteria: PAN when at least 3 of the 10 criteria
// are present. The score is the number of criteria present; the spec's result ranges choose "pan"
// from 3 on.

var CRITERIA = ["weightLoss", "livedo", "testicularPain", "myalgias", "neuropathy", "diastolicBP",
    "renal", "hepatitisB", "arteriographic", "biopsy"];

function ut_toolScore() {
    return countYes(CRITERIA);
}

function ut_visibleQuestions() {
    return visibility(CRITERIA, true);
}

function ut_visibleSections() {
    return visibility(["criteria"], true);
}
