/*
 * Provides the header of the pop feed. onCreateView logs an event and inflates the header layout.
 * onBindView saves the reward, signals Flower, and fills the header's text views with the
 * converted amount, an icon and two strings. onDestroyView only writes a log line and releases
 * nothing.
 */
package com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.platform.EventLogger
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter

internal class CashPopFeedHeaderViewAdapter: FeedHeaderViewAdapter {
    /**
     * Used only in log messages. The Flower signal passes the class simpleName instead.
     */
    private val sourceName = "CashPopFeedHeaderViewAdapter"
    override fun onCreateView(context: Context, parent: ViewGroup?): View {
        LogTracer.i { "$sourceName -> onCreateView" }
        EventLogger.sendEvent(currentClass = CashPopFeedHeaderViewAdapter::class.java)
        // The inflater comes from the context passed in, and attachToRoot is false, so the parent
        // does not receive the view here.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return layoutInflater.inflate(R.layout.avtcb_ly_component_pop_feed_header, parent, false)
    }

    override fun onBindView(view: View, reward: Int) {
        LogTracer.i { "$sourceName -> onBindView { reward: $reward }" }
        // As in the ad message view, the reward is stored first and then announced with the source
        // name.
        PrefRepository.PopPopBox.cashPopFeedTotalReward = reward
        Flower.cashPopTotalReward(CashPopFeedHeaderViewAdapter::class.java.simpleName)
        // The raw reward is shown only after BenefitBehavior converts it to a cash string.
        view.findViewById<AppCompatTextView>(R.id.avt_cp_cpfhl_tv_total_reward).text = BenefitBehavior.getRewardExchangeCashToString(reward)

        // The same view is looked up twice: first its point icon is set with the two theme colors,
        // then its text is set.
        view.findViewById<AppCompatTextView>(R.id.avt_cp_cpfhl_tv_reward_aside).setFillPointIcon(
            pointColorId = R.color.avt_theme_0091EA,
            markColor = R.color.avt_theme_FFFFFF,
            isStart = true,
        )
        view.findViewById<AppCompatTextView>(R.id.avt_cp_cpfhl_tv_reward_aside).text = view.context.getString(R.string.zenrovel_string_can_be_set_aside_cash)
        // The participation message goes through inAppPointName before it is displayed.
        view.findViewById<TextView>(R.id.avt_cp_cpfhl_tv_plain).text = view.context.getString(R.string.zenrovel_string_participate_in_feed_and_set_aside_cash).inAppPointName
    }

    override fun onDestroyView() {
        LogTracer.i { "$sourceName -> onDestroyView" }
    }
}
