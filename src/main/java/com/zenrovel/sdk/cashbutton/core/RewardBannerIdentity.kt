/*
 * Returns the given JSONObject instance unchanged, as a pass-through mapping function.
 */
package com.zenrovel.sdk.cashbutton.core

import org.json.JSONObject

internal object RewardBannerIdentity : (JSONObject) -> JSONObject {
    override fun invoke(json: JSONObject): JSONObject = json
}
