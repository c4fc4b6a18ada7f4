/*
 * Log message for an exception in onResume; a null exception message prints as null.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


class ResumeExceptionLog(
    private val exception: Throwable,
) : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> onResume -> Exception # ${exception.message} #"
    }
}
