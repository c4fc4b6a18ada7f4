/*
 * Autoplay choices; CreativeVideo stores one by name, defaulting to ON_WIFI.
 */
package com.zenvitec.buzzad.benefit.core.models

enum class AutoplayType {
    ENABLED,
    DISABLED,
    ON_WIFI,
}
