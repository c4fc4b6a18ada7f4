/*
 * Contract for posting form fields to a postback url and returning the raw Response.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source

import io.reactivex.Single
import retrofit2.Response

interface VideoPostbackDataSource {
    fun postback(url: String, params: Map<String, String>): Single<Response<Void>>
}
