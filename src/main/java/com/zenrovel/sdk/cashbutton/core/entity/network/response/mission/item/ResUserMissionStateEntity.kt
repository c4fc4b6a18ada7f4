package com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.item

/***
 *
 * @property giveID String    지급ID(개별 보상 지급의 키값)
 * @property missionActionValue String   미션 액션값(UserMission.actionValue와 매칭되는 값)
 * @property itemName String   보상 아이템이름
 * @property isDone Boolean   미션 실행 완료 여부
 * @property isRewardGived Boolean   보상 지급 여부
 */
class ResUserMissionStateEntity(
		val giveID: String = "",
		val missionActionValue: String = "",
		val itemName: String = "",
		val isDone: Boolean = false,
		val isRewardGived: Boolean = false
)
