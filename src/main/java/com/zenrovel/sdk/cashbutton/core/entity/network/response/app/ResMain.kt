/*
 * Parses the main-menu response JSON into two lists, tabItems from the "menu" array and menuItems
 * from "mainMenuItems", and sets three feature flags along the way. makeBody hands each array to
 * until with an inner parser object, and those parsers write straight into the enclosing
 * instance's lists and flags. Nested item lists are built through getMainMenuItemList, and
 * setViewType picks each menu's ListType. The tabs are parsed before the menu items, so both
 * passes can raise the same Roulette and CashUse flags.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.app

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuItem
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuTabItem
import org.json.JSONArray
import org.json.JSONObject

class ResMain : EnvelopeSuccess() {
    var tabItems: ArrayList<MainMenuItemEntity>
    var menuItems: ArrayList<MainMenuItemEntity>

    // once a feature has been enabled it stays enabled
    var useAccumulate: Boolean = false
        set(value) {
            // A sticky flag: once true it ignores later writes. For example, a tab sets
            // useRoulette to true and a later menu item assigns false, and the value stays true.
            field = if (field) true else value
        }
    var useRoulette: Boolean = false
        set(value) {
            field = if (field) true else value
        }
    var useCashUse: Boolean = false
        set(value) {
            field = if (field) true else value
        }

    init {
        tabItems = ArrayList()
        menuItems = ArrayList()
    }

    /**
     * One tab or menu section. listEntity is empty for tabs and holds the parsed items for menus.
     */
    data class MainMenuItemEntity(
        var use: Boolean = true,
        var itemType: String,
        var viewType: MainMenuItem.ListType,
        var listEntity: ArrayList<MainMenuListItemEntity> = arrayListOf()
    )

    data class MainMenuListItemEntity(
        var itemID: String = "",
        var title: String = "",
        var displayTitle: String = "",
        var description: String = "",
        var amount: Int = 0,
        var imageUrl: String = "",
        var itemType: String = "",
        var actionBgColor: String = ""
    )

    /**
     * Any exception, such as a missing key or a non-object body, is only printed. Whatever was
     * added before the failure stays in the lists and flags.
     */
    override fun makeBody(responseValue: String) {
        try {
            val responseJson = JSONObject(responseValue)
            // Tabs go first, so an error anywhere in "menu" stops the parse before "mainMenuItems"
            // is read.
            responseJson.getJSONArray("menu").until(TabItemParser())
            responseJson.getJSONArray("mainMenuItems").until(MenuItemParser())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes into the outer tabItems and flags through inner-class access. "show" and "itemType"
     * are required here, and a missing key throws up to makeBody's catch.
     */
    private inner class TabItemParser : (JSONObject) -> Unit {
        override fun invoke(value: JSONObject) {
            this.parseTabItem(value)
        }

        private fun parseTabItem(item: JSONObject) {
            val tabItem = MainMenuItemEntity(
                use = item.getBoolean("show"),
                viewType = MainMenuItem.ListType.NONE,
                itemType = item.getString("itemType")
            )
            tabItems.add(tabItem)
            // Each matched TabType pushes this tab's show value into its sticky flag. Tabs of any
            // other type are only stored.
            when (MainMenuTabItem.TabType.from(tabItem.itemType)) {
                MainMenuTabItem.TabType.ACCUMULATE -> useAccumulate = tabItem.use
                MainMenuTabItem.TabType.ROULETTE -> useRoulette = tabItem.use
                MainMenuTabItem.TabType.CASH_USE -> useCashUse = tabItem.use
                else -> {}
            }
        }
    }

    private inner class MenuItemParser : (JSONObject) -> Unit {
        override fun invoke(value: JSONObject) {
            this.parseMenuItem(value)
        }

        private fun parseMenuItem(item: JSONObject) {
            val itemType = item.getString("itemType")
            val viewType = setViewType(itemType)
            val listEntity = getMainMenuItemList(item.getJSONArray("items"))
            // A section with a real layout but no items is dropped. NONE sections are kept even
            // when empty.
            val havingContent =
                viewType == MainMenuItem.ListType.NONE || listEntity.size > 0
            // A missing "show" means false here, unlike tabs, where the key is required.
            val menuItem = MainMenuItemEntity(
                use = if (item.has("show")) item.getBoolean("show") else false,
                viewType = viewType,
                itemType = itemType,
                listEntity = listEntity
            )

            // The flag is updated before the content check, so a Roulette or CashUse section
            // dropped for being empty still sets its flag.
            if (menuItem.itemType == MainMenuItem.MenuType.Roulette.value) {
                useRoulette = menuItem.use
            } else if (menuItem.itemType == MainMenuItem.MenuType.CashUse.value) {
                useCashUse = menuItem.use
            }

            if (havingContent) {
                menuItems.add(menuItem)
            } else {
                LogTracer.i(message = MenuItemLogMessage(menuItem))
            }
        }
    }

    private class MenuItemLogMessage(private val entity: MainMenuItemEntity) : () -> String {
        override fun invoke(): String {
            return "ResMain -> !isUse type: ${entity.itemType}}"
        }
    }

    /**
     * Appends into the list it was given rather than returning one, which lets getMainMenuItemList
     * own and return that list.
     */
    private class MenuListItemParser(private val list: ArrayList<MainMenuListItemEntity>) :
        (JSONObject) -> Unit {
        override fun invoke(value: JSONObject) {
            parseListItem(value)
        }

        private fun parseListItem(item: JSONObject) {
            LogTracer.i(message = ListItemLogMessage(item))
            // itemID, title, amount (read as an int) and itemType are required. The other fields
            // default to an empty string when absent.
            val itemID = item.getString("itemID")
            val title = item.getString("title")
            val displayTitle = if (item.has("displayTitle")) item.getString("displayTitle") else ""
            val description = if (item.has("description")) item.getString("description") else ""
            val amount = item.getInt("amount")
            val itemType = item.getString("itemType")
            val imageUrl = if (item.has("imageUrl")) item.getString("imageUrl") else ""
            list.add(
                MainMenuListItemEntity(
                    itemID = itemID,
                    title = title,
                    displayTitle = displayTitle,
                    description = description,
                    amount = amount,
                    imageUrl = imageUrl,
                    itemType = itemType
                )
            )
        }

        private class ListItemLogMessage(private val item: JSONObject) : () -> String {
            override fun invoke(): String {
                return "ResMain -> ${item.toString(2)}"
            }
        }
    }

    private fun getMainMenuItemList(jsonArray: JSONArray): ArrayList<MainMenuListItemEntity> {
        val list = arrayListOf<MainMenuListItemEntity>()
        jsonArray.until(MenuListItemParser(list))
        return list
    }

    /**
     * Maps a menu type to its layout. For example, "News" gives VERTICAL, and a type that
     * MenuType.from does not match gives NONE.
     */
    private fun setViewType(menuType: String): MainMenuItem.ListType {
        return when (MainMenuItem.MenuType.from(menuType)) {
            MainMenuItem.MenuType.CashUse -> MainMenuItem.ListType.HORIZONTAL
            MainMenuItem.MenuType.Ticket -> MainMenuItem.ListType.VERTICAL
            MainMenuItem.MenuType.News -> MainMenuItem.ListType.VERTICAL
            MainMenuItem.MenuType.Roulette -> MainMenuItem.ListType.HORIZONTAL
            MainMenuItem.MenuType.CashExchange -> MainMenuItem.ListType.HORIZONTAL
            MainMenuItem.MenuType.Offerwalls -> MainMenuItem.ListType.VERTICAL
            else -> MainMenuItem.ListType.NONE
        }
    }
}
