/*
 * Supplies the fixed log text for the boot synchronization step, built only when called.
 */
package com.zenrovel.sdk.cashbutton.core

internal val bootSyncLog: () -> String = {
    "AppDataStore -> bootSynchronization"
}
