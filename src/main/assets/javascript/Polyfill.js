// Polyfill.js: the standard functions the tool scripts may call that Rhino 1.7.14 lacks at the
// language version the library runs it with (Context's default). Loaded first, before the other
// helper scripts and the tool script, into the same global scope. Each is added only when missing,
// and on prototypes as a non-enumerable property, so for-in over arrays stays unchanged.
// Also missing at that language version, and not supplied: let/const, Symbol, Map, Set, Promise.
// Scripts use var, functions and plain objects.

if (typeof Object.values !== "function") {
    Object.values = function (object) {
        var keys = Object.keys(object);
        var values = [];
        for (var i = 0; i < keys.length; i++) {
            values.push(object[keys[i]]);
        }
        return values;
    };
}

if (typeof Object.entries !== "function") {
    Object.entries = function (object) {
        var keys = Object.keys(object);
        var entries = [];
        for (var i = 0; i < keys.length; i++) {
            entries.push([keys[i], object[keys[i]]]);
        }
        return entries;
    };
}

if (typeof Object.fromEntries !== "function") {
    Object.fromEntries = function (entries) {
        var object = {};
        for (var i = 0; i < entries.length; i++) {
            object[entries[i][0]] = entries[i][1];
        }
        return object;
    };
}

if (typeof Array.prototype.flat !== "function") {
    Object.defineProperty(Array.prototype, "flat", {
        configurable: true,
        writable: true,
        value: function (depth) {
            depth = depth === undefined ? 1 : Number(depth);
            var result = [];
            (function flatten(array, level) {
                for (var i = 0; i < array.length; i++) {
                    if (!(i in array)) continue;
                    if (Array.isArray(array[i]) && level > 0) {
                        flatten(array[i], level - 1);
                    } else {
                        result.push(array[i]);
                    }
                }
            })(this, depth);
            return result;
        }
    });
}

if (typeof Array.prototype.flatMap !== "function") {
    Object.defineProperty(Array.prototype, "flatMap", {
        configurable: true,
        writable: true,
        value: function (callback, thisArg) {
            return this.map(callback, thisArg).flat(1);
        }
    });
}

// The library's console.assert(Boolean) reports "Error in Polyfill.js file." when one fails.
console.assert(Object.values({a: 1})[0] === 1);
console.assert(Object.entries({a: 1})[0][1] === 1);
console.assert(Object.fromEntries([["a", 1]]).a === 1);
console.assert([1, [2, [3]]].flat(Infinity).length === 3);
