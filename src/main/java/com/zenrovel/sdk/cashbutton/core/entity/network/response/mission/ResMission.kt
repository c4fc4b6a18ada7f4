/*
 * Turns a mission response into read-only properties: makeBody parses the text as one JSON object,
 * copies the scalar fields, then builds a ResUserMissionStateEntity from each userMissionState
 * element into missionStates. Only makeBody writes these properties, since every setter is
 * private.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.mission

import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.item.ResUserMissionStateEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONArrayValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.joda.time.DateTime
import org.json.JSONObject

class ResMission : EnvelopeSuccess() {

	/**
	 * Being lateinit, reading actionID or actionValue before makeBody assigns them throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var actionID: String
		private set

	lateinit var actionValue: String
		private set

	var isComplete: Boolean = false
		private set

	var participateDateTime: DateTime? = null
		private set

	var show: Boolean = false
		private set

	var missionStates: MutableList<ResUserMissionStateEntity> = mutableListOf()
		private set

	var rewardMessage: String = ""
		private set

	var noticeID: String = ""
		private set

	var popupImgUrl: String = ""
		private set

	override fun makeBody(responseValue: String) {
		val json = JSONObject(responseValue)

		this.actionID = json.toStringValue("actionID")
		this.actionValue = json.toStringValue("actionValue")
		this.popupImgUrl = json.toStringValue("popupImgUrl")
		this.noticeID = json.toStringValue("noticeID")

		this.isComplete = json.toBooleanValue("isComplete")
		this.show = json.toBooleanValue("show", false)
		this.participateDateTime = json.toDateTimeValue("participateDateTime")

		// When toJSONArrayValue gives null, run is skipped and missionStates keeps whatever it
		// already held.
		json.toJSONArrayValue("userMissionState")?.run {
			this.until {
				// Inside run, this is the JSONArray, so the outer list is reached through
				// this@ResMission; each entity is appended after earlier ones.
				this@ResMission.missionStates.add(ResUserMissionStateEntity(
						giveID = it.toStringValue("giveID"),
						missionActionValue = it.toStringValue("missionActionValue"),
						itemName = it.toStringValue("itemName"),
						isDone = it.toBooleanValue("isDone"),
						isRewardGived = it.toBooleanValue("isRewardGived")
				))
			}
		}

		// rewardMessage stays empty unless the key is present in the response.
		if (json.has("rewardMessage")) {
			this.rewardMessage = json.toStringValue("rewardMessage")
		}
	}

}
