/*
 * Exception that carries an ad failure message and flags it as no-ad by a substring match.
 */
package com.zenvitec.buzzbanner

class AdError(val errorMessage: String) : Exception(errorMessage) {
    fun isNoAdError(): Boolean {
        return errorMessage.contains("no-ad")
    }

    companion object
}
