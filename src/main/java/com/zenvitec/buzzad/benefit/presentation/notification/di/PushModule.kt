/*
 * Supplies push dependencies from existing singletons rather than creating them.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.notification.LaunchActivityLifecycleObserver
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig

/** What the push component is given: the push config of the SDK and the launch-activity observer. */
internal object PushModule {
    /**
     * Reads the SDK config on every call and casts its push config, so a null or a value of
     * another type throws.
     */
    fun providesPushConfig(): PushConfig =
        BuzzAdBenefitBase.getInstance().config.pushConfig as PushConfig

    /**
     * Returns the object singleton, so every injection shares one observer.
     */
    fun provideLaunchActivityLifecycleObserver(): LaunchActivityLifecycleObserver =
        LaunchActivityLifecycleObserver
}
