/*
 * A single callback with no arguments; it reports only that the exit happened.
 */
package io.eldavik.hover

/**
 * Told when the user closes the HoverView by dropping its icon on the exit view.
 */
interface ExitListener {
    fun onExit()
}
