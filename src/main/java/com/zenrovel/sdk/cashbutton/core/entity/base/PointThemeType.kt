/*
 * Two naming themes, as plain constants without values.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Name the app gives its points.
 */
enum class PointThemeType {
    POINT, MILEAGE
}
