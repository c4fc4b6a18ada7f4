/*
 * Persists a running ad click count as a Long in the DataStore; increment reads the current value
 * and writes it back plus one.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource

internal class ExternalAuthAdClickCountLocalDatasource(
    private val dataStore: DataStore
) : ExternalAuthAdClickCountDatasource {
    private val adClickCountKey = "com.zenvitec.buzzad.benefit.extauth.data.source.local.AD_CLICK_COUNT"

    override fun incrementAdClickCount() {
        dataStore.set(adClickCountKey, loadAdClickCount() + 1)
    }

    override fun loadAdClickCount(): Long {
        // A missing entry reads as 0, so the first increment stores 1, and after a reset counting
        // starts from 0 again.
        return dataStore.get(adClickCountKey, Long::class.java) ?: 0
    }

    override fun resetAdClickCount() {
        dataStore.delete(adClickCountKey)
    }

}
