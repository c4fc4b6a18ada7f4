/*
 * Declares the inputs a media component takes: an image url, a campaign with its interactor and
 * reward listener, an aspect ratio with which side is fixed, autoplay, and the creative type. Each
 * setter accepts null where its parameter type allows it.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener

/** The part of a media view that shows one kind of creative. */
interface MediaViewComponent {
    enum class AspectRatioType { WIDTH_FIXED, HEIGHT_FIXED }

    fun loadMediaImage(imageUrl: String?)
    fun updateNativeCampaign(nativeCampaign: NativeCampaign?)
    fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?)
    fun updateRewardEventListener(rewardEventListener: RewardEventListener?)
    fun setAspectRatio(aspectRatio: Double)
    fun setAspectRatioType(aspectRatioType: AspectRatioType)
    fun setAutoPlayEnabled(enabled: Boolean)
    fun setCreativeType(creativeType: Creative.Type?)
}
