/*
 * Parcelable value with a required type and optional unit id, session id and name postfix;
 * JvmOverloads lets Java callers omit trailing defaults.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation

import android.os.ParcelUuid
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntryPoint @JvmOverloads constructor(
    val type: Type,
    val unitId: String? = null,
    val sessionId: ParcelUuid? = null,
    val namePostfix: String? = null
) : Parcelable {

    enum class Type(private val key: String) {
        NATIVE("native"),
        NATIVE_TO_FEED_OVERLAY("native_to_feed_overlay"),
        NATIVE2_TO_FEED_OVERLAY("native2_to_feed_overlay"),
        INTERSTITIAL("interstitial"),
        POP("pop"),
        POP_SERVICE_NOTI("pop_service_noti"),
        IN_APP_POP("in_app_pop"),
        PUSH("push"),
        PUSH_SERVICE_NOTI("push_service_noti"),
        CAROUSEL_SLIDE("carousel_slide"),
        CUSTOM_PUSH("custom_push"),
        CUSTOM_TAB_HOME("custom_tab_home"),
        CUSTOM_ENTRY_POINT("custom_entry_point");

        /**
         * Returns the key rather than the constant name, which getName relies on.
         */
        override fun toString(): String {
            return key
        }
    }

    /**
     * Joins the type key and postfix with an underscore, e.g. POP with postfix "a" gives "pop_a";
     * a null postfix gives "pop".
     */
    fun getName(): String = namePostfix?.let { "${type}_$namePostfix" } ?: type.toString()
}
