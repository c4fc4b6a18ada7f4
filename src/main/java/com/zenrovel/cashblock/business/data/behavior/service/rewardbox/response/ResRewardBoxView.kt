/*
 * Parses a single reward box's full view data from a response that holds a box object. mapper
 * reads the box's texts, counts and flags. It then calls four helpers that each build one ad
 * setting from its own sub-object, plus a helper that builds the image list. Everything is
 * combined into one RewardBoxViewData stored in result. Each ad helper starts from its type's
 * no-argument instance and replaces it only when its sub-object is present, so a missing section
 * still yields a value.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetBottomBanner
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetClose
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetOpen
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetPopup
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxImageData
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxImageLocateType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toFloatValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray
import org.json.JSONObject

internal class ResRewardBoxView : BehaviorFactory() {

    /**
     * Starts as RewardBoxViewData.of() and stays that way if the response has no box object.
     */
    var result: RewardBoxViewData = RewardBoxViewData.of()
        private set

    /**
     * Splits on commas without trimming, so "x,y" gives ["x", "y"] and "x, y" gives ["x", " y"].
     * Text with no comma yields a one-element list.
     */
    private fun makeAdUnusualNetwork(unusualNetworks: String) = unusualNetworks.split(",").toList()

    private fun makeBoxAdSetBottomBanner(item: JSONObject): RewardBoxAdSetBottomBanner {
        // This local result shadows the class property, so assigning it here never touches the
        // parsed RewardBoxViewData. The same holds in the other make helpers.
        var result = RewardBoxAdSetBottomBanner()
        // If adSetBottomBanner is absent, the run block is skipped and the no-argument banner is
        // returned.
        item.toJSONObjectValue("adSetBottomBanner")?.run {
            result = RewardBoxAdSetBottomBanner(
                adUse = toBooleanValue("adUse"),
                placementId = toStringValue("placementID")
            )
        }
        return result
    }

    /**
     * The close and open settings read the same three keys, adUse, adPass and placementID, each
     * from its own sub-object.
     */
    private fun makeBoxAdSetClose(item: JSONObject): RewardBoxAdSetClose {
        var result = RewardBoxAdSetClose()
        item.toJSONObjectValue("adSetClose")?.run {
            result = RewardBoxAdSetClose(
                adUse = toBooleanValue("adUse"),
                adPass = toBooleanValue("adPass"),
                placementId = toStringValue("placementID")
            )
        }
        return result
    }

    private fun makeBoxAdSetOpen(item: JSONObject): RewardBoxAdSetOpen {
        var result = RewardBoxAdSetOpen()
        item.toJSONObjectValue("adSetOpen")?.run {
            result = RewardBoxAdSetOpen(
                adUse = toBooleanValue("adUse"),
                adPass = toBooleanValue("adPass"),
                placementId = toStringValue("placementID")
            )
        }
        return result
    }

    private fun makeBoxAdSetPopup(item: JSONObject): RewardBoxAdSetPopup {
        var result = RewardBoxAdSetPopup()
        item.toJSONObjectValue("adSetPopup")?.run {
            // Unlike the other sections, the popup passes a second argument to most readers: 7 for
            // adTimming, 0L for the close button delay, 1f and 0f for close button size and
            // position, 1.2f for the unusual position rate, and 0.5f for the view position.
            result = RewardBoxAdSetPopup(
                adUse = toBooleanValue("adUse"),
                adPass = toBooleanValue("adPass"),
                adTiming = toIntValue("adTimming", 7),
                adCloseButtonDelayTime = toLongValue("adCloseButtonDelayTime", 0L),
                adCloseButtonSizeRate = toFloatValue("adCloseButtonSizeRate", 1f),
                adCloseButtonPositionRate = toFloatValue("adCloseButtonPositionRate", 0f),
                adCloseButtonUnusualPositionRate = toFloatValue("adCloseButtonUnusualPositionRate", 1.2f),
                adViewCenterInScreen = toBooleanValue("adViewCenterInScreen"),
                adViewPositionRate = toFloatValue("adViewPositionRate", 0.5f),
                adUnusualNetwork = makeAdUnusualNetwork(toStringValue("adUnusualNetwork")),
                placementId = toStringValue("placementID")
            )
        }
        return result
    }

    private fun makeBoxImageList(boxImageItems: JSONArray?): MutableList<RewardBoxImageData> {
        val result = mutableListOf<RewardBoxImageData>()
        // Entries whose locateType RewardBoxImageLocateType.of maps to null are dropped. The rest
        // keep their array order, and displayOrder is stored but not used for sorting.
        boxImageItems?.until { item ->
            val type = RewardBoxImageLocateType.of(item.toStringValue("locateType"))
            // displayOrder and imageUrl are read for every entry, even ones later dropped for an
            // unknown type.
            val displayOrder = item.toIntValue("displayOrder")
            val imageURL = item.toStringValue("imageUrl")
            type?.let {
                result.add(
                    RewardBoxImageData(
                        locateType = type,
                        displayOrder = displayOrder,
                        imageUrl = imageURL
                    )
                )
            }
        }
        return result
    }

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run make@{
            // If box is missing, return@make leaves the run lambda, and mapper ends with result
            // unchanged.
            val data = toJSONObjectValue("box") ?: return@make
            // The JSON key welcomeUse feeds isWelcome. The other fields use keys matching their
            // names, with ID written as boxID.
            result = RewardBoxViewData(
                boxId = data.toStringValue("boxID"),
                boxName = data.toStringValue("boxName"),
                startTitle = data.toStringValue("startTitle"),
                startMessage = data.toStringValue("startMessage"),
                touchTitle = data.toStringValue("touchTitle"),
                touchMessage = data.toStringValue("touchMessage"),
                touchCount = data.toIntValue("touchCount"),
                remainCount = data.toIntValue("remainCount"),
                isActive = data.toBooleanValue("isActive"),
                isWelcome = data.toBooleanValue("welcomeUse"),
                period = data.toIntValue("period"),
                limitCount = data.toIntValue("limitCount"),
                rewardButtonText = data.toStringValue("rewardButtonText"),
                adSetBottomBanner = makeBoxAdSetBottomBanner(data),
                adSetOpen = makeBoxAdSetOpen(data),
                adSetClose = makeBoxAdSetClose(data),
                adSetPopup = makeBoxAdSetPopup(data),
                boxImages = makeBoxImageList(data.toJSONArrayValue("boxImages"))
            )
        }
    }
}
