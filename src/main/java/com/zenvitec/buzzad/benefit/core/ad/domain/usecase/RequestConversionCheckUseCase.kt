package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository

/**
 * Held by CampaignEventDispatcher with the reward repository it works on.
 */
class RequestConversionCheckUseCase(private val rewardRepository: RewardRepository)
