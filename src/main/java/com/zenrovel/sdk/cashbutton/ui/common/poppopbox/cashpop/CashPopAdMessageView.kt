/*
 * Supplies the pop ad SDK with a message view that previews the reward and counts down until it
 * closes. Each updateView call saves the reward, signals Flower, and redraws both text views. The
 * duration is fixed at three seconds, and getMessage returns nothing because the text is set
 * entirely in updateView.
 */
package com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop

import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentCashpopCustomPopadMessageBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView

internal class CashPopAdMessageView(context: Context): PopAdMessageView(context) {
    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this view right away.
     */
    private val binding: AvtcbLyComponentCashpopCustomPopadMessageBinding =
        AvtcbLyComponentCashpopCustomPopadMessageBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    init {
        binding.root.findViewById<TextView>(R.id.avt_cp_cccpml_tv_preview_message)
        binding.root.findViewById<TextView>(R.id.avt_cp_cccpml_tv_preview_time)
    }

    override fun updateView(reward: Int, remainSeconds: Int) {
        LogTracer.i {
            """
            ${NAME} -> updateView {
            |   reward: $reward,
            |   remainSeconds: $remainSeconds,
            |   exchangeCash: ${BenefitBehavior.getRewardExchangeCashToString(reward)}
            }
            """.trimIndent()
        }
        // The preference is written before the Flower signal, so the stored total is already
        // updated when the signal is sent.
        PrefRepository.PopPopBox.cashPopFeedTotalReward = reward
        Flower.cashPopTotalReward(NAME)
        binding.avtCpCccpmlTvPreviewMessage.apply {
            // The string resource first goes through inAppPointName. It is then formatted with the
            // converted cash amount and parsed as HTML, in that order.
            text = getContext().getString(R.string.zenrovel_string_cashpop_preview_message)
                .inAppPointName.format(BenefitBehavior.getRewardExchangeCashToString(reward)).toHtml
        }
        binding.avtCpCccpmlTvPreviewTime.apply {
            text = "$remainSeconds 초 후에 닫힙니다..."
        }
    }

    /**
     * Always three seconds, whatever reward or remaining time was passed to updateView.
     */
    override fun getDurationInSeconds(): Int {
        return 3
    }

    /**
     * Left empty because updateView fills the visible text directly.
     */
    override fun getMessage(): String {
        return ""
    }

    companion object {
        const val NAME = "CashPopAdMessageView"
    }
}
