/*
 * Lets callers obtain the push component without knowing how it is built.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di

/** Gives the push component. */
interface PushComponentProvider {
    fun getPushComponent(): PushComponent
}
