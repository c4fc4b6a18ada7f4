package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View

/**
 * Customizes the pop button's text and click handling.
 */
abstract class OptInAndShowPopButtonHandler {
    /**
     * 캠페인의 팝 버튼 텍스트를 리턴합니다.
     * @return 캠페인의 팝 버튼 텍스트
     */
    abstract fun getOptInAndShowPopButtonText(context: Context): String

    /**
     * 팝 버튼의 OnClick 에 대한 핸들러를 구현합니다.
     * @param view 팝 버튼의 뷰
     */
    abstract fun onOptInAndShowPopButtonClick(view: View)

    /**
     * SDK에서 호출하는 초기화 함수입니다. 필요 시 필요한 값들을 캐시합니다.
     * @param feedUnitId 피드 ID
     */
    open fun init(
        feedUnitId: String,
        optInAndShowPopCommand: OptInAndShowCommand,
    ) {}
}
