/*
 * LENGTH_SHORT lasts 2 seconds and LENGTH_LONG 3.5 seconds.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * How long the custom snack bar stays up, in milliseconds.
 */
enum class CustomSnackBarType(val duration: Long) {
    LENGTH_SHORT(2_000L),
    LENGTH_LONG(3_500L)
}
