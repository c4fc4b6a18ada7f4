/*
 * Gson fills these fields from the common creative keys; subclasses add type-specific ones, and
 * getClickUrl is the overridable read of clickUrl.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * Base of every ad creative; type tells which subclass the server sent.
 */
open class Creative {
    @SerializedName("type")
    open var type: Type? = null

    @SerializedName("title")
    open var title: String? = null

    @SerializedName("description")
    open var description: String? = null

    @SerializedName("icon_url")
    open var iconUrl: String? = null

    @SerializedName("call_to_action")
    open var callToAction: String? = null

    // A field, not a property: CreativeWeb (Java) reads and fills it and overrides getClickUrl().
    @SerializedName("click_url")
    @JvmField
    var clickUrl: String? = null

    /**
     * Reading through this method picks up a subclass override; the field alone gives the raw
     * parsed value.
     */
    open fun getClickUrl(): String? = clickUrl

    enum class Type {
        @SerializedName("IMAGE") IMAGE,
        @SerializedName("VIDEO") VIDEO,
        @SerializedName("VAST") VAST,
        @SerializedName("VIDEO_SDK_COVI") VIDEO_SDK_COVI,
        @SerializedName("WEB") WEB,
        @SerializedName("SDK") SDK,
        @SerializedName("BANNER_SDK") BANNER_SDK,
    }
}
