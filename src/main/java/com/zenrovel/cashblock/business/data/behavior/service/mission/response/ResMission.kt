/*
 * Turns one mission answer into MissionData. The top-level fields map one to one, and each object
 * of the states array becomes a MissionStateData in array order. A mapper call replaces result
 * whole; until then result is an empty MissionData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData
import com.zenrovel.cashblock.domain.model.mission.entity.MissionStateData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

/**
 * The user's state in one mission, as both mission calls answer it.
 */
internal class ResMission : BehaviorFactory() {
    var result: MissionData = MissionData()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            val states = mutableListOf<MissionStateData>()
            // A missing or non-array states key leaves the list empty, and non-object entries are
            // skipped, so stateItems can be shorter than the server array.
            toJSONArrayValue("states")?.until {
                states.add(MissionStateData(actionAvailable = it.toBooleanValue("actionAvailable"), isDone = it.toBooleanValue("isDone")))
            }
            // participateDateTime is null when its text is empty or not ISO-8601. The JSON keys
            // end in ID (actionID, noticeID), unlike the Kotlin names.
            result = MissionData(
                actionId = toStringValue("actionID"),
                actionValue = toStringValue("actionValue"),
                isComplete = toBooleanValue("isComplete"),
                participateDateTime = toDateTimeValue("participateDateTime"),
                popupImgUrl = toStringValue("popupImgUrl"),
                noticeId = toStringValue("noticeID"),
                rewardMessage = toStringValue("rewardMessage"),
                stateItems = states,
            )
        }
    }
}
