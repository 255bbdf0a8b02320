/*
 * Carries an event name with optional string parameters and a timed flag. The four constructors
 * cover each combination, and params and isTimed can only be set through them.
 */
package com.tools.library.data.helperObjects

import java.util.HashMap

class SendEvent {


    val event: String
        get() = field


    /**
     * Null when the event was built without a map.
     */
    var params: HashMap<String, String>? = null
        private set

    var isTimed: Boolean = false
        private set

    constructor (event: String) {
        this.event = event
    }
    constructor (event: String, isTimed: Boolean) {
        this.event = event
        this.isTimed = isTimed
    }
    constructor (event: String, params: HashMap<String, String>) {
        this.event = event
        this.params = params
    }
    constructor (event: String, isTimed: Boolean, params: HashMap<String, String>) {
        this.event = event
        this.params = params
        this.isTimed = isTimed
    }

}
