package com.zenvitec.lib.errortracker

import android.content.Context
import com.zenvitec.lib.errortracker.android.core.AndroidLogger
import com.zenvitec.lib.errortracker.android.core.DefaultAndroidEventProcessor
import io.sentry.ExternalOptions
import io.sentry.SystemOutLogger
import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration
import io.sentry.SendFireAndForgetEnvelopeSender
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.cache.EnvelopeCache
import io.sentry.config.PropertiesProviderFactory
import java.io.File

/**
 * SentryOptions Configurator for adding custom attributes.
 *
 * The following attributes would be added.
 * - Custom logger
 * - Custom cache dir
 * - Custom event processor
 * - Custom event transport filtering policy
 */
internal class BuzzSentryOptionsConfigurator(
    private val context: Context,
    private val dsn: String,
    private val logger: ILogger = AndroidLogger(),
) {
    /**
     * Configures the options passed to the global Sentry initialization.
     *
     * @param options the options of the global Sentry initialization.
     */
    fun configureForInit(options: SentryOptions) {
        // A blank DSN leaves the global Sentry instance without a target, while the private hub
        // gets the real DSN.
        options.dsn = ""
    }

    /**
     * Creates configured sentry options
     *
     * @return a new sentry options instance with custom configurations. Not Application Singleton.
     */
    fun createConfiguredOptions(): SentryOptions {
        val sentryAndroidOptions: SentryOptions = SentryOptions()
        sentryAndroidOptions.setLogger(logger)

        // Runs before the DSN merge so the cache and cached-envelope integration exist when the
        // hub is built.
        configureCacheDir(context, sentryAndroidOptions)
        configureEventProcessor(context, sentryAndroidOptions)
        configureBeforeSend(sentryAndroidOptions)

        // Reads external Sentry properties, then forces the DSN and the uncaught exception handler
        // on top of them.
        val sentryOptions: ExternalOptions = ExternalOptions.from(PropertiesProviderFactory.create(), logger)
        sentryOptions.setDsn(dsn)
        sentryOptions.setEnableUncaughtExceptionHandler(true)

        // Values merged here override the ones set on these options.
        sentryAndroidOptions.merge(sentryOptions)

        return sentryAndroidOptions
    }

    private fun configureCacheDir(context: Context, sentryAndroidOptions: SentryOptions) {
        // A subfolder of its own keeps this library's cached envelopes apart from any other Sentry
        // cache.
        val cache = File(context.cacheDir, "buzzsentry")
        sentryAndroidOptions.cacheDirPath = cache.absolutePath

        val cacheDirPath = sentryAndroidOptions.cacheDirPath
        // Guards the directory creation and disk cache setup against an unset or empty path.
        if (cacheDirPath != null && cacheDirPath.isNotEmpty()) {
            File(sentryAndroidOptions.cacheDirPath).mkdirs()
            sentryAndroidOptions.setEnvelopeDiskCache(EnvelopeCache.create(sentryAndroidOptions))
        }

        sentryAndroidOptions.addIntegration(
            SendCachedEnvelopeFireAndForgetIntegration(
                SendFireAndForgetEnvelopeSender {
                    // Reads the path lazily, so a later change to cacheDirPath is picked up when
                    // sending.
                    sentryAndroidOptions.cacheDirPath
                }
            )
        )
    }

    private fun configureBeforeSend(sentryAndroidOptions: SentryOptions) {
        sentryAndroidOptions.setBeforeSend { event, hint ->
            filterEvent(event, hint)
        }
    }

    private fun configureEventProcessor(context: Context, sentryAndroidOptions: SentryOptions) {
        sentryAndroidOptions.addEventProcessor(DefaultAndroidEventProcessor(
            context,
            SystemOutLogger(),
            io.sentry.android.core.BuildInfoProvider(logger)
        ))
    }

    companion object {
        /**
         * Returning null drops the event, so only errors with a com.zenvitec frame are sent.
         */
        private fun filterEvent(event: SentryEvent, hint: Hint): SentryEvent? {
            if (!ExceptionUtils.isZenvitecEvent(event)) {
                return null
            }

            return event
        }
    }
}
