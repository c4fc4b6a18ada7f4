/*
 * Reports whether auto refresh is enabled as a Single, taken unchanged from
 * RemoteConfigRepository.isAutoRefreshEnabled.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.RemoteConfigRepository

import io.reactivex.Single

internal class IsAutoRefreshEnabledOnUseCase(private val remoteConfigRepository: RemoteConfigRepository) {

    operator fun invoke(): Single<Boolean> {
        return remoteConfigRepository.isAutoRefreshEnabled()
    }
}
