/*
 * Thin adapter from the account id datasource to the domain repository; only the read changes
 * anything, by mapping a null id, while reset and save are forwarded unchanged.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

/**
 * An account id that was never saved reads as an empty string.
 */
internal class ExternalAuthAccountIdRepositoryImpl(
    private val datasource: ExternalAuthAccountIdDatasource
) : ExternalAuthAccountIdRepository {
    override fun loadAccountId(): String = datasource.loadAccountId() ?: ""

    override fun resetAccountId() {
        datasource.resetAccountId()
    }

    override fun saveAccountId(accountId: String) {
        datasource.saveAccountId(accountId)
    }
}
