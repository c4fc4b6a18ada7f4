/*
 * Carries out Pop's in-app navigation. Fragment screens for custom landings, Potto and settings
 * are added on top of the activity's feedContainer with slide animations and a back stack entry,
 * while inquiries and URIs are routed to other handlers. Each fragment-launching method needs an
 * AppCompatActivity as context and throws IllegalAccessException for any other context. launchUri
 * is the entry point for links: it sends http(s) links to the browser and the Potto deep link to
 * launchPotto.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.lib.BuzzLog

/**
 * PopNavigator is responsible for abstracting all navigation operations within Pop.
 */
internal class PopNavigator {
    private val logTag = PopNavigator::class.java.simpleName

    private fun popFragment(activity: AppCompatActivity) {
        activity.supportFragmentManager.popBackStackImmediate()
    }

    private fun replaceFragment(activity: AppCompatActivity, fragment: Fragment) {
        // add, not replace, keeps the previous fragment under the new one. The four animations are
        // enter, exit, pop enter and pop exit, so the same pair is used for pushing and for
        // popping.
        activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
            )
            .add(R.id.feedContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun isFragmentShowing(activity: AppCompatActivity, fragment: Fragment): Boolean {
        activity.supportFragmentManager.let { fragmentManager ->
            val lastFragment = fragmentManager.fragments[fragmentManager.backStackEntryCount]
            val childFragment = lastFragment.childFragmentManager.findFragmentById(R.id.customContentContainer)
            // Matches when the shown content is of the given fragment's class or a subclass of it.
            return childFragment != null && fragment.javaClass.isAssignableFrom(childFragment.javaClass)
        }
    }

    fun isDeepLink(context: Context, uri: Uri): Boolean {
        // Only the buzzad scheme with this app's package name as host counts as a deep link.
        return uri.scheme == "buzzad" && uri.host == context.packageName
    }

    @Throws(IllegalAccessException::class)
    fun launchCustomFragment(context: Context, customInAppLandingInfo: CustomInAppLandingInfo) {
        if (context is AppCompatActivity) {
            if (!isFragmentShowing(context, customInAppLandingInfo.fragment)) {
                val fragment = CustomInAppLandingFragment.newInstance(customInAppLandingInfo)
                // Popping the current top entry before adding means the new landing takes its
                // place instead of stacking on top of it.
                popFragment(context)
                replaceFragment(context, fragment)
            }
        } else {
            throw IllegalAccessException("For launching fragment, context must be activity")
        }
    }

    fun launchInquiry(context: Context, unitId: String) {
        InquiryManager.showInquiryPage(context, unitId)
    }

    fun launchPotto(context: Context, unitId: String, popEventSession: PopEventSession?) {
        if (context is AppCompatActivity) {
            val config = BuzzAdBenefitBase.getInstance()
                .config
                .getUnitConfig(
                    unitId,
                    PopConfig::class.java,
                ) as PopConfig

            val fragment: Fragment = PottoFragment.newInstance()
            // The event session reaches PottoFragment through its arguments and may be null.
            val bundle = Bundle().also { bundle ->
                bundle.putParcelable("com.zenvitec.buzzad.benefit.pop.potto.PottoFragment.EXTRA_POP_EVENT_SESSION", popEventSession)
            }
            fragment.arguments = bundle
            replaceFragment(context, fragment)

            // A FEED_SHOW event for Potto is tracked after the transaction is committed, with
            // attributes built from the session.
            val eventTracker = PopEventTracker(unitId, AttributeMapBuilderImpl())
            val attributeMap = eventTracker.buildSessionAttributeMap(popEventSession)
            eventTracker.trackEvent(PopEventTracker.EventType.FEED_SHOW, PopEventTracker.EventName.POTTO, attributeMap)
        } else {
            throw IllegalAccessException("For potto, context must be activity")
        }
    }

    fun launchSettings(context: Context, unitId: String, feedConfig: FeedConfig?) {
        if (context is AppCompatActivity) {
            val fragment = SettingsFragment.newInstance()
            // A given FeedConfig is passed whole, and the unit id is then left out. The unit id is
            // used only when feedConfig is null.
            val bundle = Bundle().also { bundle ->
                if (feedConfig != null) {
                    bundle.putSerializable("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG", feedConfig)
                } else {
                    bundle.putString("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_UNIT_ID", unitId)
                }
            }
            fragment.arguments = bundle
            replaceFragment(context, fragment)
        } else {
            throw IllegalAccessException("For Settings, context must be activity")
        }
    }

    /**
     * Platform 내부 interaction을 담당하는 메소드
     */
    fun launchUri(context: Context, uri: Uri, unitId: String, popEventSession: PopEventSession?) {
        // Any other URI, including other buzzad paths, is ignored without error.
        if (uri.scheme?.startsWith("http") == true) {
            // plain HTTP(S) links (https://www.google.com/) handle
            launchWebBrowser(context, uri)
        } else if (uri.scheme == "buzzad" && uri.host == context.packageName && uri.path == "/pop/feed/potto") {
            launchPotto(context, unitId, popEventSession)
        }
    }

    private fun launchWebBrowser(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // FLAG_ACTIVITY_NEW_TASK lets the browser start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(logTag, "UNSUPPORTED_URL_SCHEME: $uri")
            Toast.makeText(
                context,
                context.getString(R.string.bz_launcher_error_browser),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
