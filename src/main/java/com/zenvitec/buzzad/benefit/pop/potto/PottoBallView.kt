/*
 * Shows a ball icon with a short label on top, and switches the icon and label color for one of
 * three statuses.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.pop.R

class PottoBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var status: PottoBallStatus = PottoBallStatus.Disabled("")
    /**
     * Inflating with this as root attaches the layout's children directly. The non-null assertions
     * below throw during construction if the layout lacks either ID.
     */
    private val inflatedView = View.inflate(context, R.layout.bz_view_pop_potto_ball, this)
    private val titleView: TextView = inflatedView.findViewById<TextView>(R.id.textView)!!
    private val iconView: ImageView = inflatedView.findViewById<ImageView>(R.id.iconView)!!

    /**
     * The views change only here. Until the first call they show whatever the layout defines, not
     * the initial Disabled status.
     */
    fun setStatus(status: PottoBallStatus) {
        this.status = status

        when (status) {
            is PottoBallStatus.Active -> {
                titleView.text = status.title
                titleView.setTextColor(resources.getColor(R.color.bzv_black_087))
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_active))
            }
            // Pending shows a fixed exclamation mark and keeps the text color set by the previous
            // status.
            PottoBallStatus.Pending -> {
                titleView.text = "!"
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_pending))
            }
            is PottoBallStatus.Disabled -> {
                titleView.text = status.title
                titleView.setTextColor(resources.getColor(R.color.bzv_gray_light))
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_disabled))
            }
        }
    }

    /**
     * Active and Disabled carry the label text; Pending has none.
     */
    sealed class PottoBallStatus {
        data class Active(val title: String) : PottoBallStatus()
        data class Disabled(val title: String) : PottoBallStatus()
        object Pending : PottoBallStatus()
    }
}
