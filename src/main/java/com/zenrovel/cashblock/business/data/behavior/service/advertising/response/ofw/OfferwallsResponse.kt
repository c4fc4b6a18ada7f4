/*
 * mapper walks the sections array and, inside each section, the offerwalls array, building
 * OfwItemData items that copy their section's fields. It then replaces result with an OfwListData
 * holding the point name, point image and sections. Items are built first and adjusted after the
 * inner walk, because a section's item count and last item are known only once all its items
 * exist.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwItemData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwJourneyStateType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwSectionData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

/**
 * The offerwall list: sections in server order, each with its ads; every item also carries its
 * section's id, name, title and position, and the last item of a section is marked.
 */
internal class OfferwallsResponse : BehaviorFactory() {
    /**
     * Holds the default OfwListData until mapper runs; only mapper can replace it.
     */
    var result: OfwListData = OfwListData()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            val sections = mutableListOf<OfwSectionData>()
            // When toJSONArrayValue gives null, sections stays empty.
            toJSONArrayValue("sections")?.until { section ->
                val sectionId = section.toStringValue("sectionID")
                val sectionName = section.toStringValue("sectionName")
                val sectionTitle = section.toStringValue("sectionTitle")
                val items = mutableListOf<OfwItemData>()
                section.toJSONArrayValue("offerwalls")?.until {
                    // sectionPosition reads sections.size before this section is appended, so it
                    // is the zero-based index: items of the first section get 0, items of the
                    // third get 2. A section without offerwalls still takes a position.
                    items.add(
                        OfwItemData(
                            advertiseId = it.toStringValue("advertiseID"),
                            productId = it.toStringValue("productID"),
                            badgeIconUrl = it.toStringValue("badgeIconUrl"),
                            title = it.toStringValue("title"),
                            displayTitle = it.toStringValue("displayTitle"),
                            iconUrl = it.toStringValue("iconUrl"),
                            state = it.toIntValue("state"),
                            userGuide = it.toStringValue("userGuide"),
                            actionName = it.toStringValue("actionName"),
                            reward = it.toIntValue("reward"),
                            packageName = it.toStringValue("packageName"),
                            journeyState = OfwJourneyStateType.from(it.toIntValue("journeyState")),
                            actionBGColor = it.toStringValue("actionBGColor"),
                            additionalDescription = it.toStringValue("additionalDescription"),
                            sectionID = sectionId,
                            sectionName = sectionName,
                            sectionTitle = sectionTitle,
                            sectionPosition = sections.size,
                        )
                    )
                }
                // Every item gets the final size, so each item in a section of 3 gets a count of
                // 3.
                items.forEach { it.sectionOfwCount = items.size }
                // An empty section has no last item, so nothing is marked.
                items.lastOrNull()?.isLast = true
                // The section is added even when it has no items.
                sections.add(OfwSectionData(sectionId, sectionName, sectionTitle, items))
            }
            // Assigned last, so if parsing throws partway through, result keeps its previous
            // value.
            result = OfwListData(pointName = toStringValue("pointName"), pointImageUrl = toStringValue("pointImageUrl"), sections = sections)
        }
    }
}
