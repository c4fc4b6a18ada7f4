/*
 * Provides a base activity that inflates its view binding by reflection from the subclass's
 * generic argument, then sets up the loading dialog, optional result launcher, image loader and a
 * subscription to app-wide flow events. Events for config update, forbidden, unauthorized,
 * inspection and phone verification finish the screen through a main-thread post; other events go
 * to the subclass's eventObserver. The available flag (not finishing and binding present) gates
 * posted callbacks, result callbacks and the one-time store comment popup shown on resume.
 * Teardown in finish, onStop and onDestroy unregisters, dismisses and clears these pieces, logging
 * failures instead of throwing.
 */
package com.zenrovel.sdk.cashbutton.ui.common.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.partnerAppName
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.verify.VerifyPhoneNumberActivity
import com.zenrovel.sdk.cashbutton.ui.common.inspection.InspectionActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class AppBaseActivity<B : ViewBinding> : AppRootActivity() {

    private companion object {
        /**
         * Builds the log text for a failure inside the available getter, so the message is only
         * formatted when the logger evaluates it.
         */
        private class AvailableErrorMessage(private val error: Throwable) : () -> String {
            override fun invoke(): String = "getAvailable::error: $error"
        }

        private class PauseErrorMessage(private val error: Throwable) : () -> String {
            override fun invoke(): String = "onPause::error: $error"
        }

        private class StopErrorMessage(private val error: Throwable) : () -> String {
            override fun invoke(): String = "onStop::error: $error"
        }

        /**
         * No-op action used for the cancel button of the store comment dialog.
         */
        private object CancelCallback : () -> Unit {
            override fun invoke() {}
        }

        /**
         * No-op default for postMainLooper, so a call without a callback only posts an empty task.
         */
        private object DefaultCallback : () -> Unit {
            override fun invoke() {}
        }

        /**
         * Opens the store URL with an ACTION_VIEW intent started from the given activity when the
         * comment button is pressed.
         */
        private class OpenStoreUrlAction(
            private val storeUrl: String,
            private val activity: AppBaseActivity<*>
        ) : () -> Unit {
            override fun invoke() {
                val uri = Uri.parse(storeUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Main-looper handler whose handleMessage does nothing; it is used only to run posted
     * runnables on the main thread.
     */
    class LeakHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {}
    }

    protected val leakHandler: LeakHandler = LeakHandler()
    /**
     * Weak reference to this activity, replaceable only by subclasses.
     */
    var weakActivity: WeakReference<AppRootActivity> = WeakReference(this)
        protected set

    /** This activity while it is still held, for callbacks that may outlive it. */
    fun weak(): AppRootActivity? = weakActivity.get()

    protected var glider: RequestManager? = null
    var loadingDialog: LoadingDialog? = null
        protected set

    /**
     * Set only when the subclass supplies onActivityResultCallBack; otherwise it stays null.
     */
    internal var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Tag used in the withdraw log line; empty unless set by code in the same module.
     */
    internal var NAME: String = ""

    val activityName: String by lazy { javaClass.simpleName }
    var binding: B? = null
        protected set

    /**
     * Subclasses override this to receive every flow action that baseEventListener does not handle
     * itself.
     */
    protected open val eventObserver: FlowerEventListener? = null
    private val baseEventListener: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CONFIG_UPDATE -> finishForMainLooper()
                FlowerAction.ACTION_NAME_WITHDRAW -> actionWithdrawEvent()
                FlowerAction.ACTION_NAME_NEED_PHONE_VERIFICATION -> needPhoneVerification()
                FlowerAction.ACTION_NAME_FORBIDDEN -> finishForMainLooper()
                FlowerAction.ACTION_NAME_UNAUTHORIZED -> finishForMainLooper()
                FlowerAction.ACTION_NAME_INSPECTION -> inspection()

                else -> eventObserver?.onAction(action, extras)
            }
        }
    }

    /**
     * Its value pair supplies the enter and exit animations passed to overridePendingTransition in
     * finish.
     */
    open val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE
    open val onActivityResultCallBack: ((ActivityResult) -> Unit)? = null

    private fun actionWithdrawEvent() {
        LogTracer.i { "action => withdraw => $NAME" }
    }

    // Inflates the binding class given as the generic argument through its static inflate method
    private fun bindViewActivity() {
        // Requires that the runtime class directly extends AppBaseActivity with a concrete binding
        // type; the reflection exceptions below are printed and leave binding null, so available
        // stays false.
        val classType = (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        try {
            binding = classType.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as B
            // A null inflate result closes the screen, since nothing can be shown without a
            // binding.
            binding?.let { setContentView(it.root) } ?: finish()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun finishForMainLooper() {
        LogTracer.i { "$activityName@finishForMainLooper" }
        // Posting defers finish to the main thread, and the post is dropped if the activity is
        // already finishing or unbound.
        postMainLooper { finish() }
    }

    private fun inspection() {
        LogTracer.i { "$activityName@inspection" }
        // The inspection screen itself stays open; every other screen closes.
        if (this !is InspectionActivity) {
            finishForMainLooper()
        }
    }

    private fun needPhoneVerification() {
        LogTracer.i { "$activityName@needPhoneVerification" }
        if (this !is VerifyPhoneNumberActivity) {
            finishForMainLooper()
        }
    }

    private fun setActivityForResultLauncher() {
        LogTracer.i { "$activityName@setActivityForResultLauncher" }
        // Without a subclass callback no launcher is registered; registration happens from
        // onCreate, before the activity reaches STARTED.
        val callback = onActivityResultCallBack ?: return
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Results that arrive after the screen started finishing or lost its binding are
            // ignored.
            if (available) {
                callback(it)
            }
        }
    }

    private fun showStoreCommentPopup() {
        if (!available) return
        // The popup needs a store setting with a non-empty URL; otherwise nothing is shown.
        val storeSetting = AppConstants.Setting.AppInfo.storeSetting ?: return
        val storeUrl = storeSetting.url
        if (storeUrl.isEmpty()) return

        val appInfo = AppConstants.Setting.AppInfo

        // Falls back to the partner app name when the configured name is empty.
        val appName = when {
            appInfo.name.isNotEmpty() -> appInfo.name
            else -> this.partnerAppName()
        }
        // A null or empty configured comment uses the formatted string resource with the app name;
        // any other value is shown as is.
        val content = when (val storeLandingComment = CashButtonConfig.cashButtonStoreLandingComment) {
            null -> getString(R.string.zenrovel_string_landing_comment, appName, "캐시버튼")
            else -> when {
                storeLandingComment.isEmpty() -> getString(R.string.zenrovel_string_landing_comment, appName, "캐시버튼")
                else -> storeLandingComment
            }
        }

        MessageDialogHelper.determine(
            this,
            content,
            R.string.zenrovel_string_button_comment,
            R.string.zenrovel_string_button_cancel,
            OpenStoreUrlAction(storeUrl, this),
            CancelCallback,
        ).show()
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun finish() {
        LogTracer.i { "$activityName@finish" }
        super.finish()
        // Unregistering after super.finish releases the result callback; a failure is only logged
        // so the transition below still runs.
        kotlin.runCatching {
            activityResultLauncher?.unregister()
        }.onFailure { exception ->
            LogTracer.e { "$activityName@finish::exception '$exception'" }
        }
        overridePendingTransition(activityTransitionType.value.first, activityTransitionType.value.second)
    }

    val available: Boolean
        get() = try {
            // True only while the activity is not finishing and its binding is set, which excludes
            // screens whose inflation failed or that were destroyed.
            !isFinishing && binding != null
        } catch (e: Throwable) {
            LogTracer.e { AvailableErrorMessage(e).invoke() }
            false
        }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onCreate(savedInstanceState: Bundle?) {
        LogTracer.i { "$activityName@onCreate" }
        // Order matters: the launcher is registered before binding, the binding exists before the
        // loading dialog, and the event subscription starts last.
        super.onCreate(savedInstanceState)
        setActivityForResultLauncher()
        CashButtonSetting.appContext?.let {
            glider = Glide.with(it)
        }
        bindViewActivity()
        loadingDialog = LoadingDialog(this)
        FlowerEventObserver.addObserveActivity(this, baseEventListener)
    }

    override fun onDestroy() {
        LogTracer.i { "$activityName@onDestroy" }
        super.onDestroy()
        // Any exception here is logged; steps after the failing one in this block are skipped.
        kotlin.runCatching {
            FlowerEventObserver.clearObserveActivity(this)
            loadingDialog?.dismiss()
            loadingDialog = null
            binding = null
        }.onFailure { exception ->
            LogTracer.e { "$activityName@onDestroy::exception '$exception'" }
        }
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the default transition animation when pausing.
        kotlin.runCatching { overridePendingTransition(0, 0) }.onFailure { e ->
            LogTracer.e { PauseErrorMessage(e).invoke() }
        }
    }

    override fun onResume() {
        LogTracer.i { "$activityName@onResume" }
        super.onResume()
        if (!available) return
        // The flag is cleared before showing, so the popup appears once per flag set, on the first
        // available screen that resumes.
        if (AppConstants.Setting.App.hasCommentPopup) {
            AppConstants.Setting.App.hasCommentPopup = false
            showStoreCommentPopup()
        }
    }

    override fun onStop() {
        super.onStop()
        kotlin.runCatching {
            // Dismissing on stop keeps the loading dialog from staying attached while the screen
            // is not visible.
            loadingDialog?.dismiss()
        }.onFailure { e ->
            LogTracer.e { StopErrorMessage(e).invoke() }
        }
    }

    open fun postMainLooper(
        delay: Long = 0L,
        callback: () -> Unit = DefaultCallback,
    ) {
        // The availability check runs when the task executes, not when it is posted, so with delay
        // 500 the callback is skipped if the screen started finishing within those 500 ms.
        leakHandler.postDelayed({
            if (available) {
                callback()
            }
        }, delay)
    }
}
