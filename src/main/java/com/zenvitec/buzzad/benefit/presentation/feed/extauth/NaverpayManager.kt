package com.zenvitec.buzzad.benefit.presentation.feed.extauth

import android.view.View

import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

interface NaverpayManager {
    /**
     * 네이버페이 포인트가 정상 적립됐을 때 네이버페이 포인트 적립 내역으로 이동할 수 있는 스낵바를 구성해줍니다.
     *
     * @param snackBarContainerView 스낵바를 붙일 View
     */
    fun requestPointHistoryMessage(
        snackBarContainerView: View,
        nativeAd: NativeAd?,
        pointHistoryClickListener: PointHistorySnackBarListener
    )

    /**
     * Opens the Naver Pay point history.
     */
    fun openPointHistory()

    fun isLoggedIn(): Boolean

    /**
     * The lifecycle to observe.
     */
    fun setLifecycleObserver(lifecycle: Lifecycle)

    /**
     * Receives the confirm tap on the point history snack bar.
     */
    interface PointHistorySnackBarListener {
        fun onConfirm()
    }
}
