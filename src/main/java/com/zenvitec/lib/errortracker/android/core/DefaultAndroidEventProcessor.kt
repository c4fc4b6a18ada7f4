/*
 * Plugs into Sentry's event pipeline: process changes the event's contexts in place and returns
 * the same event. Device and OS fields come mostly from BuildInfoProvider, with brand and build
 * display read straight from Build. The app context uses the Context's package name and package
 * info.
 */
package com.zenvitec.lib.errortracker.android.core

import android.content.Context
import android.os.Build
import io.sentry.EventProcessor
import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.BuildInfoProvider
import io.sentry.protocol.App
import io.sentry.protocol.Device
import io.sentry.protocol.OperatingSystem

/**
 * Fills the device, OS and app contexts of each event from the Android build and package info,
 * keeping any value the event already has.
 */
internal class DefaultAndroidEventProcessor(
    private val context: Context,
    private val logger: ILogger,
    private val buildInfoProvider: BuildInfoProvider
) : EventProcessor {

    /**
     * Always returns the given event and never null, so this processor drops no event; the hint is
     * not read.
     */
    override fun process(event: SentryEvent, hint: Hint): SentryEvent {
        val contexts = event.contexts
        if (contexts.device == null) {
            contexts.setDevice(Device().apply {
                manufacturer = buildInfoProvider.manufacturer
                brand = Build.BRAND
                model = buildInfoProvider.model
                setSimulator(buildInfoProvider.isEmulator)
            })
        }
        if (contexts.operatingSystem == null) {
            contexts.setOperatingSystem(OperatingSystem().apply {
                name = "Android"
                version = buildInfoProvider.versionRelease
                build = Build.DISPLAY
            })
        }
        if (contexts.app == null) {
            contexts.setApp(App().apply {
                appIdentifier = context.packageName
                // If the package lookup fails, a warning is logged and appVersion stays unset,
                // while appIdentifier is still filled.
                try {
                    val info = context.packageManager.getPackageInfo(context.packageName, 0)
                    appVersion = info.versionName
                } catch (e: Exception) {
                    logger.log(SentryLevel.WARNING, "Package info unavailable", e)
                }
            })
        }
        return event
    }
}
