/*
 * Keeps a set of event types and drops events of those types. updateFilteringWords replaces the
 * set and filterOut reads it. The field is volatile so that a replacement made on one thread is
 * seen by the others.
 */
package com.zenvitec.bi.data.filter

import com.zenvitec.bi.data.model.EventData
import org.json.JSONArray

/**
 * Event types the BI server asked not to get; it sends the list back with each batch it takes.
 */
class EventFilter {
    @Volatile
    private var filteringWords: Set<String> = emptySet()

    /**
     * The events whose type is not filtered.
     */
    fun filterOut(events: Collection<EventData>): Collection<EventData> {
        // The field is read once, so a single call works with one consistent set.
        val words = filteringWords
        if (words.isEmpty()) return events
        return events.filter { it.type == null || it.type !in words }
    }

    /**
     * A missing list keeps the current words.
     */
    fun updateFilteringWords(words: JSONArray?) {
        if (words == null) return
        val updated = HashSet<String>()
        for (i in 0 until words.length()) {
            words.optString(i, null)?.let { updated.add(it) }
        }
        filteringWords = updated
    }
}
