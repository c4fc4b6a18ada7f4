/*
 * Four callbacks; only failure carries a RewardResult saying why.
 */
package com.zenvitec.buzzad.benefit.presentation.reward

/** Hears the steps of a reward request made from a media view. */
interface RewardEventListener {
    fun onClicked()
    fun onRequested()
    fun onSuccess()
    fun onFailure(rewardResult: RewardResult)
}
