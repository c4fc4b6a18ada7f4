/*
 * Prepares creatives before use, based on their type. Covi video-SDK creatives are loaded through
 * the Covi SDK under a fresh random key and filled with the returned title, description, icon and
 * call to action. VAST and direct-video creatives are rejected as deprecated, and all other
 * creatives pass through unchanged. A Covi timeout sets the shared isCoviRestricted flag, which
 * makes later Covi loads fail at once; init() clears the flag.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service

import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeDirectVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVastVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.utils.RandomUtils
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviProfile
import com.zenvitec.lib.covi.BuzzCoviVideoAd
import com.zenvitec.lib.covi.BuzzCoviVideoAdError
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Calendar

class CreativeSupplementServiceImpl(
    private val buzzCoviAgent: BuzzCoviAgent,
    private val buzzAdSessionRepository: BuzzAdSessionRepository,
) : CreativeSupplementService {
    private val randomUtils = RandomUtils()

    // Set after a Covi timeout so that further Covi requests are skipped until init()
    var isCoviRestricted = false

    private fun generateVideoAdKey(length: Int): String {
        return randomUtils.generateRandomAlphanumericString(length)
    }

    /**
     * The integration and restriction checks run when this method is called, not on subscribe. A
     * Single built before a timeout sets the flag will still try to load. The load itself starts
     * only on subscribe.
     */
    private fun loadCoviCreative(videoAdKey: String, creative: CreativeVideoSdkCovi): Single<Creative> {
        if (!buzzCoviAgent.isIntegrated()) {
            return Single.error(Exception("BuzzCovi is not integrated."))
        }
        if (isCoviRestricted) {
            return Single.error(Exception("Covi lineitem is restricted."))
        }
        return Single.create { emitter: SingleEmitter<Creative> ->
            val covi = buzzCoviAgent.get()
            // valueOf throws if autoplay is not an exact constant name. Inside Single.create, that
            // exception reaches the subscriber as an error.
            val autoplayType = AutoplayType.valueOf(creative.autoplay)
            val config = BuzzCoviConfig(toCoviAutoPlay(autoplayType), creative.pcode, creative.category)
            val loadListener: BuzzCovi.BuzzCoviAdLoadListener = object : BuzzCovi.BuzzCoviAdLoadListener {
                override fun onError(videoAdError: BuzzCoviVideoAdError) {
                    // Only a timeout restricts later Covi requests. Any other error fails just
                    // this creative.
                    if (videoAdError.type == BuzzCoviVideoAdError.ErrorType.TIMEOUT) {
                        BuzzLog.e(TAG, "Covi SDK is timed out. Rest Covi lineitems are not requested")
                        isCoviRestricted = true
                    }
                    emitter.tryOnError(Exception("An Error occurred while loading Covi ad: " + videoAdError.type + " - " + videoAdError.message))
                }

                override fun onLoaded(videoAd: BuzzCoviVideoAd) {
                    // The passed creative is changed in place, and that same instance is emitted.
                    creative.videoAdKey = videoAdKey
                    creative.title = videoAd.title
                    creative.description = videoAd.description
                    creative.iconUrl = videoAd.iconUrl
                    creative.callToAction = videoAd.cta
                    emitter.onSuccess(creative)
                }
            }
            // The user profile is read from the session repository at subscription time.
            covi.loadAd(videoAdKey, config, toCoviProfile(buzzAdSessionRepository.userProfile), loadListener)
        }
    }

    private fun toCoviAutoPlay(autoPlayType: AutoplayType): BuzzCoviConfig.AutoPlay {
        return when (autoPlayType) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }
    }

    /**
     * Age is the current calendar year minus birthYear, so it ignores whether the birthday has
     * passed this year. Gender "M" maps to male; "F" and any other value, including null, map to
     * female.
     */
    private fun toCoviProfile(userProfile: UserProfile): BuzzCoviProfile {
        return BuzzCoviProfile(
            userProfile.adId,
            when (userProfile.gender) {
                "M" -> BuzzCoviProfile.Gender.MALE
                "F" -> BuzzCoviProfile.Gender.FEMALE
                else -> BuzzCoviProfile.Gender.FEMALE
            },
            Calendar.getInstance()[Calendar.YEAR] - userProfile.birthYear,
        )
    }

    /**
     * A creative counts as deprecated if either its type tag or its class marks it as VAST or
     * direct video.
     */
    private fun isDeprecatedCreative(creative: Creative): Boolean {
        return creative.type == Creative.Type.VAST || creative is CreativeVastVideo ||
            creative.type == Creative.Type.VIDEO || creative is CreativeDirectVideo
    }

    /**
     * Both the type tag and the class must match, which keeps the cast in update from failing.
     */
    private val Creative.isVideoSdkCoviCreative: Boolean
        get() = type == Creative.Type.VIDEO_SDK_COVI && this is CreativeVideoSdkCovi

    override fun init() {
        isCoviRestricted = false
    }

    override fun update(creative: Creative): Single<Creative> {
        when {
            creative.isVideoSdkCoviCreative -> {
                // Each call generates a new 32-character random alphanumeric key for this load.
                return loadCoviCreative(generateVideoAdKey(32), creative as CreativeVideoSdkCovi)
            }
            isDeprecatedCreative(creative) -> {
                return Single.error(Exception("Creative is deprecated: type: ${creative.type}"))
            }
            else -> {
                // Creatives that need no extra data are emitted as they are.
                return Single.just(creative)
            }
        }
    }

    companion object {
        private const val TAG = "CreativeSupplementServiceImpl"
    }
}
