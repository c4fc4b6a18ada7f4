/*
 * Declares the hook that FetchAdUseCase calls on each ad's creative to get back the completed
 * creative, with a separate init step.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.service

import com.zenvitec.buzzad.benefit.core.models.Creative
import io.reactivex.Single

/**
 * Completes a creative before it is shown (e.g. loads the video SDK ad behind it).
 */
interface CreativeSupplementService {
    fun init()
    fun update(creative: Creative): Single<Creative>
}
