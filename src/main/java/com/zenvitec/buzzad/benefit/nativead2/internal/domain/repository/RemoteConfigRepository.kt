/*
 * Reports, as an RxJava Single, whether native ads refresh automatically.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository

import io.reactivex.Single

internal interface RemoteConfigRepository {
    fun isAutoRefreshEnabled(): Single<Boolean>
}
