package com.zenvitec.buzzad.benefit.presentation.feed.reward

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * 기본 리워드 알림으로 표시할 뷰를 만들고 데이터를 바인딩하기 위한 기능을 제공하는 인터페이스입니다.
 */
interface BaseRewardNotificationAdapter {

    /**
     * View를 생성하여 반환합니다.
     *
     * @param context View 생성에 필요한 Context를 제공합니다.
     * @param parent 생성될 뷰에 대한 parent ViewGroup
     * @return 표시할 View
     */
    fun onCreateView(context: Context, parent: ViewGroup): View

    /**
     * View에 데이터를 바인딩합니다.
     *
     * @param view [onCreateView]에서 반환한 뷰에 대한 재사용가능한 View
     * @param reward 표시할 리워드 수치
     */
    fun onBindView(view: View, reward: Int)
}
