package com.zenvitec.buzzad.benefit.di

import javax.inject.Qualifier

/**
 * The feed's unit id, or null when the host set up no feed.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedUnitId
