/*
 * Stores a new UserContext holding the point unit in the shared module, replacing any earlier one.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext

class SetPointInfoUsecase(private val module: UserContextModule) {
    fun execute(pointUnit: String) {
        module.userContext = UserContext(UserContext.PointInfo(pointUnit))
    }
}
