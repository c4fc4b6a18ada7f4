/*
 * Carries a failure's type plus the server's message, HTTP status and code, and offers two text
 * forms: toString in braced form and rawValue as a flat line.
 */
package com.zenrovel.sdk.cashbutton.core.network

data class EnvelopeFailure(
    val failureType: Envelope.FailureType,
    val serverMessage: String = "",
    val serverStatus: Int,
    val serverCode: String
) {
    override fun toString(): String {
        return "{ failureType: ${failureType.name}, serverMessage: ${serverMessage}, serverStatus: ${serverStatus}, serverCode: ${serverCode} }"
    }

    val rawValue: String
        get() = "failureType:${failureType.name}, serverMessage:${serverMessage}, serverStatus:${serverStatus}, serverCode:${serverCode}"

    /**
     * Written out by hand but matching the data class default: all four properties must match, and
     * hashCode mixes the same four with multiplier 31, so equal failures hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnvelopeFailure) return false
        if (failureType != other.failureType) return false
        if (serverMessage != other.serverMessage) return false
        if (serverStatus != other.serverStatus) return false
        if (serverCode != other.serverCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = failureType.hashCode()
        result = 31 * result + serverMessage.hashCode()
        result = 31 * result + serverStatus
        result = 31 * result + serverCode.hashCode()
        return result
    }
}
