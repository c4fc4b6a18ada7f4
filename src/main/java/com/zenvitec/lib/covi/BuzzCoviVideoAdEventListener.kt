package com.zenvitec.lib.covi

import com.zenvitec.lib.covi.internal.domain.model.VideoAdEventListener

/**
 * Playback events of a video view loaded by [BuzzCovi.loadView].
 */
interface BuzzCoviVideoAdEventListener : VideoAdEventListener
