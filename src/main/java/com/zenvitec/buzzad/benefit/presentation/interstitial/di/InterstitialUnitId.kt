package com.zenvitec.buzzad.benefit.presentation.interstitial.di

import javax.inject.Qualifier

/** Marks the unit id of an interstitial component. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InterstitialUnitId
