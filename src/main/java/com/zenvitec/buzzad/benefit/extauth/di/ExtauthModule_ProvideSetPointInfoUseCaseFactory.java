/*
 * Supplies the set-point-info use case that the view model receives. Like the bus factory, it
 * keeps no state: create() returns one holder-initialized instance, and each get() calls the
 * module anew, throwing NullPointerException if the module returns null.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtauthModule_ProvideSetPointInfoUseCaseFactory implements Factory {
    public static ExtauthModule_ProvideSetPointInfoUseCaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SetPointInfoUsecase provideSetPointInfoUseCase() {
        return (SetPointInfoUsecase)Preconditions.checkNotNullFromProvides(ExtauthModule.INSTANCE.provideSetPointInfoUseCase());
    }

    @Override
    public SetPointInfoUsecase get() {
        return provideSetPointInfoUseCase();
    }

    private static abstract class InstanceHolder {
        private static final ExtauthModule_ProvideSetPointInfoUseCaseFactory INSTANCE = new ExtauthModule_ProvideSetPointInfoUseCaseFactory();
    }
}
