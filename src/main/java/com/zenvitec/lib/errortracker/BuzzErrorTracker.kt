/*
 * Sets up a private Sentry hub that reports errors apart from whatever global Sentry instance the
 * host app uses, and lets callers attach tags to its events. Construction first initializes the
 * global Sentry through the configurator's init settings, but only while the global hub is still
 * the no-op hub. It then builds fresh options, creates the hub from them, registers each
 * configured integration against that hub and adds the tagging processor. Tags added later reach
 * Sentry's scope each time an event passes through that processor.
 */
package com.zenvitec.lib.errortracker

import android.content.Context
import io.sentry.Hub
import io.sentry.IHub
import io.sentry.NoOpHub
import io.sentry.NoOpLogger
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

/**
 * Error tracker with its own Sentry hub, separate from the app's global one.
 */
class BuzzErrorTracker(context: Context, dsn: String) {
    private val hub: IHub
    private val taggingEventProcessor = TaggingEventProcessor()

    init {
        val optionsConfigurator = BuzzSentryOptionsConfigurator(context, dsn, NoOpLogger.getInstance())

        // Only initialize the global Sentry when nothing has initialized it yet
        if (Sentry.getCurrentHub() == NoOpHub.getInstance()) {
            SentryAndroid.init(
                context
            ) { sentryAndroidOptions ->
                configureSentryOptions(
                    optionsConfigurator,
                    sentryAndroidOptions
                )
            }
        }

        val options = optionsConfigurator.createConfiguredOptions()
        hub = Hub(options)
        // Each integration is registered against this hub and its options, not against the global
        // one.
        installIntegrations(hub)
        registerEventProcessor(hub)
    }

    companion object {
        @JvmStatic
        fun init(context: Context, sentryDSN: String): BuzzErrorTracker {
            return BuzzErrorTracker(context, sentryDSN)
        }

        private fun configureSentryOptions(
            optionsConfigurator: BuzzSentryOptionsConfigurator,
            sentryAndroidOptions: SentryAndroidOptions
        ) {
            optionsConfigurator.configureForInit(sentryAndroidOptions)
        }
    }

    fun addTag(key: String, value: String) {
        taggingEventProcessor.addTag(key, value)
    }

    private fun registerEventProcessor(hub: IHub) {
        hub.options.addEventProcessor(taggingEventProcessor)
    }

    private fun installIntegrations(hub: IHub) {
        for (integration in hub.options.integrations) {
            integration.register(hub, hub.options)
        }
    }
}
