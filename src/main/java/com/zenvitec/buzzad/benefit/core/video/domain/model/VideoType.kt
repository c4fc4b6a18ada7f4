/*
 * The kinds of video a VideoRequest can carry; SDK_COVI is the only one.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

enum class VideoType {
    SDK_COVI,
}
