// Stand-in for the Kakao AdFit SDK's report event (the AdFit SDK is not served by any registry).
package com.kakao.adfit.event

import com.kakao.adfit.common.matrix.MatrixLevel

class MatrixEvent(val message: String?, val level: MatrixLevel?, val timestampMillis: Long) {
    companion object {
        fun create(message: String?, level: MatrixLevel? = null): MatrixEvent =
            MatrixEvent(message, level, System.currentTimeMillis())
    }
}
