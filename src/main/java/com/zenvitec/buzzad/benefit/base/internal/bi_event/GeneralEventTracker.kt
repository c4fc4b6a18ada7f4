/*
 * Sends analytics events through BenefitBI.trackEvent. Each public method passes a fixed event
 * type, name, class id and class version into one private helper, which builds the extras map and
 * forwards it. Neither public method sets a unit id or extra attributes.
 */
package com.zenvitec.buzzad.benefit.base.internal.bi_event

import com.zenvitec.buzzad.benefit.BenefitBI

object GeneralEventTracker {
    private fun trackBiEvent(
        unitId: String?,
        eventType: String,
        eventName: String,
        eventClassId: String,
        eventClassVersion: Int,
        extraAttributes: Map<String, Any>?,
    ) {
        // A fresh map is built, so the caller's map is never modified. The two class keys are
        // written after putAll, so they override any same-named keys in extraAttributes.
        val attributes: MutableMap<String, Any> = mutableMapOf()
        extraAttributes?.let {
            attributes.putAll(it)
        }
        attributes["event_class_id"] = eventClassId
        attributes["event_class_version"] = eventClassVersion
        BenefitBI.trackEvent(
            unitId = unitId,
            eventType = eventType,
            eventName = eventName,
            extras = attributes,
        )
    }

    fun trackEventTypeInitSdkNameAppOpen() {
        trackBiEvent(
            unitId = null,
            eventType = "init_sdk",
            eventName = "app_open",
            eventClassId = "0292fe4d-99e2-46aa-984c-0b2fb00b5096",
            eventClassVersion = 1,
            extraAttributes = null,
        )
    }

    fun trackEventTypeAppResumeNameAppOpen() {
        trackBiEvent(
            unitId = null,
            eventType = "app_resume",
            eventName = "app_open",
            eventClassId = "f4b03134-15be-45ec-8e5a-2a2911027717",
            eventClassVersion = 1,
            extraAttributes = null,
        )
    }
}
