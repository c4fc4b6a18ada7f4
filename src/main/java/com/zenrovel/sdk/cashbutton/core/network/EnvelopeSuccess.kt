/*
 * Base class for parsed responses. setProperty stores the code and the raw text, then passes the
 * text to the subclass's makeBody, and any exception from makeBody reaches the caller.
 */
package com.zenrovel.sdk.cashbutton.core.network

abstract class EnvelopeSuccess {

    protected var responseCode: Int = 0

    /**
     * Reading this before setProperty throws, because responseValue is lateinit.
     */
    val rawValue: String
        get() = this.responseValue

    protected lateinit var responseValue: String

    @Throws(Exception::class)
    fun setProperty(responseCode: Int, responseValue: String) {
        this.responseCode = responseCode
        this.responseValue = responseValue
        this.makeBody(responseValue)
    }

    @Throws(Exception::class)
    protected abstract fun makeBody(responseValue: String)
}
