package com.zenvitec.buzzad.benefit.presentation.video.domain.model

/** No video reward info is cached for the ad. */
class CachedVideoRewardInfoNotExistException : Exception("Cached video reward info does not exist")
