/*
 * Runs the step through execute, which returns no result.
 */
package com.zenvitec.buzzad.benefit.presentation.login

/** One step of the login check done before the feed opens. */
interface CheckLoginAction {
    fun execute()
}
