/*
 * Shows one inventory voucher fetched by its store ID, lets the user reveal its barcode and then
 * mark the voucher as used. onCreate reads the launch parcel and, if it has a store ID, calls
 * requestInventoryItem, whose success hands the response to bindView to fill the screen. bindView
 * wires the barcode cover to requestInventoryUseItem, which verifies the account, sends a use
 * request and reloads the item, and wires the confirm button to requestInventoryUseCompleted,
 * which sets RESULT_OK and finishes. storeID is the shared state every request sends, and every
 * network callback checks available before touching the UI.
 */
package com.zenrovel.sdk.cashbutton.ui.common.inventory

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.common.VerifyAccountLinkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.VerifyAccountActionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResInventoryItem
import com.zenrovel.sdk.cashbutton.core.entity.parcel.InventoryDetailParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.startResult
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiInventory
import com.zenrovel.sdk.cashbutton.core.widget.dialog.MessageDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyInventoryViewActivityBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

class InventoryViewActivity : AppBaseActivity<AvtcbLyInventoryViewActivityBinding>() {

    companion object {
        const val CODE = "00000"
        const val NAME = "InventoryViewActivity"
        /**
         * Passed to startResult in start, so the launching activity gets this screen's result
         * under this code; both use requests set RESULT_OK.
         */
        const val REQUEST_CODE = 20001

        /**
         * The parcel goes under the key "parcel:inventory-view", the same key onCreate and
         * bindView read back. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
         * instance of this screen in the task instead of stacking another one on top.
         */
        fun start(activity: Activity, parcel: InventoryDetailParcel, options: Bundle? = null) {
            val intent = Intent(activity, InventoryViewActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("parcel:inventory-view", parcel)
            }
            activity.startResult(intent, REQUEST_CODE, ActivityTransitionType.NONE.value, options)
        }
    }

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    /**
     * Stays empty until onCreate copies it from the parcel; an empty value means no request is
     * ever sent.
     */
    var storeID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parcel = extraParcel<InventoryDetailParcel>("parcel:inventory-view")
        // Falls back to the default detail title when the parcel is missing or has no title.
        val title = parcel?.title ?: getString(R.string.zenrovel_string_inventory_detail_title)

        storeID = extraParcel<InventoryDetailParcel>("parcel:inventory-view")?.storeID ?: ""
        binding?.let { binder ->
            binder.avtCpIvaHeader.apply {
                updateTitleText(title)
                actionBack { onBackPressed() }
            }
        }
        // A missing parcel or store ID shows a confirm dialog whose callback finishes the screen;
        // the return keeps requestInventoryItem from sending an empty ID.
        if (storeID.isEmpty()) {
            MessageDialogHelper.confirm(
                activity = this,
                message = getString(R.string.zenrovel_string_inventory_detail_id_is_null),
                callback = { finish() },
            ).show()
            return
        }

        // The loading dialog is shown before the request and dismissed through nextWork once a
        // result arrives.
        requestInventoryItem(
            prevWork = { loadingDialog?.show() },
            nextWork = { loadingDialog?.dismiss() }
        )
    }

    /**
     * prevWork runs synchronously before the request is sent. nextWork runs on success before
     * bindView, or on failure only when weakActivity still holds a live activity. If available is
     * false, neither nextWork nor the UI update runs.
     */
    private fun requestInventoryItem(prevWork: () -> Unit = {}, nextWork: () -> Unit = {}) {
        prevWork.invoke()
        ApiInventory.getItem(storeID, object : IEnvelopeCallback<ResInventoryItem> {
            override fun onSuccess(success: ResInventoryItem) {
                if (available.not()) return
                nextWork.invoke()
                bindView(success)
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available.not()) return
                weakActivity?.get()?.let {
                    if (it.isAlive().not()) return
                    nextWork.invoke()
                    // The failure dialog's callback finishes the screen, so a failed load never
                    // leaves a half-filled view.
                    failure.showDialog(it, callback = { finish() })
                }
            }
        })
    }

    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    /**
     * When voucherEntity is null, the usage, description, dimming and confirm-button state set in
     * the block below are all left untouched.
     */
    private fun bindView(entity: ResInventoryItem) {
        binding?.let { binder ->
            glider?.load(entity.imageUrl)?.into(binder.avtCpIvaIvImage)

            binder.avtCpIvaTvTitle.text = entity.name
            entity.voucherEntity?.let { voucher ->
                binder.avtCpIvaTvItemShop.text = voucher.usage
                binder.avtCpIvaTvDetailDescription.text = voucher.description
                binder.avtCpIvaTvDetailDescription.movementMethod = ScrollingMovementMethod()
                // A voucher already marked used cannot be confirmed again; the isUsed branch below
                // can also turn the button off.
                binder.avtCpIvaButtonConfirm.isEnabled = voucher.voucherUsed.not()
                val alpha: Float
                // A used voucher is drawn in grayscale (saturation 0) and every related view is
                // faded to alpha 0.2.
                if (voucher.voucherUsed) {
                    alpha = 0.2F
                    val matrix = ColorMatrix().apply {
                        setSaturation(0F)
                    }
                    val filter = ColorMatrixColorFilter(matrix)
                    binder.avtCpIvaIvImage.colorFilter = filter
                    binder.avtCpIvaIvImage.setBackgroundResource(R.drawable.avtcb_shp_rt_pick_item_gray)
                } else {
                    alpha = 1F
                    binder.avtCpIvaIvImage.colorFilter = null
                    val parcel = extraParcel<InventoryDetailParcel>("parcel:inventory-view")
                    // Alternates the image background by list position parity. For example,
                    // position 3 gives t02 and position 4 gives t01. A missing parcel counts as
                    // position 0, so it gets t01.
                    val adapterPosition = parcel?.adapterPosition ?: 0
                    if (adapterPosition % 2 == 0) {
                        binder.avtCpIvaIvImage.setBackgroundResource(R.drawable.avtcb_shp_rt_pick_item_t01)
                    } else {
                        binder.avtCpIvaIvImage.setBackgroundResource(R.drawable.avtcb_shp_rt_pick_item_t02)
                    }
                }
                binder.avtCpIvaIvImage.alpha = alpha
                binder.avtCpIvaIvBarcodeBigOpen.alpha = alpha
                binder.avtCpIvaTvBarcodePinBigNumber.alpha = alpha
                binder.avtCpIvaLyBarcode.alpha = alpha
                binder.avtCpIvaTvTitle.alpha = alpha
                binder.avtCpIvaTvExpireDatetime.alpha = alpha
                binder.avtCpIvaTvItemShop.alpha = alpha
            }
            entity.expireDateTime?.let {
                binder.avtCpIvaTvExpireDatetime.text =
                    it.toString(getString(R.string.zenrovel_string_inventory_expire_datetime_pattern))
            }

            // When isUsed is true the barcode is shown. Otherwise a tappable cover is shown that
            // starts the use request.
            if (entity.isUsed) {
                // Captured by the click listener below, so it stays empty if voucherEntity is
                // null. createBarCode then catches the encoding error and leaves the image
                // unchanged.
                var pinNumber = ""
                binder.avtCpIvaTvBarcodeCover.visibleAnim(false)
                binder.avtCpIvaIvBarcodeOpen.visibleAnim(true)
                entity.voucherEntity?.let {
                    LogTracer.i { "$activityName -> it.pinNumber ->${it.pinNumber}" }
                    pinNumber = it.pinNumber

                    // Draws at the view's current width and height. If the view has not been laid
                    // out yet, its size is zero, and the comment in createBarCode covers that
                    // case.
                    createBarCode(pinNumber, binder.avtCpIvaIvBarcodeOpen)
                    binder.avtCpIvaTvBarcodePinNumber.text = pinNumber
                }
                binder.avtCpIvaIvBarcodeOpen.setOnClickListener {
                    binder.avtCpIvaTvBarcodePinBigNumber.text = pinNumber
                    binder.avtCpIvaLyBigBarcode.visibleAnim(true, object : Animation.AnimationListener {
                        override fun onAnimationRepeat(p0: Animation?) {}
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            if (available) {
                                // The large barcode is drawn only after the fade-in ends, and the
                                // draw is posted so it runs after the now-visible view has been
                                // laid out and has a real size.
                                binder.avtCpIvaLyBigBarcode.post {
                                    createBarCode(pinNumber, binder.avtCpIvaIvBarcodeBigOpen)
                                }
                            }
                        }
                    })
                }
            } else {
                // Until the barcode is revealed, the confirm button stays disabled, so the
                // use-complete request can only follow a successful use request.
                binder.avtCpIvaButtonConfirm.isEnabled = false
                binder.avtCpIvaTvBarcodeCover.visibleAnim(true)
                binder.avtCpIvaIvBarcodeOpen.visibleAnim(false)
                binder.avtCpIvaTvBarcodeCover.text =
                    getString(R.string.zenrovel_string_inventory_barcode_cover)
                binder.avtCpIvaTvBarcodeCover.setOnClickListener {
                    // The cover text changes to the checking message right away, before account
                    // verification or the request finishes.
                    binder.avtCpIvaTvBarcodeCover.text =
                        getString(R.string.zenrovel_string_inventory_barcode_check)
                    requestInventoryUseItem()
                }
            }
            binder.avtCpIvaLyBigBarcode.setOnClickListener {
                // Fading out sets the large barcode layout to GONE when the animation ends,
                // through visibleAnim.
                binder.avtCpIvaLyBigBarcode.visibleAnim(false)
            }

            // Only the positive button of this non-cancelable dialog sends
            // requestInventoryUseCompleted.
            binder.avtCpIvaButtonConfirm.setOnClickListener {
                if (entity.isUsed) {
                    MessageDialog.create(this).apply {
                        cancelable(false)
                        message(
                            getString(R.string.zenrovel_string_inventory_voucher_use_complete_info)
                        )
                        positive(
                            textRes = R.string.zenrovel_string_button_confirm,
                            callback = object : MessageDialog.IDialogEvent {
                                override fun onCallback(dialog: DialogInterface) {
                                    dialog.dismiss()
                                    requestInventoryUseCompleted()
                                }
                            }
                        )
                        negative(
                            textRes = R.string.zenrovel_string_button_cancel,
                            callback = object : MessageDialog.IDialogEvent {
                                override fun onCallback(dialog: DialogInterface) {
                                    dialog.dismiss()
                                }
                            }
                        )
                    }.show()
                } else {
                    showSnackBar(getString(R.string.zenrovel_string_inventory_use_confirm_info))
                }
            }
        }
    }

    /**
     * On success it sets RESULT_OK and finishes, so the caller learns under REQUEST_CODE that the
     * item changed. On failure it shows the error dialog, which also finishes the screen.
     */
    private fun requestInventoryUseCompleted() {
        loadingDialog?.show()
        ApiInventory.putItemUseComplete(storeID, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                if (available.not()) return
                loadingDialog?.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available.not()) return
                weakActivity?.get()?.let {
                    if (it.isAlive().not()) return
                    loadingDialog?.dismiss()
                    failure.showDialog(it, callback = { finish() })
                }
            }
        })
    }

    private fun requestInventoryUseItem() {
        // The request is placed inside the block handed to verifyAccount, so no use request is
        // sent from here outside that block.
        VerifyAccountLinkHelper.verifyAccount(this, VerifyAccountActionType.BARCODE) {
            loadingDialog?.show()
            ApiInventory.putItemUse(storeID, object : IEnvelopeCallback<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                    if (available.not()) return
                    // RESULT_OK is set before the reload, so the caller still sees the change if
                    // the user leaves with back afterwards.
                    setResult(Activity.RESULT_OK)
                    // The loading dialog shown above stays open through the reload. prevWork is
                    // left as the default no-op, and nextWork dismisses the dialog after the item
                    // is fetched again.
                    requestInventoryItem(
                        nextWork = { loadingDialog?.dismiss() },
                    )
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    if (available.not()) return
                    weakActivity?.get()?.let {
                        if (it.isAlive().not()) return
                        loadingDialog?.dismiss()
                        failure.showDialog(it, callback = { finish() })
                    }
                }
            })
        }
    }

    // Fades the view in or out; the view is set to GONE once a fade-out ends.
    private fun View.visibleAnim(visible: Boolean, listener: Animation.AnimationListener? = null) {
        val fromAlpha = if (visible) 0F else 1F
        val toAlpha = if (visible) 1F else 0F
        val animAlpha = AlphaAnimation(fromAlpha, toAlpha).apply {
            duration = 100
        }
        // AlphaAnimation only changes how the view is drawn, so the alpha property is set to the
        // end value up front and stays there after the animation.
        this.alpha = if (visible) 1F else 0F
        // Forced VISIBLE first so a GONE view can fade in, and a fade-out plays on screen before
        // onAnimationEnd switches it to GONE.
        this.visibility = View.VISIBLE
        this.startAnimation(animAlpha)
        // Each callback is forwarded only while available is true, so a caller's listener never
        // runs against a closed screen.
        animAlpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
                if (available) listener?.onAnimationRepeat(p0)
            }

            override fun onAnimationEnd(p0: Animation?) {
                if (available) {
                    this@visibleAnim.visibility = if (visible) View.VISIBLE else View.GONE
                    listener?.onAnimationEnd(p0)
                }
            }

            override fun onAnimationStart(p0: Animation?) {
                if (available) {
                    listener?.onAnimationStart(p0)
                }
            }
        })
    }

    /**
     * Encodes barcodeStr as CODE_128 at the image view's current pixel size and copies the matrix
     * into a bitmap one pixel at a time. For example, a 300 by 100 view takes 30,000 setPixel
     * calls. It returns early for a null view or when available is false.
     */
    fun createBarCode(barcodeStr: String, imageView: ImageView?) {
        if (imageView == null || available.not()) return

        val width = imageView.width
        val height = imageView.height
        try {
            // An empty PIN, a character CODE_128 cannot encode or a zero view size throws
            // IllegalArgumentException (the writer may also throw WriterException); both are
            // caught below and leave the image view unchanged.
            val bitMatrix: BitMatrix =
                MultiFormatWriter().encode(barcodeStr, BarcodeFormat.CODE_128, width, height)
            // The bitmap has the same width and height that were requested from the writer, so the
            // loops read every cell of the matrix exactly once.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(
                        x,
                        y,
                        if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    )
                }
            }
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
