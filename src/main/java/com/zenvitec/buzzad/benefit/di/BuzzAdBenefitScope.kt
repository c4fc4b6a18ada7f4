package com.zenvitec.buzzad.benefit.di

import javax.inject.Scope

/**
 * One instance per BuzzAdBenefitBaseComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BuzzAdBenefitScope
