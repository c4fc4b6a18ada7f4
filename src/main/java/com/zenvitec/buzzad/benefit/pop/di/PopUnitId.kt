package com.zenvitec.buzzad.benefit.pop.di

import javax.inject.Qualifier

/**
 * Dagger qualifier for the Pop graph.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PopUnitId
