/*
 * Holds the settings for a unit: its ID, string resources for the title, the draw-one-more text
 * and the notice text, a placeholder class and a tutorial address. Instances come only from
 * Builder. Builder starts from bundled defaults and lets callers override each value with chained
 * setters before build copies the values in.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context

import androidx.annotation.StringRes

import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.potto.customization.DefaultPottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.presentation.Launcher

class PottoConfig private constructor(override val unitId: String,
                                      @StringRes val titleResId: Int,
                                      @StringRes val drawOneMoreDescriptionResId: Int,
                                      @StringRes val noticeDescriptionResId: Int,
                                      val placeHolderClass: Class<out PottoPlaceHolder>,
                                      val tutorialUrl: String) : UnitConfig {

    /**
     * No launcher is supplied, and onInitialized below does nothing.
     */
    override val launcher: Launcher? = null

    /**
     * Copies the builder's values at build time, so later builder changes do not affect a config
     * that is already built.
     */
    private constructor(builder: Builder) : this(builder.unitId,
            builder.titleResId,
            builder.drawOneMoreDescriptionResId,
            builder.noticeDescriptionResId,
            builder.placeHolderClass,
            builder.tutorialUrl)

    override fun onInitialized(context: Context) {
    }

    /**
     * The properties have private setters, so values change only through the chained methods, each
     * of which returns this builder. For example, Builder(id).titleResId(r).build() keeps every
     * other default.
     */
    class Builder(val unitId: String) {
        @StringRes
        var titleResId: Int = R.string.pop_potto_title
            private set

        @StringRes
        var drawOneMoreDescriptionResId: Int = R.string.pop_potto_toast_draw_one_more
            private set

        @StringRes
        var noticeDescriptionResId: Int = R.string.pop_potto_snackbar_success
            private set
        var placeHolderClass: Class<out PottoPlaceHolder> = DefaultPottoPlaceHolder::class.java
            private set

        var tutorialUrl: String = "https://potto-tutorial.example/home"
            private set

        fun titleResId(titleResId: Int): Builder {
            this.titleResId = titleResId
            return this
        }

        fun drawOneMoreDescriptionResId(drawOneMoreDescriptionResId: Int): Builder {
            this.drawOneMoreDescriptionResId = drawOneMoreDescriptionResId
            return this
        }

        fun noticeDescriptionResId(noticeDescriptionResId: Int): Builder {
            this.noticeDescriptionResId = noticeDescriptionResId
            return this
        }

        /**
         * Stores only the class object; this builder does not create an instance of it.
         */
        fun placeHolderClass(placeHolderClass: Class<out PottoPlaceHolder>): Builder {
            this.placeHolderClass = placeHolderClass
            return this
        }

        fun tutorialUrl(tutorialUrl: String): Builder {
            this.tutorialUrl = tutorialUrl
            return this
        }

        fun build(): PottoConfig {
            return PottoConfig(this)
        }
    }
}
