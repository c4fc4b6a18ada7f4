/*
 * The icon holder is always there but its view may be null; the message holder itself is optional.
 */
package io.eldavik.hover

import android.view.View

/**
 * What a HoverView shows: the view inside its icon and the view inside its message preview
 * (none when there is no preview).
 */
open class HoverContent(val iconView: ViewHolder, val messageView: ViewHolder?) {

    class ViewHolder(val view: View?)
}
