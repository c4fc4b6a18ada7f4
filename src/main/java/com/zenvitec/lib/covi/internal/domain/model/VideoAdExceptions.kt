package com.zenvitec.lib.covi.internal.domain.model

/** The ad request had a wrong parameter. */
class VideoAdInvalidParameterException(message: String) : Exception(message)

/** No ad was available for the request. */
class VideoAdNoFillException(message: String) : Exception(message)

/** The ad request failed for another reason. */
class VideoAdUnknownException(message: String) : Exception(message)
