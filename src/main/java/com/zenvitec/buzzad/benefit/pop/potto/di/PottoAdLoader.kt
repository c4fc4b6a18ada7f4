package com.zenvitec.buzzad.benefit.pop.potto.di

import javax.inject.Qualifier

/**
 * Dagger qualifier for the NativeAdLoader of the Potto ad unit.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PottoAdLoader
