/*
 * Holds an activity tag and a lifecycle event name and converts them to and from JSON, using the
 * keys "activityTag" and "lifecycleEvent".
 */
package com.zenrovel.sdk.cashbutton.core.flow.define

import org.json.JSONObject

data class LifeCycleData(
    var activityTag: String = "",
    var lifeCycleEvent: String = ""
) {
    fun parsing(jsonObj: String) {
        // Malformed JSON or a missing key throws and is swallowed; if activityTag was read before
        // lifecycleEvent failed, the tag stays updated while the event keeps its old value.
        try {
            with(JSONObject(jsonObj)) {
                this@LifeCycleData.activityTag = getString("activityTag")
                this@LifeCycleData.lifeCycleEvent = getString("lifecycleEvent")
            }
        } catch (e: Exception) {
            // eat exception
        }
    }

    fun getJsonObj() = JSONObject().apply {
        put("activityTag", activityTag)
        put("lifecycleEvent", lifeCycleEvent)
    }
}
