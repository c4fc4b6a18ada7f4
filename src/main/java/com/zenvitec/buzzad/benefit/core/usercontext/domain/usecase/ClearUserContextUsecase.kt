/*
 * Clears the shared context; after this, GetUserContextUsecase fails until point info is set
 * again.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule

class ClearUserContextUsecase(private val module: UserContextModule) {
    fun execute() {
        module.userContext = null
    }
}
