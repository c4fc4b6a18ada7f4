/*
 * Listeners are held in a copy-on-write set, so a duplicate registers only once and sends may run
 * while others register or unregister. Each send iterates a snapshot on the caller's thread.
 */
package com.zenvitec.buzzad.benefit.privacy

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the consent listeners of one component and fans out consent updates to them.
 */
class PrivacyPolicyEventManager {
    private val listeners = CopyOnWriteArraySet<PrivacyPolicyEventListener>()

    fun registerPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        listeners.add(listener)
    }

    fun unregisterPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        listeners.remove(listener)
    }

    fun sendPrivacyPolicyUpdatedEvent(accepted: Boolean) {
        listeners.forEach { it.onUpdated(accepted) }
    }
}
