/*
 * Bundles the Context, app id and verifier into one value for request builders; only code in the
 * same module can construct it or read the verifier.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.content.Context
import com.zenrovel.cashblock.domain.model.basement.entity.BlockDataBehaviorVerifier

/**
 * What every contract needs to build its request: a context for the queue, the app id and the
 * verifier that signs the call and hears 401/403/503.
 */
class BehaviorContext internal constructor(
    val context: Context,
    val appId: String,
    verifier: BlockDataBehaviorVerifier,
) {
    /**
     * Internal while context and appId are public, so callers outside the module see the ids but
     * not the verifier.
     */
    internal val behaviorVerifier: BlockDataBehaviorVerifier = verifier
}
