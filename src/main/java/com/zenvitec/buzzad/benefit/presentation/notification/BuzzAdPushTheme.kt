/*
 * Holds the colors and logo images for push dialogs, layered over the shared fields of
 * ZenvitecTheme. A new instance is filled from an existing theme. A BuzzAdPushTheme source also
 * brings its push-specific fields, while any other theme gives only its base fields and leaves the
 * push fields at their defaults. The builder-style setters return the same instance, so calls can
 * be chained.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import java.io.Serializable

class BuzzAdPushTheme : ZenvitecTheme<BuzzAdPushTheme>, Serializable {
    constructor(zenvitecTheme: ZenvitecTheme<*>) {
        if((zenvitecTheme is BuzzAdPushTheme)) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    fun apply(buzzAdPushTheme: BuzzAdPushTheme) {
        super.apply(buzzAdPushTheme);
        this._colorConfirm = buzzAdPushTheme._colorConfirm
        this._colorCancel = buzzAdPushTheme._colorCancel
        this.registerLogoImage = buzzAdPushTheme.registerLogoImage
        this.unregisterLogoImage = buzzAdPushTheme.unregisterLogoImage
    }

    private var _colorCancel: Int? = null

    fun colorCancel(_colorCancel: Int): BuzzAdPushTheme {
        this._colorCancel = _colorCancel
        return this
    }

    private var _colorConfirm: Int? = null

    fun colorConfirm(_colorConfirm: Int): BuzzAdPushTheme {
        this._colorConfirm = _colorConfirm
        return this
    }

    /**
     * An unset cancel or confirm color falls back to colorPrimary each time it is read, so it
     * follows any later change to colorPrimary.
     */
    val colorCancel: Int
        get() {
            return _colorCancel ?: colorPrimary
        }

    val colorConfirm: Int
        get() {
            return _colorConfirm ?: colorPrimary
        }

    /**
     * Both logos start at DEFAULT_LOGO, a bundled drawable, until a setter or apply changes them.
     * Outside code can read them but cannot assign them directly.
     */
    var registerLogoImage: Int = DEFAULT_LOGO
        private set

    fun registerLogoImage(registerLogoImage: Int): BuzzAdPushTheme {
        this.registerLogoImage = registerLogoImage
        return this
    }

    var unregisterLogoImage = DEFAULT_LOGO
        private set

    fun unregisterLogoImage(unregisterLogoImage: Int): BuzzAdPushTheme {
        this.unregisterLogoImage = unregisterLogoImage
        return this
    }

    companion object {
        @JvmField
        val DEFAULT_LOGO = R.drawable.benefit_notiplus_dialog_image_background

        /**
         * Each read builds a new instance from BuzzAdTheme.globalTheme, so callers never share one
         * default object.
         */
        @JvmStatic
        val default: BuzzAdPushTheme
            get() {
                return BuzzAdPushTheme(BuzzAdTheme.globalTheme)
            }
    }
}
