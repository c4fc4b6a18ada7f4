/*
 * Base class that shows a point-reward snack bar when the matching external auth provider is
 * logged in. requestPointHistoryMessage only stores a weak view reference and a message. The
 * message appears one second after the observed lifecycle next resumes, and the stored pair is
 * then cleared. The snack bar action opens the subclass's point history URL while still logged in;
 * subclasses supply a provider name that must equal the current provider's key.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzresource.materialStyle
import com.zenvitec.lib.BuzzLog
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

internal abstract class SnackBarManager(
    private val context: Context,
    private val loadCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase,
    private val loadAccountIdUseCase: LoadExternalAuthAccountIdUseCase,
) : LifecycleObserver {
    private val logTag = "SnackBarManager"
    /**
     * Bound to the constructing thread's Looper; on a thread without one it is null, the safe
     * calls below make posting and cancelling no-ops, and nothing is shown.
     */
    private val handler = Looper.myLooper()?.let { Handler(it) }
    private val displayRunnable = createDisplayRunnable()

    /**
     * Weak, so a pending message does not keep a view hierarchy alive; if the view is collected,
     * the runnable skips showing.
     */
    private var viewReference: WeakReference<View>? = null
    private var pendingMessage: String? = null

    abstract fun getProviderName(): String
    abstract fun getPointHistoryUrl(): String

    private fun createDisplayRunnable() = Runnable {
        // Both conditions are rechecked when the runnable runs, because the view may have been
        // collected or the message cleared after posting.
        if (viewReference?.get() != null && pendingMessage != null) {
            showSnackBar(viewReference?.get(), pendingMessage!!)
            clearPendingMessage()
        }
    }

    private fun showSnackBar(view: View?, message: String) {
        if (view == null) {
            return
        }

        Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
            materialStyle(context)
            setAction(R.string.bz_extauth_snackbar_point_reward_button) { onActionClicked(it) }
            setActionTextColor(BuzzAdTheme.globalTheme.colorPrimary(context))
            this.view.elevation = 1000f
        }.show()
    }

    private fun buildMessage(ad: Ad): String {
        // Client action ads pick the cps or cpa text by isCps; every other ad uses the cpm text.
        return if (ad.isActionTypeForClient) {
            if (ad.isCps) {
                context.getString(R.string.bz_extauth_snackbar_point_reward_cps)
            } else {
                context.getString(R.string.bz_extauth_snackbar_point_reward_cpa)
            }
        } else {
            context.getString(R.string.bz_extauth_snackbar_point_reward_cpm)
        }
    }

    private fun onActionClicked(view: View) {
        if (isLoggedIn()) {
            openPointHistoryIfMatched()
        }
    }

    private fun openPointHistoryIfMatched() {
        if (isProviderMatched()) {
            openPointHistoryPage()
        }
    }

    private fun openPointHistoryPage() {
        val uri: Uri = Uri.parse(getPointHistoryUrl())
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uri
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(logTag, "openPointHistoryPage", e)
            Toast.makeText(
                context,
                context.getString(R.string.bz_launcher_error_browser),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun clearPendingMessage() {
        viewReference?.clear()
        pendingMessage = null
    }

    private fun isProviderMatched(): Boolean {
        val providerName = getProviderName()
        val currentProvider = loadCurrentProviderUseCase.execute()

        return providerName == currentProvider?.key
    }

    /**
     * Cancels a posted display that has not yet run, so it does not fire after the owner is
     * destroyed; the pending message itself is kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        handler?.removeCallbacks(displayRunnable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Only resume posts the message, so a request made while already resumed waits for the
        // next resume; removing first keeps at most one post queued.
        if (pendingMessage?.isNotEmpty() == true) {
            handler?.removeCallbacks(displayRunnable)
            handler?.postDelayed(displayRunnable, 1000)
        }
    }

    /**
     * return true only if matched external auth provider is logged in
     */
    fun isLoggedIn(): Boolean {
        if (isProviderMatched()) {
            // Logged in means the provider keys match and a non-null, non-empty account id is
            // stored.
            return loadAccountIdUseCase.execute().isNullOrEmpty().not()
        }
        return false
    }

    /**
     * Overwrites any earlier pending message and view, so only the latest request is shown.
     */
    fun requestPointHistoryMessage(view: View, ad: Ad) {
        if (isLoggedIn().not()) {
            return
        }

        viewReference = WeakReference(view)
        pendingMessage = buildMessage(ad)
    }

    fun setLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }
}
