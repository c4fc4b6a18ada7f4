/*
 * Turns daily reward ad errors into messages and shows a message as a short toast with a custom
 * layout near the top of the screen.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError.AdErrorType
import com.zenvitec.buzzad.benefit.presentation.feed.R

internal object DailyRewardToast {
    fun getErrorStringFromResource(adErrorType: AdErrorType): String {
        // Only CONNECTION_TIMEOUT maps to the check-network message; every other error type gets
        // the generic try-again message, resolved with the SDK's application context.
        val resId: Int = when (adErrorType) {
            AdErrorType.CONNECTION_TIMEOUT -> R.string.bzv_feed_daily_reward_error_message_check_network
            else -> R.string.bzv_feed_daily_reward_error_message_try_again
        }
        return BuzzAdBenefitBase.getInstance().core.applicationContext
                .getString(resId)
    }

    fun show(context: Context, message: String?) {
        if (message == null) {
            return
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_toast, null)

        layout.findViewById<TextView>(R.id.messageTextView).text = message
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        // The toast fills the screen width at the top and sits 80 dp down; at density 2.0 that is
        // 160 px, and toInt truncates any fraction of a pixel.
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, dpToPx(80, context))
        toast.view = layout
        toast.show()
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }
}
