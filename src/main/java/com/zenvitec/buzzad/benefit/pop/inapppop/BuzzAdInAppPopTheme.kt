package com.zenvitec.buzzad.benefit.pop.inapppop

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * [BuzzAdInAppPop]의 테마를 지정하기 위해서 사용된다.
 */
class BuzzAdInAppPopTheme : ZenvitecTheme<BuzzAdInAppPopTheme> {
    /**
     * 테마로 사용할 아이콘 리소스 ID.
     */
    var iconResId: Int = -1
        /**
         * Only the builder-style setters and apply() can change the icon ids.
         */
        private set

    /**
     * 보상 가능 상태일 때 사용할 아이콘 리소스 ID.
     */
    var rewardReadyIconResId: Int = -2
        private set

    companion object {
        @JvmStatic
        fun getDefault(): BuzzAdInAppPopTheme {
            return BuzzAdInAppPopTheme(BuzzAdTheme.globalTheme)
        }
    }

    /**
     * A BuzzAdInAppPopTheme source also copies both icon ids; any other theme copies only the base
     * ZenvitecTheme fields and keeps the defaults -1 and -2.
     */
    constructor(zenvitecTheme: ZenvitecTheme<*>) {
        if (zenvitecTheme is BuzzAdInAppPopTheme) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    /**
     * Copies base theme fields first, then both icon ids.
     */
    fun apply(buzzAdInAppPopTheme: BuzzAdInAppPopTheme) {
        super.apply(buzzAdInAppPopTheme)
        iconResId = buzzAdInAppPopTheme.iconResId
        rewardReadyIconResId = buzzAdInAppPopTheme.rewardReadyIconResId
    }

    /**
     * 테마로 사용할 아이콘을 설정한다.
     */
    fun iconResId(iconResId: Int): BuzzAdInAppPopTheme {
        this.iconResId = iconResId
        return this
    }

    /**
     * 보상 가능 상태일 때 사용할 아이콘을 설정한다.
     */
    fun rewardReadyIconResId(rewardReadyIconResId: Int): BuzzAdInAppPopTheme {
        this.rewardReadyIconResId = rewardReadyIconResId
        return this
    }
}
