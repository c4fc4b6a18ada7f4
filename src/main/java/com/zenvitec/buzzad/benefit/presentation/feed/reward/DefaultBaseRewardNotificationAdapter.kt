/*
 * Default adapter that inflates the notification layout without attaching it to parent, leaving
 * attachment to the caller. It binds the reward into the caption string resource, formatted with
 * Locale.ROOT so number formatting does not change with the device locale.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.reward

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvitec.buzzad.benefit.presentation.feed.R

import java.util.Locale

/**
 * [BaseRewardNotificationAdapter]의 기본 구현체 입니다.
 */
open class DefaultBaseRewardNotificationAdapter : BaseRewardNotificationAdapter {
    override fun onCreateView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.bz_view_feed_notification, parent, false)
    }

    override fun onBindView(view: View, reward: Int) {
        val notificationTitle = view.findViewById<TextView>(R.id.notificationTitle)
        notificationTitle.text = String.format(
            Locale.ROOT,
            view.context.getString(R.string.bz_feed_base_reward_banner_notification_caption),
            reward
        )
    }
}
