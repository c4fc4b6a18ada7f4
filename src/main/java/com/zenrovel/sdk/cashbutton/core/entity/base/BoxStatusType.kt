/*
 * Plain constants without a value or a lookup from server data.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Step of a box screen.
 */
enum class BoxStatusType {
    BOX_NON_INITIALIZED, BOX_WELCOME, BOX, BOX_READY, BOX_OPEN_COMPLETE
}
