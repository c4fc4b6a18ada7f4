/*
 * Appends one interval policy, parsed from each JSON object passed to invoke, to a list owned by
 * the caller.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.settings.PopADSetting
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue

import java.util.ArrayList

import org.json.JSONObject

internal class IntervalPolicyCollector(
    private val list: ArrayList<PopADSetting.IntervalPolicy>
) : Function1<JSONObject, Unit> {

    private fun addIntervalPolicy(item: JSONObject) {
        // Each call appends a new entry in call order, so repeated objects give repeated policies,
        // and the shared list is changed in place.
        this.list += PopADSetting.IntervalPolicy(
            max = item.toIntValue("max"),
            interval = item.toIntValue("interval")
        )
    }

    override fun invoke(item: JSONObject) {
        this.addIntervalPolicy(item = item)
    }
}
