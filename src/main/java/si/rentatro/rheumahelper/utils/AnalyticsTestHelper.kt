/*
 * Records analytics events in memory, in insertion order, keyed by event name with optional string
 * parameters, so tests can read back the latest event or one by name.
 */
package si.rentatro.rheumahelper.utils

object AnalyticsTestHelper {
    private val events = LinkedHashMap<String, HashMap<String, String>?>()

    fun clear() {
        events.clear()
    }

    fun getAnalyticsHashMap(): LinkedHashMap<String, HashMap<String, String>?> = events

    /**
     * Both latest getters throw when nothing is recorded, and re-recording an existing name keeps
     * that name's original position.
     */
    fun getLastestAnalyticsEventName(): String = events.keys.last()

    fun getLastestAnalyticsEventParameters(): HashMap<String, String>? = events.values.last()

    fun getParametersByEventName(eventName: String): HashMap<String, String>? {
        return events[eventName]
    }

    fun recordEvent(eventName: String, map: HashMap<String, String>?) {
        events.put(eventName, map)
    }
}
