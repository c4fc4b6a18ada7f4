/*
 * Each method turns one piece of Pop state into a string-keyed map of event attributes, so a
 * tracker can attach the maps an event needs.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams

/**
 * Builds the attribute maps sent with Pop events; AttributeMapBuilderImpl is the implementation.
 */
interface AttributeMapBuilder {
    /**
     * popConfig and popHoverContent may be null; the theme may not.
     */
    fun buildIconAttributeMap(
        context: Context,
        popConfig: PopConfig?,
        popHoverContent: PopHoverContent?,
        theme: BuzzAdPopTheme,
    ): Map<String, Any>

    fun buildPermissionAttributeMap(isPermissionNeeded: Boolean): Map<String, Any>

    fun buildPurposeScreenAttributeMap(popParams: PopParams): Map<String, Any>

    /**
     * Accepts a null session.
     */
    fun buildSessionAttributeMap(popEventSession: PopEventSession?): Map<String, Any>
}
