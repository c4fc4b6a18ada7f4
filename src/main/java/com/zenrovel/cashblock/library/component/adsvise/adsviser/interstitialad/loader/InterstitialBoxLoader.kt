package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import android.app.Activity
import android.view.LayoutInflater
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialViewer
import com.zenrovel.cashblock.library.component.adsvise.databinding.AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import java.lang.ref.WeakReference

/**
 * Loads one 300x250 banner and shows it inside an interstitial dialog.
 */
internal class InterstitialBoxLoader(
    private val activity: Activity,
    private val placementAppKey: String,
    private val placementID: String,
    private val option: InterstitialLoaderOption? = null,
    internal val callback: InterstitialLoaderCallback,
) : InterstitialLoaderBase(), IBannerEventCallbackListener {

    private val sourceName: String = "InterstitialBoxLoader"
    /**
     * The activity is also held directly, so this weak reference only serves as a liveness check
     * and is cleared on destroy.
     */
    private val weakActivity: WeakReference<Activity> = WeakReference(activity)
    private val vb by lazy {
        AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding
            .inflate(LayoutInflater.from(weakActivity.get()))
    }
    private var ssp: AdPopcornSSPBannerAd? = null
    private val interstitialUnit: InterstitialUnit = InterstitialUnit.INTERSTITIAL_BOX


    // Initialize
    private fun initializer(blockCallback: () -> Unit) {
        // 초기화
        if (ssp == null) {
            // banner 모듈에 대한 객체 생성하기
            ssp = AdPopcornSSPBannerAd(weakActivity.get()?.application).apply {
                // 배경 투명 처리 수행
                this.setAutoBgColor(false)
                // 애드팝콘 Ad Group Placement ID
                this.setPlacementId(placementID)
                // 애드팝콘 App Key
                this.setPlacementAppKey(placementAppKey)
                // 광고 배너의 사이즈 타입
                this.setAdSize(AdSize.BANNER_300x250)
                // 광고 배너 anim 타입 - 애니메이션 적용 안함
                this.setBannerAnimType(BannerAnimType.NONE)
                // 배너 리프레시 설정 | -1: 리프레시 기능이 적용되지 않음
                this.setRefreshTime(-1)
                // 네트워크 통신 시 timeout 간격 설정(sec)
                this.setNetworkScheduleTimeout(8)
                // 광고 콜백 등록
                this.setBannerEventCallbackListener(this@InterstitialBoxLoader)
            }
        }

        // 블럭 실행
        blockCallback()
    }

    // AdPopcornSSPBannerAd event callback
    override fun OnBannerAdClicked() {
        // Callbacks arriving after onDestroy has nulled ssp are ignored.
        ssp?.let {
            callback.onClicked()
        }
    }

    override fun OnBannerAdReceiveFailed(error: SSPErrorCode) {
        this.ssp?.let {
            when {
                // Blocked errors are reported with the BLOCKED code instead of the SDK code.
                AdsviseSettings.verifyBlocked(error) -> {
                    callback.onFailed(
                        errorModel = AdsviserErrorUnit.of(
                            code = AdsviserErrorUnit.BLOCKED,
                            networkUnit = getNetworkUnit()
                        )
                    )
                }

                else -> {
                    callback.onFailed(
                        errorModel = AdsviserErrorUnit.of(
                            code = error,
                            networkUnit = getNetworkUnit()
                        )
                    )
                }
            }
        }
    }

    /**
     * The banner object itself is the view added to the box layout, so it must be non-null here.
     */
    override fun OnBannerAdReceiveSuccess() {
        // 광고 노출
        val adView = ssp
        if (adView != null) {
            // Adding a view that already has a parent throws, so a second success callback on the
            // same instance would fail here.
            vb.interstitialBoxContent.addView(adView)
            callback.onLoaded(
                interstitialUnit = getInterstitialUnit(),
                networkUnit = getNetworkUnit()
            )
        } else {
            callback.onFailed(
                errorModel = AdsviserErrorUnit.of(
                    AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL,
                    networkUnit = getNetworkUnit()
                )
            )
        }
    }

    // InterstitialLoader
    override fun getInterstitialUnit(): InterstitialUnit = interstitialUnit
    override fun getLoaderName(): String = sourceName
    /**
     * -1 means no banner object exists yet or it has been destroyed.
     */
    override fun getNetworkUnitNum(): Int = ssp?.currentNetwork ?: -1
    /**
     * Loaded means the SDK reports the banner as displayed, not just received.
     */
    override fun isLoaded(): Boolean = ssp?.isDisplayed ?: false

    /**
     * The listener is detached before stopAd so no callbacks reach this loader during teardown;
     * any error is logged, not rethrown.
     */
    override fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onDestroy" }
        try {
            ssp?.setBannerEventCallbackListener(null)
            ssp?.removeAllViews()
            ssp?.stopAd()
            ssp = null
            weakActivity.clear()
        } catch (e: Exception) {
            AdsviseSettings.pixel.error(throwable = e, sourceName = sourceName)
        }
    }

    override fun onPause() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onPause" }
        ssp?.onPause()
    }

    override fun onResume() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onResume" }
        ssp?.onResume()
    }

    /**
     * The SSP SDK is initialized for this app key before the banner object is created and asked to
     * load.
     */
    override fun requestLoad() {
        AdsviseSettings.initSSP(activity, placementAppKey) {
            initializer {
                ssp?.let {
                    it.loadAd()
                } ?: run {
                    callback.onFailed(
                        errorModel = AdsviserErrorUnit.of(
                            AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL,
                            networkUnit = getNetworkUnit()
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows only when the banner is displayed and the activity is still alive; otherwise reports
     * false at once.
     */
    override fun show(blockCallback: (success: Boolean) -> Unit) {
        if (isLoaded() && weakActivity.get() != null) {
            InterstitialViewer.create(
                activity = activity,
                adView = vb.root,
                actionDismiss = {
                    callback.onClosed(taskResult = true)
                },
            ).show(cancelable = false) { success ->
                if (success) {
                    callback.onOpened()
                }
                blockCallback(success)
            }
        } else {
            blockCallback(false)
        }
    }
}
