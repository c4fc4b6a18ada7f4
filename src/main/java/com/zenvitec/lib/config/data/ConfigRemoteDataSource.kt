/*
 * Fetches a unit's config from the remote service and maps it into a Config. The secondary
 * constructor builds a ConcurrentOneWorker whose task logs the request, calls listConfigs with the
 * request's appId, unitId and ifa, and maps the returned entries. getAllConfig runs that worker
 * and delivers the result on the given scheduler. The request's unitId is fixed at construction,
 * so the unitId passed to getAllConfig is not used.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.data.worker.ConcurrentOneWorker
import com.zenvitec.lib.config.data.worker.DefaultWorker
import com.zenvitec.lib.config.domain.model.Config
import com.zenvitec.lib.config.domain.model.ConfigRequest
import io.reactivex.Scheduler
import io.reactivex.Single

class ConfigRemoteDataSource(
    private val scheduler: Scheduler,
    private val worker: DefaultWorker<Config>
) : ConfigDataSource {

    constructor(
        configServiceApi: ConfigServiceApi,
        scheduler: Scheduler,
        configRequest: ConfigRequest,
        mapper: ConfigMapper
    ) : this(
        scheduler = scheduler,
        worker = ConcurrentOneWorker {
            BuzzLog.d(
                TAG,
                "Fetch config from remote: appId=${configRequest.appId}, unitId=${configRequest.unitId}"
            )

            val configs = configServiceApi.listConfigs(
                configRequest.appId,
                configRequest.unitId,
                configRequest.ifa
            ).configs

            mapper.transform(configs)
        }
    )

    override fun getAllConfig(unitId: String): Single<Config> {
        // observeOn moves only the delivery of the result to the scheduler. Where the fetch itself
        // runs depends on the worker.
        return worker.run()
            .observeOn(scheduler)
    }

    override fun getValue(unitId: String, key: String): String? {
        throw RuntimeException("Get config value for key for remote data source is not implemented.")
    }

    override fun updateConfig(unitId: String, config: Config) {
        throw RuntimeException("Update config for remote data source is not implemented.")
    }

    companion object {
        private const val TAG = "ConfigRemoteDataSource"
    }
}
