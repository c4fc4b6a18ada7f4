package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeUnitId
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class NativeToFeedOverlayView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        // Injected only after updateNativeAd receives an ad with a new unit id; until then it
        // stays uninitialized.
        @Inject
        internal lateinit var viewModel: NativeToFeedOverlayViewModel

        @Inject
        @NativeUnitId
        internal lateinit var nativeUnitId: String

        internal var buzzAdNavigator: BuzzAdNavigator? = null
        private var nativeAd: NativeAd? = null

        private val compositeDisposable = CompositeDisposable()

        private var nativeType: NativeType = NativeType.STANDARD

        private var buzzAdTheme: BuzzAdTheme = BuzzAdTheme.globalTheme

        private val contentView: View =
            inflate(context, R.layout.bzv_view_native_to_feed_overlay, this)
        private val rippleView: View = contentView.findViewById(R.id.nativeToFeedOverlayRippleView)
        private val popIconLayout: FrameLayout =
            contentView.findViewById(R.id.nativeToFeedOverlayPopIconLayout)
        private val assistiveTextView: TextView =
            contentView.findViewById(R.id.nativeToFeedOverlayAssistiveText)
        private val emphasizedTextView: TextView =
            contentView.findViewById(R.id.nativeToFeedOverlayEmphasizedText)
        private val notificationBadge: FrameLayout =
            contentView.findViewById(R.id.nativeToFeedOverlayNotificationBadge)
        private val notificationBadgeText: TextView =
            contentView.findViewById(R.id.nativeToFeedOverlayNotificationBadgeText)

        // Starts hidden; it is shown only after the view model emits a base reward amount.
        init {
            applyThemeColor()
            visibility = View.GONE
        }

        private fun logError(throwable: Throwable) {
            BuzzLog.d("NativeToFeedOverlayView", throwable)
        }

        // Fades out only when currently visible, so hiding an already gone view runs no animation.
        private fun hideOverlay() {
            if (visibility == View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.zenvitec_fade_out_medium)
                this.startAnimation(animation)
            }
            visibility = View.GONE
        }

        private fun updateAssistiveText(baseRewardAmount: Int) {
            assistiveTextView.text =
                if (baseRewardAmount > 0) {
                    resources.getString(R.string.bzv_native_to_feed_overlay_with_base_reward_assistive_text)
                } else {
                    resources.getString(R.string.bzv_native_to_feed_overlay_assistive_text)
                }
        }

        private fun updateEmphasizedText(baseRewardAmount: Int) {
            emphasizedTextView.text =
                if (baseRewardAmount > 0) {
                    // Locale.ROOT keeps the number format independent of the device locale.
                    String.format(
                        Locale.ROOT,
                        resources.getString(R.string.bzv_native_to_feed_overlay_with_base_reward_emphasized_text),
                        baseRewardAmount,
                    )
                } else {
                    resources.getString(R.string.bzv_native_to_feed_overlay_emphasized_text)
                }
        }

        // The badge appears only for positive amounts. Amounts above 9 use the max-text template
        // with 9, so 12 becomes the capped form.
        private fun updateNotificationBadge(baseRewardAmount: Int) {
            notificationBadge.visibility =
                if (baseRewardAmount > 0) View.VISIBLE else View.GONE
            notificationBadgeText.text =
                if (baseRewardAmount > 9) {
                    String.format(
                        Locale.ROOT,
                        resources.getString(R.string.bzv_native_to_feed_overlay_notification_badge_max_text),
                        9,
                    )
                } else {
                    baseRewardAmount.toString()
                }
        }

        // The click and show events report whether a non-blank badge is visible.
        private fun hasBadgeText(): Boolean {
            return (
                notificationBadge.visibility == View.VISIBLE &&
                    notificationBadgeText.text.isNotBlank()
            )
        }

        private fun navigate() {
            buzzAdNavigator?.let {
                val entryPoint = when (nativeType) {
                    NativeType.STANDARD -> EntryPoint(EntryPoint.Type.NATIVE_TO_FEED_OVERLAY, nativeUnitId)
                    NativeType.NATIVE2 -> EntryPoint(EntryPoint.Type.NATIVE2_TO_FEED_OVERLAY, nativeUnitId)
                }
                it.entryPoint = entryPoint
                it.open(context)
            }
        }

        private fun createBackgroundDrawable(
            @ColorInt backgroundColor: Int,
        ): Drawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(backgroundColor)
            }
        }

        private fun applyThemeColor() {
            val primaryColor = buzzAdTheme.colorPrimary(context)
            popIconLayout.background = createBackgroundDrawable(primaryColor)
        }

        // Clears earlier subscriptions so that re-injecting for a new unit does not leave two
        // observers showing the overlay.
        private fun subscribeBaseRewardAmount() {
            compositeDisposable.clear()
            viewModel.baseRewardAmount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { baseRewardAmount ->
                        showWithBaseReward(baseRewardAmount)
                        // The timestamp is saved only after the overlay is actually shown, which
                        // restarts the minimum interval.
                        viewModel.updateLastShownTimestamp()
                    },
                    {
                        logError(it)
                    },
                ).addTo(compositeDisposable)
        }

        private fun handleClick(view: View) {
            viewModel.trackClickEvent(hasBadgeText(), nativeType)
            navigate()
        }

        private fun setupClickListener() {
            subscribeBaseRewardAmount()

            rippleView.setOnClickListener { handleClick(it) }
        }

        // Throws a ClassCastException or NullPointerException if no NativeComponentProvider is
        // registered under this key.
        private fun injectNativeComponent(unitId: String) {
            val nativeComponentProvider =
                Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider

            val nativeComponent = nativeComponentProvider.getNativeComponent(unitId)

            nativeComponent.inject(this)
        }

        private fun showWithBaseReward(baseRewardAmount: Int) {
            updateAssistiveText(baseRewardAmount)
            updateEmphasizedText(baseRewardAmount)
            updateNotificationBadge(baseRewardAmount)
            // Brings the overlay above its siblings before it is made visible.
            this.bringToFront()

            visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R.anim.zenvitec_fade_in_medium)
            this.startAnimation(animation)

            viewModel.trackShowEvent(hasBadgeText(), nativeType)
        }

        // Focus events can arrive before injection, so the lateinit check avoids an
        // UninitializedPropertyAccessException.
        override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
            super.onWindowFocusChanged(hasWindowFocus)
            if (!this::viewModel.isInitialized) {
                return
            }

            // On focus loss or failed eligibility, view model state is cleared and the overlay is
            // hidden.
            if (hasWindowFocus && viewModel.canUseNativeToFeedOverlay(nativeAd)) {
                viewModel.updateBaseRewardAmount()
            } else {
                viewModel.clear()
                hideOverlay()
            }
        }

        fun setBuzzAdTheme(buzzAdTheme: BuzzAdTheme) {
            this.buzzAdTheme = buzzAdTheme

            applyThemeColor()
        }

        fun setFeedLink(buzzAdNavigator: BuzzAdNavigator?) {
            this.buzzAdNavigator = buzzAdNavigator
        }

        fun setNativeType(nativeType: NativeType) {
            this.nativeType = nativeType
        }

        fun updateNativeAd(nativeAd: NativeAd?) {
            // Injects and subscribes again only when the unit id changes. A null ad keeps the
            // existing component but still replaces the stored ad.
            if (nativeAd != null && nativeAd.unitId != this.nativeAd?.unitId) {
                injectNativeComponent(nativeAd.unitId)
                setupClickListener()
            }
            this.nativeAd = nativeAd
        }
    }
