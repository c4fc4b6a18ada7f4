/*
 * Two singleton markers naming the failed call; because the class is sealed, no other kinds exist.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.model

/** Which network call of a video failed. */
sealed class NetworkType {
    object RequestClickAndFetchVideoItem : NetworkType()
    object RequestRewardPostback : NetworkType()
}
