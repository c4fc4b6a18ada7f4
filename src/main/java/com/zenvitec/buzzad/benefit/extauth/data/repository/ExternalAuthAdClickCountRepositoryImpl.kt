/*
 * Passes ad click count calls straight to the datasource with no caching or added logic, so the
 * count is held only by the datasource and nothing here can drift from it.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

internal class ExternalAuthAdClickCountRepositoryImpl (
    private val datasource: ExternalAuthAdClickCountDatasource
) : ExternalAuthAdClickCountRepository {
    override fun incrementAdClickCount() {
        datasource.incrementAdClickCount()
    }

    override fun loadAdClickCount(): Long {
        return datasource.loadAdClickCount()
    }
}
