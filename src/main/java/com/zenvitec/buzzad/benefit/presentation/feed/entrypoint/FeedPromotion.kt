/*
 * Immutable description of a feed promotion: its source unit and placement, plus resource ids for
 * its creative, texts and call to action.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

data class FeedPromotion(
    val fromUnitId: String,
    val fromPlacementType: PlacementType,
    val creativeId: Int,
    val publisherIconId: Int,
    val titleId: Int,
    val titleWithBaseRewardId: Int?,
    val description: String,
    val ctaId: Int,
    val ctaWithBaseRewardId: Int
)
