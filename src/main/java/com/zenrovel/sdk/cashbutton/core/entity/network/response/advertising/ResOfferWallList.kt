/*
 * Parses the offer wall response into sections and categories, each a row list that starts with
 * its own header row, and collects rewarded-complete items into a separate completed list.
 * makeBody must run first. It fills sections and joinCompleteItems and stores on every row the
 * index of its section and category, so changeSection can find and move that row later.
 * makeOfferwallList then builds the rows for one tab. It picks sections by ID, drops hidden item
 * IDs through filterList and collapses hidden sections to their header through clearHiddenSection.
 * Rows are shared object references, so flags set while building a list also change the stored
 * rows.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallJourneyType
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallListType
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallSectionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.OfferWallItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.OfferWallTabEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.json.JSONObject

class ResOfferWallList : EnvelopeSuccess() {

    /**
     * Once makeBody keeps a section, items starts with its header row (viewType 3), followed by
     * the section's own items that are not rewarded-complete, and categories holds only categories
     * with at least one such item.
     */
    data class OfferWallSectionEntity(
        var items: ArrayList<OfferWallItemEntity> = arrayListOf(),
        var categories: ArrayList<OfferWallCategoryEntity> = arrayListOf(),
        var sectionID: String = "",
        var sectionName: String = "",
        var sectionTitle: String = "",
        var sectionSortOrder: Int = 0,
    )

    /**
     * Once kept, items starts with the category header row (viewType 1), followed by the
     * category's items that are not rewarded-complete.
     */
    data class OfferWallCategoryEntity(
        var items: ArrayList<OfferWallItemEntity> = arrayListOf(),
        var categoryID: String = "",
        var categoryName: String = "",
        var categoryTitle: String = "",
        var categoryPriority: Int = 0,
        )

    /**
     * A row's sectionPos is its section's index in this list, because sectionIndex only advances
     * when a section is added.
     */
    var sections: ArrayList<OfferWallSectionEntity> = arrayListOf()
    /**
     * Holds rewarded-complete rows from every section and category, with the completed header at
     * index 0 after makeBody; changeSection appends more.
     */
    val joinCompleteItems = arrayListOf<OfferWallItemEntity>()



    /**
     * Missing keys fall back to the defaults of toStringValue and toIntValue; the server key
     * packageName fills targetPackageName.
     */
    private fun getItem(itemObj: JSONObject): OfferWallItemEntity {
        return OfferWallItemEntity(
            advertiseID = itemObj.toStringValue("advertiseID"),
            productID = itemObj.toStringValue("productID"),
            badgeIconUrl = itemObj.toStringValue("badgeIconUrl"),
            title = itemObj.toStringValue("title"),
            displayTitle = itemObj.toStringValue("displayTitle"),
            iconUrl = itemObj.toStringValue("iconUrl"),
            state = itemObj.toIntValue("state"),
            userGuide = itemObj.toStringValue("userGuide"),
            actionName = itemObj.toStringValue("actionName"),
            reward = itemObj.toIntValue("reward"),
            targetPackageName = itemObj.toStringValue("packageName"),
            journeyState = OfferWallJourneyType.from(itemObj.toIntValue("journeyState")),
            actionBGColor = itemObj.toStringValue("actionBGColor"),
            additionalDescription = itemObj.toStringValue("additionalDescription")
        )
    }


    /**
     * Treats index 0 as the header row. Example: header plus three items with one hidden gives a
     * size 3 list, header count 2, row 1 isLast false and row 2 isLast true.
     */
    private fun ArrayList<OfferWallItemEntity>.filterList(hiddenItems: Array<String>): ArrayList<OfferWallItemEntity> {
        if (isEmpty()) return arrayListOf()
        val newList = arrayListOf<OfferWallItemEntity>()
        this.forEach {
            if (hiddenItems.contains(it.advertiseID) == false) {
                newList.add(it)
            }
        }
        // The header's count is the number of kept rows after it.
        newList[0].sectionOfferwallCount = newList.size -1
        // Flags are set on the shared entities, so an isLast left by an earlier call is reset on
        // the row just before the new last one; with only the header left, the header itself is
        // marked last.
        if (newList.lastIndex != 0) {
            newList[newList.lastIndex - 1].isLast = false
        }
        newList.last().isLast = true
        return newList
    }


    /**
     * Returns nothing when the list holds only a header. Otherwise the key is tabID plus the first
     * row's sectionName, or its sectionID when that is empty: tabID "T1" and sectionID "S2" give
     * "T1S2". A hidden key collapses the list to its header; any other key returns this same list.
     */
    private fun ArrayList<OfferWallItemEntity>.clearHiddenSection(tabEntity: OfferWallTabEntity, hiddenSections: Array<String>): List<OfferWallItemEntity> {
        if (isEmpty() || size == 1) return listOf()
        val hiddenString = if (this[0].sectionName.isNotEmpty()) this[0].sectionName else this[0].sectionID
        return if (hiddenSections.contains(tabEntity.tabID + hiddenString)) {
            listOf(this[0])
        } else {
            return this
        }
    }





    // view types: 0 = item of a section, 1 = category header, 2 = item of a category, 3 = section header
    @Suppress("LocalVariableName")
    override fun makeBody(responseValue: String) {
        // Builds every section in response order. A header row is created before its section is
        // known to be kept, and it uses the current sectionIndex, which becomes its real index
        // only if the section is added.
        val responseObj = JSONObject(responseValue)

        // position of the next section that is kept
        var sectionIndex = 0
        responseObj.getJSONArray("sections")
            .until { sectionObj: JSONObject ->
                val section = OfferWallSectionEntity(
                    sectionID = sectionObj.toStringValue("sectionID"),
                    sectionName = sectionObj.toStringValue("sectionName"),
                    sectionTitle = sectionObj.toStringValue("sectionTitle"),
                    sectionSortOrder = sectionObj.toIntValue("sectionSortOrder"),
                )
                // getJSONArray throws JSONException when the key is absent, so both arrays must be
                // present in every section.
                val itemsArray = sectionObj.getJSONArray("items")
                val categoriesArray = sectionObj.getJSONArray("categories")

                val sectionItem = OfferWallItemEntity(
                    sectionID = section.sectionID,
                    sectionName = section.sectionName,
                    title = section.sectionTitle,
                    viewType = 3,
                    sectionPos = sectionIndex,
                    categoryPos = -1,
                )
                if (itemsArray.length() > 0) {
                    itemsArray.until { itemObj: JSONObject ->
                        val tempItem = getItem(itemObj)
                        tempItem.sectionPos = sectionIndex
                        tempItem.categoryPos = -1
                        tempItem.viewType = 0
                        // Rewarded-complete rows skip the section list but keep their sectionPos,
                        // categoryPos and viewType.
                        if (tempItem.journeyState == OfferWallJourneyType.COMPLETED_REWARDED) {
                            tempItem.sectionCode = OfferWallSectionType.COMPLETED
                            joinCompleteItems.add(tempItem)
                        } else {
                            section.items.add(tempItem)
                        }
                    }
                }
                if (categoriesArray.length() > 0) {
                    // position of the next category that is kept
                    var categoryIndex = 0
                    categoriesArray.until { categoryObj: JSONObject ->
                        val category = OfferWallCategoryEntity(
                            categoryID = categoryObj.toStringValue("categoryID"),
                            categoryName = categoryObj.toStringValue("categoryName"),
                            categoryTitle = categoryObj.toStringValue("categoryTitle"),
                            categoryPriority = categoryObj.toIntValue("categoryPriority")
                        )
                        val categoryItemsArray = categoryObj.getJSONArray("items")
                        // The category header carries the categoryID in sectionID, and sectionName
                        // is not set here, so clearHiddenSection builds its key from the tab and
                        // the category.
                        val categoryItem = OfferWallItemEntity(
                            sectionID = category.categoryID,
                            title = category.categoryName,
                            viewType = 1,
                            sectionPos = sectionIndex,
                            categoryPos = categoryIndex,
                        )
                        categoryItemsArray.until { categoryItemObj: JSONObject ->
                            val _tempItem = getItem(categoryItemObj)
                            _tempItem.sectionPos = sectionIndex
                            _tempItem.categoryPos = categoryIndex
                            _tempItem.viewType = 2
                            if (_tempItem.journeyState == OfferWallJourneyType.COMPLETED_REWARDED) {
                                // Unlike section-level rows, these rows keep their sectionCode
                                // unchanged when moved to the completed list.
                                joinCompleteItems.add(_tempItem)
                            } else {
                                category.items.add(_tempItem)
                            }
                        }
                        // A category left empty is dropped without advancing categoryIndex, so
                        // categoryPos stays equal to the category's index in section.categories.
                        if (category.items.size > 0) {
                            category.items.add(0, categoryItem)
                            section.categories.add(category)
                            categoryIndex++
                        }
                    }
                }
                // A section holding only categories still gets its header, as the only element of
                // items.
                if (section.items.size > 0 || section.categories.size > 0) {
                    section.items.add(0, sectionItem)
                    sections.add(section)
                    sectionIndex++
                }
            }

        // The completed header has no section or category position, and its sectionName
        // "section_complete" forms its hidden-section key.
        val joinCompleteItem = OfferWallItemEntity(
            sectionName = "section_complete",
            title = "적립완료 및 참여 불가",
            viewType = 3,
            sectionCode = OfferWallSectionType.COMPLETED,
            sectionPos = -1,
            categoryPos = -1,
        )
        joinCompleteItems.add(0, joinCompleteItem)


    }

    /**
     * A completed state moves the row to the completed list and removes it from its section or
     * category by its stored positions. Headers (viewType 1 or 3) are appended but not removed.
     * Other states update the matching stored row in place and do nothing for headers or for rows
     * not found.
     */
    fun changeSection(entity: OfferWallItemEntity, journeyType: OfferWallJourneyType) {
        when (journeyType) {
            OfferWallJourneyType.COMPLETED_REWARDED,
            OfferWallJourneyType.COMPLETED_FAILED -> {
                entity.journeyState = journeyType
                entity.sectionCode = OfferWallSectionType.COMPLETED
                joinCompleteItems.add(entity)

                if (entity.viewType == 0) {
                    // This lookup relies on sectionPos still matching the index from makeBody,
                    // since sections is only appended there.
                    sections[entity.sectionPos].items.remove(entity)
                } else if (entity.viewType == 2) {
                    sections[entity.sectionPos].categories[entity.categoryPos].items.remove(entity)
                }
            }
            else -> {
                val targetItem = if (entity.viewType == 0) {
                    sections[entity.sectionPos].items.firstOrNull { it == entity } ?: return
                } else if (entity.viewType == 2) {
                    sections[entity.sectionPos].categories[entity.categoryPos].items.firstOrNull { it == entity } ?: return
                } else return
                targetItem.journeyState = journeyType
            }
        }
    }


    /**
     * Returns the rows for one tab, in the order of sections rather than the order of the tab's
     * sectionList, because filter keeps the source order.
     */
    fun makeOfferwallList(tabEntity: OfferWallTabEntity): List<OfferWallItemEntity> {
        val hiddenSections = PrefRepository.OfferWall.hiddenSections
        val hiddenItems = PrefRepository.OfferWall.hiddenItems
        val totalList = arrayListOf<OfferWallItemEntity>()

        when (tabEntity.listType) {

            OfferWallListType.MIX -> {
                sections.filter { tabEntity.sectionList.contains(it.sectionID) }
                    .forEach { mixSection ->
                        if (mixSection.categories.size > 0) {
                            val tempItemList = arrayListOf<OfferWallItemEntity>()
                            var categoryItemsCount = 0
                            // A size above 1 means the section has direct items besides its
                            // header.
                            if (mixSection.items.size > 1) {
                                val filteredSectionList = mixSection.items.filterList(hiddenItems)
                                categoryItemsCount += filteredSectionList[0].sectionOfferwallCount
                                // The header is dropped here and put back at the front once all
                                // categories are added.
                                tempItemList.addAll(filteredSectionList.drop(1))
                            }
                            mixSection.categories.forEach { category ->
                                val filteredCategoryList = category.items.filterList(hiddenItems)
                                // Reads the count before header collapsing, so the section header
                                // sums the kept items of the section and every category, e.g. 2 + 3 gives 5.
                                categoryItemsCount += filteredCategoryList[0].sectionOfferwallCount
                                val hiddenList = filteredCategoryList.clearHiddenSection(tabEntity, hiddenSections)
                                tempItemList.addAll(hiddenList)
                            }
                            // This overwrites the count filterList stored on the same header
                            // object in the line that filtered the section's own items.
                            mixSection.items[0].sectionOfferwallCount = categoryItemsCount
                            // The section header is put in front of the collected item and category rows so
                            // clearHiddenSection checks the section key on this combined list.
                            tempItemList.add(0 , mixSection.items[0])
                            totalList.addAll(
                                tempItemList.clearHiddenSection(tabEntity, hiddenSections)
                            )

                        } else {
                            totalList.addAll(
                                mixSection.items.filterList(hiddenItems).clearHiddenSection(tabEntity, hiddenSections)
                            )
                        }
                    }
                // The completed rows are added only when something besides their header exists.
                if (joinCompleteItems.size > 1) {
                    totalList.addAll(joinCompleteItems.filterList(hiddenItems).clearHiddenSection(tabEntity, hiddenSections))
                }
            }

            // Categories are ignored here, so a section holding only categories leaves just its
            // header, and clearHiddenSection turns that into an empty list.
            OfferWallListType.ONLY_SECTION -> {
                sections.filter { tabEntity.sectionList.contains(it.sectionID) }
                    .forEach { section ->
                        totalList.addAll(
                            section.items.filterList(hiddenItems).clearHiddenSection(tabEntity, hiddenSections)
                        )
                    }
            }

            // Each category is collapsed on its own key, and no section header is added.
            OfferWallListType.ONLY_CATEGORY -> {
                sections.filter { tabEntity.sectionList.contains(it.sectionID) }
                    .forEach { section ->
                        section.categories.forEach { category ->
                            totalList.addAll(
                                category.items.filterList(hiddenItems).clearHiddenSection(tabEntity, hiddenSections)
                            )
                        }
                    }
            }

            else -> {}
        }

        // The total subtracts one for the completed header row.
        LogTracer.i { "ResOfferwallList-> makeOfferwallList-> LIST_MIX inprogress ${totalList.size} join complete ${joinCompleteItems.size} total ${totalList.size + joinCompleteItems.size - 1}" }

        if (totalList.isNotEmpty()) {
            // Clears the last-row flag on the final returned row, which is a shared stored entity.
            totalList.last().isLast = false
        }

        return totalList
    }
}
