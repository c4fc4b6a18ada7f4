/*
 * Wraps a core Article together with the unit id it was loaded for. id reads the article's id, and
 * participation is always false.
 */
package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.core.models.Article
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign

/** An article of a unit as the app shows it. */
class NativeArticle(private val unitId: String, val article: Article) : NativeCampaign {
    val id: String?
        get() = article.id

    override fun getUnitId(): String = unitId

    /** Articles give no reward. */
    override fun getReward(): Int = 0

    override fun isParticipated(): Boolean = false
}
