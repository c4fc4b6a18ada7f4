/*
 * Keeps the external-auth account id in the shared DataStore under one fixed key: saving
 * overwrites it, resetting deletes it, and loading gives null when no value is stored.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource

internal class ExternalAuthAccountIdLocalDatasource(
    private val dataStore: DataStore
) : ExternalAuthAccountIdDatasource {
    /**
     * Changing this string leaves any id stored under the old key unreachable.
     */
    private val KEY_ACCOUNT_ID =
        "com.zenvitec.buzzad.benefit.extauth.data.source.local.KEY_ACCOUNT_ID"

    override fun loadAccountId(): String? {
        return dataStore.get(KEY_ACCOUNT_ID, String::class.java)
    }

    override fun resetAccountId() {
        dataStore.delete(KEY_ACCOUNT_ID)
    }

    override fun saveAccountId(accountId: String) {
        dataStore.set(KEY_ACCOUNT_ID, accountId)
    }

}
