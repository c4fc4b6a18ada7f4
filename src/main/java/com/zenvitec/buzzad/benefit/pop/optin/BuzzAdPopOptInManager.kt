/*
 * Persists the pop opt-in flag as a boolean under one key of the given DataStore and reads it
 * back, treating a missing value as disabled.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop

class BuzzAdPopOptInManager(private val dataStore: DataStore) {
    fun disablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, false)
    }

    fun enablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, true)
    }

    fun isPopEnabled(): Boolean {
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) ?: false
    }

    fun isPopEnabledAndHasPermission(context: Context): Boolean {
        val enabled = dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java)
        // Short-circuits, so hasPermission is only queried when the stored flag exists and is
        // true.
        return enabled != null && enabled && BuzzAdPop.hasPermission(context)
    }

    companion object {
        const val PREF_KEY_ENABLED_POP = "enabled-pop"
    }
}
