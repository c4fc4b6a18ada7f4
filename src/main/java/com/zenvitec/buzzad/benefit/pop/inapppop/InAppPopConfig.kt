package com.zenvitec.buzzad.benefit.pop.inapppop

import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAnonymousMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopAnonymousMessageView
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/**
 * 인앱 팝 설정을 정의합니다.
 *
 * @property previewIntervalInMillis 프리뷰 메세지 노출 간격
 * @property popAnonymousMessageViewClass 팝에 표시될 익명 메시지 뷰 클래스
 * @property feedConfig 팝에 사용할 피드 설정 (기본적으로 BuzzAdBenefit init에서 지정된 피드 설정을 사용한다.)
 */
class InAppPopConfig(builder: Builder) {
    val previewIntervalInMillis: Long = builder.previewIntervalInMillis
    val popAnonymousMessageViewClass: Class<out PopAnonymousMessageView> = builder.popAnonymousMessageViewClass
    val feedConfig: FeedConfig? = builder.feedConfig

    class Builder {
        /**
         * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes between preview messages.
         */
        private val defaultPreviewIntervalInMillis = 30 * 60 * 1000L // 30분
        internal var previewIntervalInMillis = defaultPreviewIntervalInMillis
        internal var popAnonymousMessageViewClass: Class<out PopAnonymousMessageView> = DefaultPopAnonymousMessageView::class.java
        /**
         * Null means the pop falls back to the feed config from BuzzAdBenefit init; it is fixed by
         * the chosen constructor and cannot be changed later.
         */
        internal val feedConfig: FeedConfig?

        fun previewIntervalInMillis(previewIntervalInMillis: Long): Builder =
            apply {
                // The value is stored as given; no range check is made here.
                this.previewIntervalInMillis = previewIntervalInMillis
            }

        fun popAnonymousMessageViewClass(popAnonymousMessageViewClass: Class<out PopAnonymousMessageView>) =
            apply {
                this.popAnonymousMessageViewClass = popAnonymousMessageViewClass
            }

        constructor() {
            this.feedConfig = null
        }

        constructor(feedConfig: FeedConfig) {
            this.feedConfig = feedConfig
        }

        fun build(): InAppPopConfig = InAppPopConfig(this)
    }
}
