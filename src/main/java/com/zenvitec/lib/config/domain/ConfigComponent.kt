/*
 * Injection entry point that supplies the dependencies of a RemoteConfig instance.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.config.RemoteConfig

interface ConfigComponent {
    fun inject(remoteConfig: RemoteConfig)
}
