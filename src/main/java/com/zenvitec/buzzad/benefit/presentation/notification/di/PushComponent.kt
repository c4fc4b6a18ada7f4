/*
 * Dependency graph contract for push: it hands out the Context and injects into a BuzzAdPush, and
 * Factory.create() builds one with no arguments.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush

/** Injects the push facade. */
interface PushComponent {
    fun context(): Context
    fun inject(buzzAdPush: BuzzAdPush)

    interface Factory {
        fun create(): PushComponent
    }
}
