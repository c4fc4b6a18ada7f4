/*
 * Records one roulette participation result, with flags derived from the reward grade.
 */
package com.zenrovel.cashblock.domain.model.roulette.entity

data class RouletteParticipateData(
    val participateID: String = "",
    val rewardId: String = "",
    val rewardGrade: Int = 0,
    val rewardText: String = ""
) {
    /**
     * Both this and isWin are true only for rewardGrade 1.
     */
    val isDisplayBoard: Boolean
        get() = rewardGrade == 1

    val isWin: Boolean
        get() = rewardGrade == 1
}
