/*
 * Immutable request settings that only the nested Builder can create, because the constructor is
 * private; AdRemoteDataSourceRetrofit turns each field into a request parameter.
 */
package com.zenvitec.buzzad.benefit.core.ad

/**
 * What an ad request asks for. No count leaves the number to the server; refresh asks for a new
 * list instead of the next page.
 */
class AdRequestConfig private constructor(
    val count: Int?,
    val supportedTypes: List<AdType>,
    val refresh: Boolean,
    val revenueTypes: Array<String>,
    val categories: Array<String>,
    val cpsCategories: Array<String>,
) {
    /**
     * Each setter returns the builder for chaining, and build reads the fields as they are at that
     * moment, so one builder can produce several configs.
     */
    class Builder {
        private var count: Int? = null
        /**
         * By default only native ads are asked for.
         */
        private var supportedTypes: List<AdType> = listOf(AdType.NATIVE)
        private var refresh = false
        /**
         * While revenueTypes or cpsCategories stays empty, the request carries no revenue_types or
         * cps_categories key at all.
         */
        private var revenueTypes: Array<String> = emptyArray()
        private var categories: Array<String> = emptyArray()
        private var cpsCategories: Array<String> = emptyArray()

        fun count(count: Int?) = apply { this.count = count }
        fun supportedTypes(supportedTypes: List<AdType>) = apply { this.supportedTypes = supportedTypes }
        fun refresh(refresh: Boolean) = apply { this.refresh = refresh }
        fun revenueTypes(revenueTypes: Array<String>) = apply { this.revenueTypes = revenueTypes }
        fun categories(categories: Array<String>) = apply { this.categories = categories }
        fun cpsCategories(cpsCategories: Array<String>) = apply { this.cpsCategories = cpsCategories }

        fun build() = AdRequestConfig(count, supportedTypes, refresh, revenueTypes, categories, cpsCategories)
    }
}
