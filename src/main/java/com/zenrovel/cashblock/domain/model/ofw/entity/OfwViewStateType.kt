/*
 * Only two row kinds exist, so a when over this type is exhaustive with two branches.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * The row kind an offerwall list item is drawn as.
 */
enum class OfwViewStateType {
    VIEW_TYPE_SECTION,
    VIEW_TYPE_ITEM,
}
