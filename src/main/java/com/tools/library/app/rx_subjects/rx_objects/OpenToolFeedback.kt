package com.tools.library.app.rx_subjects.rx_objects

/**
 * Sent by the tool's info item: open the tool feedback form.
 */
class OpenToolFeedback
