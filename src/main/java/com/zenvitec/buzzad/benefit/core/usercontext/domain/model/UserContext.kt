/*
 * Immutable context; SetPointInfoUsecase replaces it whole instead of editing it.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.model

/**
 * What the SDK knows about the current user beyond the profile; pointInfo names the app's point.
 */
data class UserContext(val pointInfo: PointInfo) {
    data class PointInfo(val unit: String)
}
