/*
 * Inflates its cta layout into itself and sets the reward and participated icons from the global
 * theme at construction. The three render calls, driven by CtaPresenter, set the cta text and show
 * or hide the reward amount. They choose the icon through ParticipatableImageView. setBuzzAdTheme
 * swaps the icons for those of another theme.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.nativead.databinding.BzViewCtaBinding
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * The SDK's cta button: the cta text, and the reward amount with its icon while a reward can be
 * had, or the participated icon after.
 */
open class DefaultCtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CtaView(context, attrs, defStyleAttr) {
    enum class ImageType { Default, Participated }

    /**
     * Declared before theme and the init block, which run in source order, so the binding exists
     * when init sets the icons.
     */
    private val binding = BzViewCtaBinding.inflate(LayoutInflater.from(context), this, true)
    private var theme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme

    init {
        setRewardImageDrawable(
            ContextCompat.getDrawable(context, theme.rewardIcon),
            ContextCompat.getDrawable(context, theme.participatedIcon),
        )
    }

    /**
     * The new icons are only stored; the one on screen changes at the next render call.
     */
    fun setBuzzAdTheme(theme: ZenvitecTheme<*>) {
        this.theme = theme
        setRewardImageDrawable(
            ContextCompat.getDrawable(context, theme.rewardIcon),
            ContextCompat.getDrawable(context, theme.participatedIcon),
        )
    }

    fun setCallToActionText(text: String?) {
        binding.textCta.text = text
    }

    /**
     * Also makes the reward text visible, even when the text is null.
     */
    fun setRewardText(text: String?) {
        binding.textReward.text = text
        binding.textReward.visibility = View.VISIBLE
    }

    fun setRewardImageDrawable(defaultDrawable: Drawable?, participatedDrawable: Drawable?) {
        binding.imageReward.setDrawables(defaultDrawable, participatedDrawable)
    }

    /** Shows the given icon, or hides the icon for null. */
    fun showRewardImage(imageType: ImageType?) {
        if (imageType == null) {
            binding.imageReward.visibility = View.GONE
            // The padding beside the icon hides with it, so no gap is left.
            binding.rewardPadding.visibility = View.GONE
            return
        }
        binding.imageReward.visibility = View.VISIBLE
        binding.rewardPadding.visibility = View.VISIBLE
        // setParticipated picks between the drawables stored by setRewardImageDrawable.
        binding.imageReward.setParticipated(imageType == ImageType.Participated)
    }

    override fun renderViewRewardAvailableState(callToAction: String, reward: Int) {
        setCallToActionText(callToAction)
        binding.textReward.visibility = View.VISIBLE
        // A reward of 150 shows as the text 150, followed by the default reward icon.
        binding.textReward.text = reward.toString()
        showRewardImage(ImageType.Default)
    }

    override fun renderViewRewardNotAvailableState(callToAction: String) {
        setCallToActionText(callToAction)
        binding.textReward.visibility = View.GONE
        showRewardImage(null)
    }

    override fun renderViewParticipatedState(callToAction: String) {
        setCallToActionText(callToAction)
        binding.textReward.visibility = View.GONE
        showRewardImage(ImageType.Participated)
    }
}
