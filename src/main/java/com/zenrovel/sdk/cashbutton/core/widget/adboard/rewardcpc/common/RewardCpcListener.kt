/*
 * Callback contract a reward CPC banner uses to report a loaded BannerView, request the next CPC,
 * and set its host's size, reward text and visibility.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common

import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.BannerView

interface RewardCpcListener {
    fun onSuccess(bannerView: BannerView)
    fun requestNextCpc()
    fun setSize(width: Int, height: Int)
    fun setRewardText(reward: Int)
    fun showBannerPointText(visible: Boolean)
    fun setShow(show: Boolean)
    fun isShow(): Boolean
}
