/*
 * One callback per gesture event on the message view; only the drag calls carry coordinates.
 */
package io.eldavik.hover

/**
 * Touches and drags on the message view, in window coordinates of the view's top-left.
 */
interface DragListener {
    fun onTouchDown(messageView: MessageView)
    fun onTouchUp(messageView: MessageView)
    fun onTap(messageView: MessageView)
    fun onDragStart(messageView: MessageView, x: Float, y: Float)
    fun onDragTo(messageView: MessageView, x: Float, y: Float)
    fun onReleasedAt(messageView: MessageView, x: Float, y: Float)
    fun onDragCancel(messageView: MessageView)
}
