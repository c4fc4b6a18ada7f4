/*
 * Maps a MenuType to a ToolbarMenu for a context; null means that type gets no item.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu

/** Makes the toolbar menu item of a type, or none. */
interface ToolbarMenuFactory {
    fun create(context: Context, type: MenuType): ToolbarMenu?
}
