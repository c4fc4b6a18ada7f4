/*
 * Fetches the external auth account by delegating to ExternalAuthServiceApi, and keeps no state
 * between calls.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import io.reactivex.Single

/**
 * remote 데이터 소스를 사용하는 경우에 대한 계정 정보를 불러옵니다.
 */
class ExternalAuthAccountRemoteDatasource(
    private val api: ExternalAuthServiceApi
) : ExternalAuthAccountDatasource{
    override fun getAccount(): Single<GetAccountResponse> {
        // The API's Single is returned to the caller unchanged.
        return api.getAccount()
    }
}
