// JavaScriptMath.js: math helpers for the tool scripts. Lists may hold nulls (unanswered
// questions), which are left out.

/** Whether the value is a finite number. */
function isNumber(value) {
    return typeof value === "number" && isFinite(value);
}

/** The numbers of a list, leaving out nulls and anything else that is not a finite number. */
function numbersOf(values) {
    var numbers = [];
    for (var i = 0; i < values.length; i++) {
        if (isNumber(values[i])) numbers.push(values[i]);
    }
    return numbers;
}

/** The sum of the numbers of a list (0 when there are none). */
function sum(values) {
    var numbers = numbersOf(values);
    var total = 0;
    for (var i = 0; i < numbers.length; i++) {
        total += numbers[i];
    }
    return total;
}

/** The mean of the numbers of a list, or null when there are none. */
function average(values) {
    var numbers = numbersOf(values);
    return numbers.length === 0 ? null : sum(numbers) / numbers.length;
}

/** The smallest number of a list, or null when there are none. */
function minOf(values) {
    var numbers = numbersOf(values);
    return numbers.length === 0 ? null : Math.min.apply(null, numbers);
}

/** The largest number of a list, or null when there are none. */
function maxOf(values) {
    var numbers = numbersOf(values);
    return numbers.length === 0 ? null : Math.max.apply(null, numbers);
}

/** The value limited to [min, max]. */
function clamp(value, min, max) {
    return Math.min(Math.max(value, min), max);
}

/** Whether from <= value <= to. */
function between(value, from, to) {
    return isNumber(value) && value >= from && value <= to;
}
