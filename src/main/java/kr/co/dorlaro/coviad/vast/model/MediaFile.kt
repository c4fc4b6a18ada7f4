/*
 * Holds a media file's delivery method, type, width, height and URL.
 */
package kr.co.dorlaro.coviad.vast.model

data class MediaFile(
    var delivery: String,
    var type: String,
    var width: Int,
    var height: Int,
    var url: String
)
