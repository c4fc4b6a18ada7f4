/*
 * Pairs each revenue filter with the string it is written as; CPS reuses the constant that Ad
 * declares.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * Revenue types a feed filter names: CPS lists shopping ads, EXCPS ("-cps", as the feed's
 * remote config writes it) leaves them out.
 */
enum class AdRevenueType(val value: String) {
    CPS(Ad.REVENUE_TYPE_CPS),
    EXCPS("-cps"),
}
