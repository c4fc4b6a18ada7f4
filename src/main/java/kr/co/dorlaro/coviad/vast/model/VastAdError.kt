/*
 * Error code and message; VastAd prints full details only for "E000".
 */
package kr.co.dorlaro.coviad.vast.model

data class VastAdError(
    var errorCode: String,
    var errorMessage: String
)
