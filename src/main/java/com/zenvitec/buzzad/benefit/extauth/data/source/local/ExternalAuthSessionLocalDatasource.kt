/*
 * Caches the external-auth session string under one fixed DataStore key. Caching replaces any
 * earlier session, loading gives null when none is stored, and resetting deletes it so the next
 * load is null.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource

internal class ExternalAuthSessionLocalDatasource(
    private val dataStore: DataStore
) : ExternalAuthSessionDatasource {
    private val KEY_SESSION =
        "com.zenvitec.buzzad.benefit.extauth.data.source.local.KEY_SESSION"

    override fun cacheSession(session: String) {
        dataStore.set(KEY_SESSION, session)
    }

    override fun loadSession(): String? {
        return dataStore.get(KEY_SESSION, String::class.java)
    }

    override fun resetSession() {
        dataStore.delete(KEY_SESSION)
    }

}
