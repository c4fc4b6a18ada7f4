/*
 * Declares how the external auth feature's dependency graph is built from a Context, and which two
 * presentation types receive injected dependencies.
 */
package com.zenvitec.buzzad.benefit.extauth.di

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment

/**
 * external auth에 대한 의존성 주입 component
 */
interface ExtauthComponent {

    interface Factory {
        fun create(context: Context): ExtauthComponent
    }

    /**
     * A new injection target needs its own overload here.
     */
    fun inject(externalAuthViewManager: ExternalAuthViewManager)

    fun inject(externalAuthFragment: ExternalAuthFragment)
}
