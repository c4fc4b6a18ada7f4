/*
 * The check is Settings.canDrawOverlays, an API 23 call, and the intent carries a package: URI
 * built from the context's package name.
 */
package io.eldavik.hover.overlay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The "draw over other apps" permission a HoverView in its own window needs.
 */
object OverlayPermission {

    @JvmStatic
    fun hasRuntimePermissionToDrawOverlay(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Opens this app's page of the overlay permission settings.
     */
    @JvmStatic
    fun createIntentToRequestOverlayPermission(context: Context): Intent =
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
}
