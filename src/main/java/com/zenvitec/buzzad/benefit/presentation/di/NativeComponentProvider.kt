/*
 * Looks up a unit's NativeComponent from its unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.di

/** Gives the native component of a unit. */
interface NativeComponentProvider {
    fun getNativeComponent(unitId: String): NativeComponent
}
