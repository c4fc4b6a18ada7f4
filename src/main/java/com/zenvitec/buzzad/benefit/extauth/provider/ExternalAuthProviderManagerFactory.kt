/*
 * Creates a fresh ExternalAuthProviderManager on each request and passes the lifecycle through, so
 * the snack bar observer is registered on it at once.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory

internal class ExternalAuthProviderManagerFactory : ExtauthProviderManagerFactory {
    override fun getProviderManager(
        context: Context,
        lifecycle: Lifecycle
    ): ExtauthProviderManager {
        return ExternalAuthProviderManager(context, lifecycle)
    }
}
