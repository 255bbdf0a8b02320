// JavaScriptRoundingModes.js: the rounding modes round(), roundInteger() and roundToStep() of
// JavaScriptRound.js take, named as java.math.RoundingMode names them.
var RoundingMode = {
    UP: "UP",               // away from zero: 1.1 -> 2, -1.1 -> -2
    DOWN: "DOWN",           // towards zero: 1.9 -> 1, -1.9 -> -1
    CEILING: "CEILING",     // towards +infinity: 1.1 -> 2, -1.9 -> -1
    FLOOR: "FLOOR",         // towards -infinity: 1.9 -> 1, -1.1 -> -2
    HALF_UP: "HALF_UP",     // nearest, halves away from zero: 2.5 -> 3, -2.5 -> -3
    HALF_DOWN: "HALF_DOWN", // nearest, halves towards zero: 2.5 -> 2, -2.5 -> -2
    HALF_EVEN: "HALF_EVEN"  // nearest, halves to the even neighbour: 2.5 -> 2, 3.5 -> 4
};
