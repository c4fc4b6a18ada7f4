/*
 * Holds tags added by callers and, each time an event or transaction is processed, copies all of
 * them onto the global Sentry scope, then returns the item unchanged.
 */
package com.zenvitec.lib.errortracker

import io.sentry.EventProcessor
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.protocol.SentryTransaction

internal class TaggingEventProcessor : EventProcessor {
    private val tags: MutableMap<String, String> = HashMap<String, String>()

    private fun flushTags() {
        for ((key, value) in tags) {
            // Tags are written to the global scope, not onto the event being processed. Adding the
            // same key again keeps only the last value.
            Sentry.configureScope { scope -> scope.setTag(key, value) }
        }
    }

    fun addTag(key: String, value: String) {
        tags[key] = value
    }

    override fun process(event: SentryEvent, hint: Hint): SentryEvent {
        flushTags()
        return event
    }

    override fun process(transaction: SentryTransaction, hint: Hint): SentryTransaction {
        flushTags()
        return transaction
    }
}
