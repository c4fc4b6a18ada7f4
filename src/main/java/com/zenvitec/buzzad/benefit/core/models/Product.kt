package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * The shopping product of a cost-per-sale ad.
 */
class Product(
    @SerializedName("price") val price: Float = 0f,
    /** Null when the product is not discounted. */
    @SerializedName("discounted_price") val discountedPrice: Float? = null,
    @SerializedName("price_check_url") val priceCheckUrl: String? = null,
    @SerializedName("category") val category: String? = null,
)
