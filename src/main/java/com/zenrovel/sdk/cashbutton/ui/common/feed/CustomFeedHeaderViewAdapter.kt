/*
 * Supplies the feed header view and passes each reward value it is bound with to the dashboard
 * activity. onCreateView keeps the context when it is an AvtDashBoardMainActivity and inflates the
 * header layout. onBindView converts the reward through BenefitBehavior and forwards the text.
 */
package com.zenrovel.sdk.cashbutton.ui.common.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter

internal class CustomFeedHeaderViewAdapter : FeedHeaderViewAdapter {
    internal var activityAvtDashBoard: AvtDashBoardMainActivity? = null
    /**
     * When onCreateView did not get a dashboard context, activityAvtDashBoard stays null and the
     * safe call skips the update.
     */
    override fun onBindView(view: View, reward: Int) {
        activityAvtDashBoard?.feedTotalReward(BenefitBehavior.getRewardExchangeCashToString(reward))
    }

    override fun onCreateView(context: Context, parent: ViewGroup?): View {
        if (context is AvtDashBoardMainActivity) {
            activityAvtDashBoard = context
        }
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return layoutInflater.inflate(R.layout.avtcb_ly_component_feed_header, parent, false)
    }

    override fun onDestroyView() = Unit
}
