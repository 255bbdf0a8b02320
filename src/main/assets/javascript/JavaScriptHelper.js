// JavaScriptHelper.js: reading the answers of the tool and building the objects the library reads
// back from the ut_ functions.
//
// The library writes every item of the tool into the global "inputs", keyed by item id, as an
// object with: type ("boolean", "segmented", "dropdown", "number", "date", "toolLink",
// "booleanGallery", or the item's kind), questionId, currentIdentifier (the chosen answer's id, or
// for a number question its unit's id; null when unanswered), currentPoints (the chosen answer's
// points, or the number entered; null when unanswered), currentDate (seconds; null when
// unanswered) and data (a dropdown's {title}). "inputs._countryCode" holds the device's country
// (type "country", currentIdentifier e.g. "si"). Values come from Java, so the getters below turn
// them into plain JS strings and numbers.

/** The input of an item, or null when the tool has no item with this id. */
function question(id) {
    var input = inputs[id];
    return input == null ? null : input;
}

/** The id of the chosen answer (or a number question's unit), or null. */
function answerId(id) {
    var input = question(id);
    return input === null || input.currentIdentifier == null ? null : String(input.currentIdentifier);
}

/** The points of the chosen answer (or the number entered), or null. */
function points(id) {
    var input = question(id);
    return input === null || input.currentPoints == null ? null : Number(input.currentPoints);
}

/** The date answered, in seconds since the epoch, or null. */
function dateSeconds(id) {
    var input = question(id);
    return input === null || input.currentDate == null ? null : Number(input.currentDate);
}

function isAnswered(id) {
    return answerId(id) !== null || points(id) !== null || dateSeconds(id) !== null;
}

/** Whether a yes/no question is answered yes. */
function isYes(id) {
    return answerId(id) === "yes";
}

/** Whether a yes/no question is answered no. */
function isNo(id) {
    return answerId(id) === "no";
}

/** How many of the yes/no questions are answered yes. */
function countYes(ids) {
    var count = 0;
    for (var i = 0; i < ids.length; i++) {
        if (isYes(ids[i])) count++;
    }
    return count;
}

function anyYes(ids) {
    return countYes(ids) > 0;
}

function allYes(ids) {
    return countYes(ids) === ids.length;
}

/** The sum of the points of the answered questions (unanswered ones count 0). */
function sumPoints(ids) {
    var total = 0;
    for (var i = 0; i < ids.length; i++) {
        var value = points(ids[i]);
        if (value !== null) total += value;
    }
    return total;
}

/** The device's country code in lower case ("si", "us", ...), or null. */
function countryCode() {
    return answerId("_countryCode");
}

/**
 * The object ut_visibleQuestions and ut_visibleSections return: {id: true/false, ...}. Adds the
 * ids to "into" when given, so several calls build one object.
 */
function visibility(ids, visible, into) {
    var result = into || {};
    for (var i = 0; i < ids.length; i++) {
        result[ids[i]] = visible === true;
    }
    return result;
}

/**
 * The object ut_toolScore returns to choose the result by its id (a "resultRanges" id of the
 * spec) rather than by the score's range. "number", when given, is shown as the score.
 */
function resultById(id, number) {
    var score = {resultById: String(id)};
    if (number !== undefined && number !== null) {
        score.result = {number: Number(number)};
    }
    return score;
}
