package com.tools.library.app.rx_subjects.rx_objects

/**
 * Sent by the tool's info item: export the tool's results as a PDF report.
 */
class CreatePDFReport
