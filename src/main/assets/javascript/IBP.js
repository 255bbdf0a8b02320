// Inflammatory back pain, ASAS experts' criteria (2009): in chronic back pain (> 3 months), IBP
// when at least 4 of the 5 parameters are present. The score is the number of parameters present;
// the spec's result ranges choose "ibp" from 4 on.

var CRITERIA = ["ageAtOnset", "insidiousOnset", "exerciseImprovement", "noRestImprovement", "nightPain"];

function ut_toolScore() {
    return countYes(CRITERIA);
}

function ut_visibleQuestions() {
    return visibility(CRITERIA, true);
}

function ut_visibleSections() {
    return visibility(["criteria"], true);
}
