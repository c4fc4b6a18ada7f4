/*
 * Holds the factories a feature config needs for external-auth providers and their ticker, plus
 * the login check run when the feed opens; both provider factories may be null.
 */
package com.zenvitec.buzzad.benefit.core.extauth

import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManagerFactory
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.DefaultCheckLoginActionFactory

class ExtauthProviderConfig(
    @JvmField val extauthProviderManagerFactory: ExtauthProviderManagerFactory?,
    @JvmField val extauthProviderTickerManagerFactory: ExtauthProviderTickerManagerFactory?,
    @JvmField val feedOpenActionFactory: CheckLoginActionFactory
) : FeatureConfig {

    /**
     * The no-argument constructor leaves both provider factories null and uses the default
     * login-check factory.
     */
    constructor() : this(
        null,
        null,
        DefaultCheckLoginActionFactory()
    )
}
