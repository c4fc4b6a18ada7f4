/*
 * Log message for an exception in the flower observer; a null exception message prints as null.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


class ReceiveFlowerExceptionLog(
    private val exception: Throwable,
) : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> receiveFlowerObserver::Exception # ${exception.message} #"
    }
}
