/*
 * Ad load failure as delivered to listeners: a category, a message and an optional underlying
 * cause.
 */
package com.zenvitec.lib.covi

data class BuzzCoviVideoAdError(
    val type : ErrorType,
    val message: String?,
    val cause: Throwable?
) {
    enum class ErrorType {
        NOFILL,
        INVALID_PARAMETER,
        TIMEOUT,
        UNKNOWN
    }
}
