/*
 * The two places a feed can be shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.container

/** Where a feed opens: in the Pop screen, or as the full-screen feed. */
enum class FeedContainerType {
    Pop,
    FullScreen,
}
