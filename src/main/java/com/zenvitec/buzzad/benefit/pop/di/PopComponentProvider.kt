/*
 * Gives two ways to get the Pop graph: from a unit id alone, or from a full PopConfig.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.PopConfig

/**
 * Builds PopComponents; registered in Injection.providerMap under "BuzzAdBenefit-pop".
 */
interface PopComponentProvider {
    fun getPopComponent(context: Context, unitId: String): PopComponent

    fun getPopComponent(context: Context, popConfig: PopConfig): PopComponent
}
