/*
 * Placement kinds for feed entry points.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

/** Where a feed entry (promotion) is placed in the app. */
enum class PlacementType {
    CAROUSEL,
}
