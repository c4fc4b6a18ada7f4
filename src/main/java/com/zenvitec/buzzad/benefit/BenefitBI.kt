package com.zenvitec.buzzad.benefit

import com.zenvitec.lib.BuzzLog

/**
 * Entry point of the SDK's BI events. Events are handed to the sink set at init (none until then,
 * in which case they are only logged).
 */
object BenefitBI {
    private const val TAG = "BenefitBI"

    fun interface EventSink {
        fun onEvent(unitId: String?, eventType: String, eventName: String, extras: Map<String, Any>)
    }

    @Volatile
    var eventSink: EventSink? = null

    @JvmStatic
    fun trackEvent(unitId: String?, eventType: String, eventName: String, extras: Map<String, Any>?) {
        val attributes = extras ?: emptyMap()
        BuzzLog.d(TAG, "event $eventType/$eventName unit=$unitId $attributes")
        eventSink?.onEvent(unitId, eventType, eventName, attributes)
    }
}
