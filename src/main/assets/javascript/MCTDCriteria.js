// Mixed connective tissue disease, Alarcon-Segovia criteria: the serologic criterion (anti-RNP at
// a haemagglutination titre >= 1:1600) and at least 3 of the 5 clinical criteria; when these are
// oedema of the hands, Raynaud's phenomenon and acrosclerosis, synovitis or myositis is also
// required. So: anti-RNP, >= 3 clinical criteria, and synovitis or myositis among them.
// The clinical criteria are asked only once the serologic criterion is met; the result is chosen
// by id ("mctd" or "notMCTD").

var CLINICAL = ["handEdema", "synovitis", "myositis", "raynaud", "acrosclerosis"];

function ut_toolScore() {
    var met = isYes("antiRNP") && countYes(CLINICAL) >= 3 && (isYes("synovitis") || isYes("myositis"));
    return resultById(met ? "mctd" : "notMCTD");
}

function ut_visibleQuestions() {
    return visibility(CLINICAL, isYes("antiRNP"), visibility(["antiRNP"], true));
}

function ut_visibleSections() {
    return visibility(["serologic", "clinical"], true);
}
