/*
 * Each state is a singleton object, so states compare by identity and a when over the sealed class
 * can be exhaustive.
 */
package io.eldavik.hover.state

/**
 * The states a HoverView goes through: collapsed to its icon, showing the message preview,
 * docking out of sight (hidden), and closed.
 */
sealed class HoverState {
    object CollapsedState : HoverState()
    object PreviewState : HoverState()
    object DockingState : HoverState()
    object ClosedState : HoverState()
}
