/*
 * Owns the in-memory UserContext that the get, set and clear use cases share. Each provide call
 * builds a new use case bound to this same module.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.di

import android.content.Context
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase

/**
 * Holds the user context in memory and hands out the use cases that read and write it; one
 * module per base component, so all its use cases share the same context.
 */
class UserContextModule(private val context: Context) {
    /**
     * Volatile, so a set or clear on one thread is seen by a later get on another thread.
     */
    @Volatile
    internal var userContext: UserContext? = null

    fun provideGetPointInfoUsecase() = GetUserContextUsecase(this)

    fun provideSetPointInfoUsecase() = SetPointInfoUsecase(this)

    fun provideClearUserContextUsecase() = ClearUserContextUsecase(this)
}
