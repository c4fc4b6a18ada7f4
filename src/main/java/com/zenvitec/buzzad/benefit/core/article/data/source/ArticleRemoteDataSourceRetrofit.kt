/*
 * Fetches articles from the campaign API through Retrofit. fetchArticles builds a query map from
 * the ArticleRequest and runs the call on the IO scheduler. It then flatMaps each ArticleResponse
 * into an ArticleResult, and a response without a result becomes a server-error ApiException.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResponse
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.network.CampaignServiceApi
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

class ArticleRemoteDataSourceRetrofit(
        private val context: Context,
        @AppId private val appId: String,
        private val retrofit: Retrofit) : ArticleDataSource {

    override fun fetchArticles(articleRequest: ArticleRequest): Single<ArticleResult> {
        // Because observeOn comes before flatMap, the conversion in getArticlesSingle runs on the
        // main thread, and subscribers receive the result there.
        return retrofit.create(CampaignServiceApi::class.java)
                .requestArticles(buildParams(articleRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { getArticlesSingle(it) }
    }

    private fun getArticlesSingle(articleResponse: ArticleResponse): Single<ArticleResult> {
        return Single.create { emitter -> emitArticles(articleResponse, emitter) }
    }

    /**
     * Returns null for a null or empty list; otherwise it joins each element's toString with
     * commas, so two categories give their two strings separated by one comma.
     */
    private fun buildCategoryString(articleCategories: List<ArticleCategory>?): String? {
        return if (articleCategories == null || articleCategories.isEmpty()) {
            null
        } else TextUtils.join(",", articleCategories)
    }

    private fun buildParams(articleRequest: ArticleRequest): Map<String, String> {
        val paramsBuilder = ParamsBuilder(context)
        // The Anonymous key is added only when the flag is true; a non-anonymous request carries
        // no such key.
        if (articleRequest.anonymous) {
            paramsBuilder.add(ParamsBuilder.Key.Anonymous, "true")
            BuzzLog.d("ArticleRequest", "Request articles anonymously")
        }

        // PlaceType is fixed at "0", Types at the NATIVE_TYPE JSON and Size at the request size as
        // decimal text; the nullable categories, profile and query key are passed to the builder
        // as they are.
        return paramsBuilder
                .add(ParamsBuilder.Key.OsVersion)
                .add(ParamsBuilder.Key.UserAgent)
                .add(ParamsBuilder.Key.AppId, appId)
                .add(ParamsBuilder.Key.UnitId, articleRequest.unitId)
                .add(ParamsBuilder.Key.SdkVersion)
                .add(ParamsBuilder.Key.AppVersionCode)
                .add(ParamsBuilder.Key.AppVersionName)
                .add(ParamsBuilder.Key.Locale)
                .add(ParamsBuilder.Key.TimeZone)
                .add(ParamsBuilder.Key.DeviceName)
                .add(ParamsBuilder.Key.PlaceType,"0")
                .add(ParamsBuilder.Key.Types, NATIVE_TYPE)
                .add(ParamsBuilder.Key.Size, articleRequest.size.toString())
                .categories(buildCategoryString(articleRequest.articleCategories))
                .userProfile(articleRequest.userProfile)
                .queryKey(articleRequest.queryKey)
                .compact()
                .build()
    }

    private fun emitArticles(articleResponse: ArticleResponse, emitter: SingleEmitter<ArticleResult>) {
        articleResponse.result?.let {
            emitter.onSuccess(ArticleResult(it.articles, it.queryKey))
        } ?: run {
            // A missing result counts as a server error; tryOnError avoids routing the error to
            // the global RxJava handler if the subscriber is already disposed.
            emitter.tryOnError(ApiException(ApiException.ErrorType.SERVER_ERROR))
        }
    }

    companion object {
        private const val NATIVE_TYPE = "{\"NATIVE\":[]}"
    }
}
