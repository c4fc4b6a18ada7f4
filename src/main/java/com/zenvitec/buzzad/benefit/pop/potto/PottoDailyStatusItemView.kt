/*
 * One day cell: a date label above a ball view. A daily status drives the ball's look by being
 * mapped to one of the ball's own statuses.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.zenvitec.buzzad.benefit.pop.R

/**
 * There is only a Context constructor, so this view is built in code; layout inflation needs a
 * (Context, AttributeSet) constructor.
 */
class PottoDailyStatusItemView(context: Context) : FrameLayout(context) {

    private var dailyStatus: PottoDailyStatus = PottoDailyStatus.Disabled("?")
    private val inflatedView = View.inflate(context, R.layout.benefit_pop_view_potto_daily_status_item, this)
    private val dateView: TextView = inflatedView.findViewById<TextView>(R.id.todayDate)!!
    private val pottoBallView: PottoBallView = inflatedView.findViewById<PottoBallView>(R.id.pottoBall)!!

    /**
     * Drawable maps to the ball's Pending, which shows an exclamation mark. Drawn maps to Active
     * with the same title, and Disabled stays Disabled with its title.
     */
    fun setDailyStatus(dailyStatus: PottoDailyStatus) {
        this.dailyStatus = dailyStatus

        when (dailyStatus) {
            PottoDailyStatus.Drawable -> {
                pottoBallView.setStatus(PottoBallView.PottoBallStatus.Pending)
            }
            is PottoDailyStatus.Drawn -> {
                pottoBallView.setStatus(PottoBallView.PottoBallStatus.Active(dailyStatus.title))
            }
            is PottoDailyStatus.Disabled -> {
                pottoBallView.setStatus(PottoBallView.PottoBallStatus.Disabled(dailyStatus.title))
            }
        }
    }

    fun setDate(date: String) {
        dateView.text = date
    }

    /**
     * Besides setting the framework enabled flag, this recolors only the date text; the ball keeps
     * its own colors.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (enabled) {
            dateView.setTextColor(resources.getColor(R.color.bzv_black_087))
        } else {
            dateView.setTextColor(resources.getColor(R.color.bzv_gray_dark))
        }
    }

    sealed class PottoDailyStatus {
        data class Drawn(val title: String) : PottoDailyStatus()
        data class Disabled(val title: String) : PottoDailyStatus()
        object Drawable : PottoDailyStatus()
    }
}
