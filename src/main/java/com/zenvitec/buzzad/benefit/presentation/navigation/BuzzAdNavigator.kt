/*
 * Subclasses supply a unit id and an open action; entryPoint starts null.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation

import android.content.Context

abstract class BuzzAdNavigator {
    abstract fun getUnitId(): String
    var entryPoint: EntryPoint? = null
    abstract fun open(context: Context)
}
