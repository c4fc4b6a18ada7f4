package com.zenvitec.buzzad.benefit.presentation

/** A campaign shown natively: an ad or an article. */
interface NativeCampaign {
    fun getUnitId(): String
}
