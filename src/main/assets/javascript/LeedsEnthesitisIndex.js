// Leeds Enthesitis Index: tenderness at 6 entheses (lateral epicondyle of the humerus, medial
// femoral condyle and Achilles tendon insertion, left and right), 1 point each, 0-6. The score is
// the number of tender sites; the spec's result ranges choose "enthesitis" from 1 on.

var LEFT = ["lateralEpicondyleLeft", "medialFemoralCondyleLeft", "achillesLeft"];
var RIGHT = ["lateralEpicondyleRight", "medialFemoralCondyleRight", "achillesRight"];

function ut_toolScore() {
    return countYes(LEFT) + countYes(RIGHT);
}

function ut_visibleQuestions() {
    return visibility(RIGHT, true, visibility(LEFT, true));
}

function ut_visibleSections() {
    return visibility(["left", "right"], true);
}
