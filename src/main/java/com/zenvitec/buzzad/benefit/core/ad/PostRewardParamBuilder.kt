package com.zenvitec.buzzad.benefit.core.ad

/**
 * Builds the parameters of a reward post; held by RewardDataSourceRetrofit.
 */
class PostRewardParamBuilder
