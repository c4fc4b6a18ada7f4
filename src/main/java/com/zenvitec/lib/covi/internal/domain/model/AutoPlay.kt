/*
 * ON_WIFI relies on a WifiStateChecker answer, which LoadVideoViewParams carries.
 */
package com.zenvitec.lib.covi.internal.domain.model

/**
 * When a loaded video starts by itself: always, never, or only on Wi-Fi.
 */
enum class AutoPlay {
    ENABLED,
    DISABLED,
    ON_WIFI
}
