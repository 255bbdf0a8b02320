// Sicca symptoms screening questions (AECG 2002 items I and II): three questions on ocular and
// three on oral dryness. A yes to any of them is a positive screen. The score is the number of
// questions answered yes; the spec's result ranges choose "positive" from 1 on.

var OCULAR = ["dryEyes", "sandInEyes", "tearSubstitutes"];
var ORAL = ["dryMouth", "swollenGlands", "frequentDrink"];

function ut_toolScore() {
    return countYes(OCULAR) + countYes(ORAL);
}

function ut_visibleQuestions() {
    return visibility(ORAL, true, visibility(OCULAR, true));
}

function ut_visibleSections() {
    return visibility(["ocular", "oral"], true);
}
