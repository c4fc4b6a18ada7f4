package com.zenvitec.buzzad.benefit.presentation.di

import javax.inject.Qualifier

/** Marks the unit id of a native component. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NativeUnitId
