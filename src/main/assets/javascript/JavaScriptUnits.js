// JavaScriptUnits.js: conversion between the units of a number question. A measure (the ids of
// the library's Units: "bilirubin", "creatinine", ...) lists its units by unit id (as UnitType
// writes them: "\u00b5mol/L", "mg/dL", ...), each as the factor and offset that take a value in
// that unit to the measure's first unit: first = value * factor + offset.
var UnitMeasures = {
    bilirubin: {"\u00b5mol/L": {factor: 1, offset: 0}, "mg/dL": {factor: 17.1, offset: 0}},
    creatinine: {"\u00b5mol/L": {factor: 1, offset: 0}, "mg/dL": {factor: 88.4, offset: 0}},
    albumin: {"g/L": {factor: 1, offset: 0}, "g/dL": {factor: 10, offset: 0}},
    crp: {"mg/L": {factor: 1, offset: 0}, "mg/dL": {factor: 10, offset: 0}},
    pao2: {"mmHg": {factor: 1, offset: 0}, "kPa": {factor: 7.50062, offset: 0}},
    weight: {"kg": {factor: 1, offset: 0}, "lb": {factor: 0.45359237, offset: 0}},
    pga: {"cm": {factor: 1, offset: 0}, "mm": {factor: 0.1, offset: 0}},
    ega: {"cm": {factor: 1, offset: 0}, "mm": {factor: 0.1, offset: 0}},
    ppVAS: {"cm": {factor: 1, offset: 0}, "mm": {factor: 0.1, offset: 0}},
    ptgaVAS: {"cm": {factor: 1, offset: 0}, "mm": {factor: 0.1, offset: 0}},
    // HbA1c: IFCC (mmol/mol) = 10.929 * (NGSP (%) - 2.15)
    hb1Ac: {"percentGlyHb": {factor: 1, offset: 0}, "mmolMol": {factor: 1 / 10.929, offset: 2.15}},
    glucose: {"mmol/L": {factor: 1, offset: 0}, "mg/dL": {factor: 1 / 18.016, offset: 0}},
    cholesterol: {"mmol/L": {factor: 1, offset: 0}, "mg/dL": {factor: 1 / 38.67, offset: 0}}
};

/** The unit entry of a measure; throws for an unknown measure or unit (a broken tool script). */
function unitOf(measure, unit) {
    var units = UnitMeasures[measure];
    if (units === undefined) throw new Error("Unknown measure: " + measure);
    var entry = units[unit];
    if (entry === undefined) throw new Error("Unknown unit '" + unit + "' of measure " + measure);
    return entry;
}

/** The value in unit "from" converted to unit "to" of the measure; null stays null. */
function convertUnit(value, measure, from, to) {
    if (value === null || value === undefined) return null;
    if (from === to) return Number(value);
    var source = unitOf(measure, from);
    var target = unitOf(measure, to);
    return ((Number(value) * source.factor + source.offset) - target.offset) / target.factor;
}

/**
 * The number entered in question "id", converted to unit "to" of the measure, or null when
 * unanswered. The question's unit is its current unit id (its currentIdentifier); without one the
 * value is taken to be in "to" already.
 */
function valueInUnit(id, measure, to) {
    var value = points(id);
    var unit = answerId(id);
    return convertUnit(value, measure, unit === null ? to : unit, to);
}
