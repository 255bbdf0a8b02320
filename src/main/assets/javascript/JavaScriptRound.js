// JavaScriptRound.js: decimal rounding for the tool scripts. Rounds in decimal, not binary, so
// round(1.005, 2) is 1.01 (1.005 * 100 is 100.49999999999999 in binary). The mode is the name
// of a rounding mode, as in JavaScriptRoundingModes.js (RoundingMode.HALF_UP, ...); the default is
// HALF_UP. null, undefined and NaN are returned unchanged.

/** The value times 10^exponent, shifted in its decimal notation so no binary error creeps in. */
function shiftDecimal(value, exponent) {
    var parts = String(value).split("e");
    return Number(parts[0] + "e" + (Number(parts[1] || 0) + exponent));
}

/** The value rounded to a whole number by the rounding mode. */
function roundInteger(value, mode) {
    switch (mode || "HALF_UP") {
        case "UP": // away from zero
            return value < 0 ? -Math.ceil(-value) : Math.ceil(value);
        case "DOWN": // towards zero
            return value < 0 ? -Math.floor(-value) : Math.floor(value);
        case "CEILING": // towards +infinity
            return Math.ceil(value);
        case "FLOOR": // towards -infinity
            return Math.floor(value);
        case "HALF_UP": // nearest, halves away from zero
            return value < 0 ? -Math.floor(-value + 0.5) : Math.floor(value + 0.5);
        case "HALF_DOWN": // nearest, halves towards zero
            return value < 0 ? -Math.ceil(-value - 0.5) : Math.ceil(value - 0.5);
        case "HALF_EVEN": { // nearest, halves to the even neighbour
            var floor = Math.floor(value);
            var fraction = value - floor;
            if (fraction > 0.5) return floor + 1;
            if (fraction < 0.5) return floor;
            return floor % 2 === 0 ? floor : floor + 1;
        }
        default:
            throw new Error("Unknown rounding mode: " + mode);
    }
}

/** The value rounded to the number of decimals (0 when not given; negative rounds to tens, ...). */
function round(value, decimals, mode) {
    if (value === null || value === undefined || isNaN(value)) return value;
    decimals = decimals || 0;
    return shiftDecimal(roundInteger(shiftDecimal(Number(value), decimals), mode), -decimals);
}

/** The number of decimals of a number as written: 0.25 has 2. */
function decimalsOf(value) {
    var text = String(value);
    var exponent = text.indexOf("e-");
    if (exponent >= 0) {
        var mantissa = text.substring(0, exponent);
        var point = mantissa.indexOf(".");
        return Number(text.substring(exponent + 2)) + (point >= 0 ? mantissa.length - point - 1 : 0);
    }
    var dot = text.indexOf(".");
    return dot >= 0 ? text.length - dot - 1 : 0;
}

/** The value rounded to a multiple of step, e.g. roundToStep(13.7, 2.5) is 12.5 (dose steps). */
function roundToStep(value, step, mode) {
    if (value === null || value === undefined || isNaN(value)) return value;
    // round() first takes away the binary noise of the division (1.15 / 0.05 = 22.999999999999996)
    var steps = roundInteger(round(Number(value) / step, 9), mode);
    return round(steps * step, decimalsOf(step));
}
