/*
 * Moves the HTTP status check into the stream: a 500 answer reaches onError as
 * HttpException(response), so subscribers need only one failure path, while errors the repository
 * emits itself pass flatMap untouched.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

class SendPostbackUseCase(private val videoPostbackRepository: VideoPostbackRepository) {
    /**
     * Succeeds on a 2xx answer; any other status fails with the HttpException of that answer.
     */
    fun execute(request: VideoPostbackRequest): Single<Response<Void>> =
        videoPostbackRepository.sendPostback(request).flatMap { response ->
            if (response.isSuccessful) Single.just(response) else Single.error(HttpException(response))
        }
}
