/*
 * Declares a fixed set of five Country enum constants with no fields or behaviour.
 */
package com.tools.library.data.model.tool

enum class Country {
    SI, HR, CZ, SK, UK
}
