/*
 * Maps numeric server error codes to known video click error types.
 */
package com.zenvitec.buzzad.benefit.core.video.data.valueobject

import com.zenvitec.lib.BuzzLog

enum class VideoClickErrorType(val code: Int) {
  ALREADY_PARTICIPATED(9020),
  UNKNOWN(-100);

  companion object {
    private const val TAG = "VideoClickErrorType"

    /**
     * A null or unmatched code logs an error and yields UNKNOWN; for example, 9020 gives
     * ALREADY_PARTICIPATED.
     */
    fun fromCode(code: Int?) =
      VideoClickErrorType.values().firstOrNull { code != null && it.code == code }
        ?: run {
          BuzzLog.e(TAG, "Unknown Server Error Code: $code")
          UNKNOWN
        }
  }
}
