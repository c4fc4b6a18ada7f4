/*
 * Plain constants; no string or code mapping is defined here.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * How often a popup notice may show again.
 */
enum class PopupNoticeType {
    ONETIME, TODAY, NEVER
}
