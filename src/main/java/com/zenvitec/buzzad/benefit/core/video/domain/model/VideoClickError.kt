package com.zenvitec.buzzad.benefit.core.video.domain.model

import java.io.IOException

/**
 * Extends IOException so it can flow through network error paths and be told apart by errorType.
 */
class VideoClickError(
  val errorType: ErrorType,
) : IOException() {
  enum class ErrorType {
    /**
     * 네트워크 상태로 인해 서버로 요청이 전송되지 않음
     */
    UNKNOWN_NETWORK_ERROR,

    /**
     * 이미 참여함
     */
    ALREADY_PARTICIPATED,

    /**
     * 잘못된 요청임, 요청 인자를 확인 필요
     */
    REQUEST_ERROR,

    /**
     * 서버 오류
     */
    UNKNOWN_SERVER_ERROR,

    /**
     * 알 수 없는 에러
     */
    UNKNOWN_ERROR
  }
}
