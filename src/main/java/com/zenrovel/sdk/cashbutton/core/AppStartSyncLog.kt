/*
 * Supplies the fixed log text for the app-start synchronization step, built only when called.
 */
package com.zenrovel.sdk.cashbutton.core

internal val appStartSyncLog: () -> String = {
    "AppDataStore -> appStartSynchronization"
}
