/*
 * Fetches ads from the campaign server: buildParams turns an AdRequest into a flat map of strings,
 * CampaignServiceApi sends it, and fetchAds unwraps the result of the answer. ParamsBuilder
 * supplies the device and app details, and the request's config, user profile and cursor decide
 * the rest. Revenue types and CPS categories are added after ParamsBuilder has built its map.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.network.CampaignServiceApi
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.dagger.base.qualifier.AppId
import io.reactivex.Single
import retrofit2.Retrofit

class AdRemoteDataSourceRetrofit(
    private val context: Context,
    @AppId private val appId: String,
    private val retrofit: Retrofit,
) : AdDataSource {

    /**
     * An answer without a result fails with a SERVER_ERROR ApiException.
     */
    override fun fetchAds(adRequest: AdRequest): Single<AdResult> {
        // Each call creates a new API implementation from Retrofit.
        return retrofit.create(CampaignServiceApi::class.java)
            .requestAds(buildParams(adRequest))
            .flatMap { response ->
                response.result?.let { Single.just(it) } ?: Single.error(ApiException(ApiException.ErrorType.SERVER_ERROR))
            }
    }

    /**
     * Array fields go in joined by commas: revenueTypes of a and b become revenue_types=a,b, while
     * an empty array adds no key.
     */
    private fun buildParams(adRequest: AdRequest): Map<String, String> {
        val config = adRequest.config
        // Each requested type becomes a key with an empty list; for example, NATIVE and IMAGE give
        // {"NATIVE":[],"IMAGE":[]}.
        val types = config.supportedTypes.joinToString(",", "{", "}") { "\"${it.name}\":[]" }
        // A refresh sends no cursor, so the list starts over; otherwise the stored cursor asks for
        // the next page. categories is joined with commas even when empty, which gives an empty
        // string. Adding the pairs to the map returns a new map in which revenue_types and
        // cps_categories replace any entry of the same name.
        return ParamsBuilder(context)
            .add(ParamsBuilder.Key.OsVersion)
            .add(ParamsBuilder.Key.UserAgent)
            .add(ParamsBuilder.Key.AppId, appId)
            .add(ParamsBuilder.Key.UnitId, adRequest.unitId)
            .add(ParamsBuilder.Key.SdkVersion)
            .add(ParamsBuilder.Key.AppVersionCode)
            .add(ParamsBuilder.Key.AppVersionName)
            .add(ParamsBuilder.Key.Locale)
            .add(ParamsBuilder.Key.TimeZone)
            .add(ParamsBuilder.Key.DeviceName)
            .add(ParamsBuilder.Key.Types, types)
            .add(ParamsBuilder.Key.Size, config.count?.toString())
            .categories(TextUtils.join(",", config.categories))
            .userProfile(adRequest.userProfile)
            .queryKey(if (config.refresh) null else adRequest.cursor)
            .compact()
            .build() + listOfNotNull(
            config.revenueTypes.takeIf { it.isNotEmpty() }?.let { "revenue_types" to it.joinToString(",") },
            config.cpsCategories.takeIf { it.isNotEmpty() }?.let { "cps_categories" to it.joinToString(",") },
        )
    }
}
