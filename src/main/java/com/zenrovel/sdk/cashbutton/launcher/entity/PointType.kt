/*
 * Two-value choice between POINT and MILEAGE, carrying no data.
 */
package com.zenrovel.sdk.cashbutton.launcher.entity

/** Name the partner app gives its points. */
enum class PointType {
    POINT,
    MILEAGE,
}
