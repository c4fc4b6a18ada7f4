/*
 * An overlay that walks the user through the attendance cash button. The constructor inflates one
 * of two layouts, wires the close icon and inserts itself, hidden, into parentView. show() waits,
 * asks ApiMission.getMissionUserPopup, and on a positive answer with an image URL loads that
 * image, keeps noticeID, fades in and calls bindView() to wire the taps. hide() fades out, removes
 * the view and reports through callback whether the cash button was tapped. Init failure, request
 * failure or a "don't show" answer record the guide date with AttendanceMissionHelper and call
 * callback(false).
 */
package com.zenrovel.sdk.cashbutton.core.widget.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.AttendanceMissionHelper
import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NoticeParcel
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiMission
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonView
import com.zenrovel.sdk.cashbutton.support.AnimationEventCallback
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeIn
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeOut
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeViewActivity
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class AttendanceUserGuidePopupLayout(
    activity: Activity,
    private val parentView: ViewGroup,
    customCashButtonView: View? = null,
    val callback: (Boolean) -> Unit = {},
    attrs: AttributeSet? = null
) : FrameLayout(activity, attrs), View.OnClickListener {
    // region Field :: ProperTy
    var testCount: Int = 0
    // Held weakly, and every handler returns early if the activity is gone or finishing.
    private val weakContext: WeakReference<Activity> = WeakReference(activity)
    // Filled from the popup response; while it stays empty, tapping the content image does
    // nothing.
    var noticeID: String = ""
    private var mRootView: View? = null
    // True only when the constructor ran to the end; show() does nothing while it is false.
    var isInitialize = false
    // endregion

    companion object {
        const val NAME: String = "AttendanceUserGuidePopupLayout"
    }

    // region Init

    init {
        // The try is an expression, so its last value, true or false, becomes isInitialize.
        isInitialize = try {
            // Starts hidden; the fadeIn in show() is what makes it appear.
            this.visibility = View.GONE
            // With a non-null root, the inflater attaches the layout to this view and returns this
            // view, so mRootView is this layout itself.
            mRootView = LayoutInflater.from(context).inflate(
                if (CashButtonSetting.useCustomCashButton) {
                    R.layout.avtcb_ly_component_custom_attendance_guide_popup
                } else {
                    R.layout.avtcb_ly_component_attendance_guide_popup
                },
                this
            )

            if (CashButtonSetting.useCustomCashButton) {
                // the warning below is only logged when the custom button image could not be applied
                var isCustomButtonApplied = false
                if (customCashButtonView != null) {
                    LogTracer.e { "CustomCashButtonView!!!" }
                    // Takes a snapshot of the custom view as currently drawn. If that view is not
                    // laid out yet, a zero width or height makes createBitmap throw, and the catch
                    // below fails the init.
                    val customButtonBitMap = Bitmap.createBitmap(customCashButtonView.width, customCashButtonView.height, Bitmap.Config.ARGB_8888)
                    customCashButtonView.draw(Canvas(customButtonBitMap))
                    mRootView?.findViewById<ImageView>(R.id.avt_cagp_custom_cashbutton)?.let { iv ->
                        iv.setImageBitmap(customButtonBitMap)
                        isCustomButtonApplied = true
                    }
                }
                if (!isCustomButtonApplied) {
                    Log.e("CashButtonSetting", "****************************${NAME}*************************************")
                    LogTracer.e { "CustomCashButtonView is not set" }
                    LogTracer.e { "please call function => cashButtonLayout.setCustomCashButton(targetView)" }
                    Log.e("CashButtonSetting", "****************************${NAME}*************************************")
                }
            } else {
                // The default layout holds a real CashButtonView, so it is refreshed instead of
                // copied as an image.
                mRootView?.findViewById<CashButtonView?>(R.id.avt_cagp_cashbutton)?.requestRefresh()
            }

            mRootView?.findViewById<ImageView>(R.id.avt_cp_cagp_iv_attendance_close)?.setOnClickListener(this)
            // Index childCount - 1 puts the popup just below the last child: with 3 children it
            // goes to index 2, so the former top child stays on top. With no children the index is
            // -1, which addView treats as append.
            parentView.addView(this, if (parentView.childCount < 0) 0 else parentView.childCount - 1)
            true
        } catch (exception: Exception) {
            LogTracer.e { "$NAME --> ${exception.message}" }

            // A failed init still records the guide date, then reports false to the caller.
            AttendanceMissionHelper.setGuideShowDate()
            isInitialize = false
            callback(false)
            false
        }
    }
    // endregion

    // region Bind Method
    fun bindView() {
        // Records the date when the popup is actually shown, since bindView is only called right
        // after fadeIn.
        AttendanceMissionHelper.setGuideShowDate()

        // A tap on the content opens the notice for noticeID and then hides without the button
        // action, so the callback gets false.
        mRootView?.findViewById<ImageView>(R.id.avt_cp_cagp_iv_attendance_contents)?.setOnClickListener {
            if (this.noticeID.isNotEmpty()) {
                val activity = weakContext.get() ?: return@setOnClickListener
                if (activity.isFinishing == false) {
                    NoticeViewActivity.start(context as Activity, NoticeParcel(noticeID))
                    hide()
                }
            }
        }
        if (!CashButtonSetting.useCustomCashButton) {
            weakContext.get()?.let { activity ->
                if (activity.isFinishing == false) {
                    mRootView?.findViewById<CashButtonView?>(R.id.avt_cagp_cashbutton)?.requestRefresh()
                }
            }
        }
        // A tap on either cash button variant hides the popup with needButtonAction true. A
        // variant that the inflated layout lacks is skipped by the null-safe calls.
        mRootView?.findViewById<CashButtonView?>(R.id.avt_cagp_cashbutton)?.setOnClickListener {
            val activity = weakContext.get() ?: return@setOnClickListener
            if (activity.isFinishing == false) {
                hide(true)
            }
        }
        mRootView?.findViewById<ImageView?>(R.id.avt_cagp_custom_cashbutton)?.setOnClickListener {
            val activity = weakContext.get() ?: return@setOnClickListener
            if (activity.isFinishing == false) {
                hide(true)
            }
        }
    }

    // Acts only while the popup is visible. Removal and the callback both happen when the fade-out
    // ends, so a call on a hidden popup never reaches callback.
    fun hide(needButtonAction: Boolean = false) {
        val activity = weakContext.get() ?: return
        if (activity.isFinishing == false) {
            if (this@AttendanceUserGuidePopupLayout.visibility == View.VISIBLE) {
                this@AttendanceUserGuidePopupLayout.fadeOut(listener = object : AnimationEventCallback() {
                    override fun onAnimationEnd(animation: Animation?) {
                        try {
                            weakContext.get()?.let { activity ->
                                if (activity.isFinishing == false) {
                                    parentView?.let { pv ->
                                        this@AttendanceUserGuidePopupLayout.toVisible(false)
                                        pv.removeView(this@AttendanceUserGuidePopupLayout)
                                    }
                                }
                            }
                        } catch (ignore: Throwable) {
                        }
                        // Runs even if the activity went away or the removal threw, so the caller
                        // always hears the result of a fade-out that ended.
                        callback(needButtonAction)
                    }
                })
            }
        }
    }

    // Only the close icon is routed here; closing passes no button action, so the callback gets
    // false.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.avt_cp_cagp_iv_attendance_close -> {
                val activity = weakContext.get() ?: return
                if (activity.isFinishing == false) {
                    hide()
                }
            }
            else -> Unit
        }
    }

    fun show(delay: Long = 0L) {
        LogTracer.i { "$NAME --> avt_cp_base_attendance_guide_popup.show($delay) --> ${AttendanceMissionHelper.hasGuidePopup} isInitialize: $isInitialize" }
        val activity = weakContext.get() ?: return
        if (activity.isFinishing == false) {
            // Both the helper's hasGuidePopup flag and a successful init are required; otherwise
            // show() returns without calling callback.
            if (AttendanceMissionHelper.hasGuidePopup && isInitialize) {
                // The request starts only after delay milliseconds, posted on this view.
                this@AttendanceUserGuidePopupLayout.postDelayed({
                    ApiMission.getMissionUserPopup(object : IEnvelopeCallback<ResMission> {
                        // A failed request counts as the guide having been handled: the date is
                        // recorded and false is reported, provided the activity is still alive.
                        override fun onFailure(failure: EnvelopeFailure) {
                            LogTracer.i { "$NAME --> ApiMission.getMissionUserPopup() --> ${failure.serverMessage}" }

                            val activity = weakContext.get() ?: return
                            if (activity.isFinishing == false) {
                                AttendanceMissionHelper.setGuideShowDate()
                                this@AttendanceUserGuidePopupLayout.callback(false)
                            }
                        }

                        override fun onSuccess(success: ResMission) {
                            val activity = weakContext.get() ?: return
                            if (activity.isFinishing == false) {
                                LogTracer.i { "$NAME --> ApiMission.getMissionUserPopup() --> isShow : ${success.show}, has event Image : ${success.popupImgUrl.isNotEmpty()}" }
                                // Only a show answer that also carries an image URL makes the
                                // popup appear; the image, noticeID, fade-in and bindView() follow
                                // in that order.
                                if (success.show) {
                                    if (success.popupImgUrl.isNotEmpty()) {
                                        mRootView?.findViewById<ImageView?>(R.id.avt_cp_cagp_iv_attendance_contents_event_item)?.let { imageView ->
                                            CashButtonSetting.appContext?.let { applicationContext ->
                                                Glide.with(applicationContext).load(success.popupImgUrl).into(imageView)
                                            }
                                        }
                                        noticeID = success.noticeID
                                        this@AttendanceUserGuidePopupLayout.fadeIn()
                                        bindView()
                                    }
                                } else {
                                    // The server said not to show it: the date is recorded and
                                    // false is reported, as on failure.
                                    AttendanceMissionHelper.setGuideShowDate()
                                    this@AttendanceUserGuidePopupLayout.callback(false)
                                }
                            }
                        }
                    })
                }, delay)
            }
        }
    }

    // endregion
}
