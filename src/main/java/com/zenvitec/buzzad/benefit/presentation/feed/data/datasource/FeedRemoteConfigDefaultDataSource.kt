/*
 * Supplies a fixed feed configuration that needs no network or storage and is built entirely in
 * code each time it is requested. load wraps the record from getDefaultConfig in a Single, so
 * callers of FeedRemoteConfigReadOnlyDataSource consume it the same way they consume the
 * network-backed source. The record describes two tabs of filters. Each filter pairs an ad query
 * (revenue types, and in some filters a shopping category) with a flag for whether content is
 * requested. Nothing is cached or shared between calls, so no call order has to be respected.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedAdQueryParamsConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedFilterConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestAdConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedTabConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

import io.reactivex.Single

/**
 * Implements the same read-only contract as FeedRemoteConfigRemoteDataSource, so either one can be
 * handed to code that expects FeedRemoteConfigReadOnlyDataSource. The class has no constructor
 * parameters and no state. It does not receive the injected unit id, so every record it returns
 * carries the literal "DEFAULT_UNIT_ID" instead. Its output is constant and load cannot fail.
 * Swapping it for the remote source therefore changes only where the data comes from, not how
 * subscribers handle it.
 */
class FeedRemoteConfigDefaultDataSource : FeedRemoteConfigReadOnlyDataSource {
    /**
     * Returns a new Single on every call, and nothing is memoized between calls.
     */
    override fun load(): Single<FeedRemoteConfigRecord> {
        // getDefaultConfig runs here, when load is called, and not when the Single is subscribed,
        // because Single.just takes a value that is already built. Each load therefore allocates a
        // fresh record tree, while subscribing again to one returned Single replays that same
        // record. The Single emits success at once on the subscribing thread and never signals an
        // error. For that reason no scheduler switching is applied, unlike the remote source,
        // which moves the request to Schedulers.io and the result to the main thread.
        return Single.just(getDefaultConfig())
    }

    /**
     * Builds the full default record as one nested constructor expression, with tabs and filters
     * kept in list order. Tab "광고 적립" holds five filters and tab "쇼핑 적립" holds twelve. Only the
     * first filter of the first tab, "전체", sets contentConfig.enabled to true; the remaining
     * sixteen filters set it to false. The first tab's filters differ only in their revenueTypes
     * lists: for example, "클릭하기" asks for "cpm" and "cpc", while "SNS하기" lists six values.
     * autoLoadingEnabled is true for the whole config.
     */
    private fun getDefaultConfig(): FeedRemoteConfigRecord {
        // expiresAt is not passed, so the record takes whatever default FeedRemoteConfigRecord
        // declares for it, whereas the remote source copies expiresAt from the server response.
        // Every filter in the second tab uses revenueTypes ["cps"], while the first tab's "전체"
        // filter uses "-cps", a different string, so editing one leaves the other unchanged. In
        // the second tab, "전체" sets no cpsCategories. Each of the other eleven filters sets
        // cpsCategories to a one-element list equal to its own name, for example "식품" with ["식품"],
        // and a new category filter would follow that pattern.
        return FeedRemoteConfigRecord(
            unitId = "DEFAULT_UNIT_ID",
            config = FeedRemoteConfig(
                autoLoadingEnabled = true,
                tabs = listOf(
                    FeedTabConfig(
                        name = "광고 적립",
                        filters = listOf(
                            FeedFilterConfig(
                                name = "전체",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("-cps"),
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = true,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "클릭하기",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cpm", "cpc"),
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "참여하기",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cpi", "cpa", "cpq", "cpqlite", "cpe"),
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "시청하기",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cpy"),
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "SNS하기",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cpk", "cpl", "cpinsta", "cpyoutube", "cptiktok", "cpnstore"),
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                        )
                    ),
                    FeedTabConfig(
                        name = "쇼핑 적립",
                        filters = listOf(
                            FeedFilterConfig(
                                name = "전체",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "이벤트 / 기획전",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("이벤트 / 기획전")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "뷰티 / 패션",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("뷰티 / 패션")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "생활용품",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("생활용품")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "식품",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("식품")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                name = "가전 / 디지털",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("가전 / 디지털")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),                            FeedFilterConfig(
                                name = "주방용품",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("주방용품")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),                            FeedFilterConfig(
                                name = "건강식품",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("건강식품")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),                            FeedFilterConfig(
                                name = "가구 / 인테리어",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("가구 / 인테리어")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),                            FeedFilterConfig(
                                name = "출산 / 유아동",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("출산 / 유아동")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),                            FeedFilterConfig(
                                name = "스포츠 / 레저",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("스포츠 / 레저")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            ),                            FeedFilterConfig(
                                name = "기타",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            revenueTypes = listOf("cps"),
                                            cpsCategories = listOf("기타")
                                        )
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    )
                                )
                            )
                        )
                    )
                ),
            )
        )
    }

    /**
     * Declares no members, but it still gives the class a companion object that extension
     * functions can be attached to.
     */
    companion object
}
