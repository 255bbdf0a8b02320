/*
 * Request body that bundles the report info, the calculation and a script answers object for Gson.
 */
package com.tools.library.retrofit

import com.google.gson.annotations.Expose

import org.mozilla.javascript.NativeObject

class CreateExportResultsBody(
    @Expose val info: ExportResultInfo,
    @Expose val calculation: ExportResultCalculation,
    @Expose val answers: NativeObject
)
