/*
 * Holds the two collaborators the AD feature reads as its FeatureConfig, an IsAnonymousUsecase and
 * a CheckLoginActionFactory, which @JvmField exposes to Java as plain fields.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.DefaultCheckLoginActionFactory

/**
 * The AD feature's config: who counts as anonymous and what a pop or feed does before opening
 * when login may be needed. The no-argument form never asks for a login.
 */
class AdConfig(
    @JvmField val isAnonymousUsecase: IsAnonymousUsecase,
    @JvmField val checkLoginActionFactory: CheckLoginActionFactory,
) : FeatureConfig {
    /**
     * Fills both fields with new default instances.
     */
    constructor() : this(IsAnonymousUsecase(), DefaultCheckLoginActionFactory())
}
