/*
 * Caches one session string; loadSession may return null, and resetSession clears it.
 */
package com.zenvitec.buzzad.benefit.extauth.data

interface ExternalAuthSessionDatasource {
    fun cacheSession(session: String)
    fun loadSession(): String?
    fun resetSession()
}
