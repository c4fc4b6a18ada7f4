/*
 * Holds the native ad's text and image fields, all strings, which VastAd starts empty.
 */
package kr.co.dorlaro.coviad.vast.model

data class NativeItem(
    var logo: String,
    var name: String,
    var title: String,
    var adChannel: String,
    var adIdentity: String,
    var bodyCopy: String,
    var thumbnail: String,
    var subCopy: String,
    var landingButton: String,
    var landingTitle: String,
    var endCard: String
)
