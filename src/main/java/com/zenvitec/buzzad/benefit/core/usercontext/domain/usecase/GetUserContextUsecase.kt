/*
 * Reads the module's shared context only when the Single is subscribed.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import io.reactivex.Single

/**
 * Emits the current user context, or fails when no point info has been set yet.
 */
class GetUserContextUsecase(private val module: UserContextModule) {
    /**
     * fromCallable reads at subscription, not at execute, so a context set in between is seen. A
     * null context throws into onError.
     */
    fun execute(): Single<UserContext> = Single.fromCallable {
        module.userContext ?: throw IllegalStateException("UserContext is not set")
    }
}
