package com.zenvitec.lib.covi.internal.domain.model

/**
 * What building the player view of an ad loaded under [videoAdKey] needs.
 */
class LoadVideoViewParams<Context>(
    val videoAdKey: String,
    val autoPlay: AutoPlay,
    val context: Context,
    val eventListener: VideoAdEventListener,
    val wifiStateChecker: WifiStateChecker
)
