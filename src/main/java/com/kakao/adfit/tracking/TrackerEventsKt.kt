/*
 * Builds TrackerEvents from the events array, or empty lists when it is missing.
 */
package com.kakao.adfit.tracking

import org.json.JSONObject

internal fun JSONObject.fromJson() = optJSONArray("events")?.let { TrackerEvents(it) } ?: emptyEvents()

internal fun emptyEvents() = TrackerEvents()
