/*
 * A single-method fun interface, so a Kotlin lambda can implement it.
 */
package com.zenvitec.buzzad.benefit.presentation.login

/** Called once the user is logged in and the action may go on. */
fun interface OnLoggedInListener {
    fun onLoggedIn()
}
