/*
 * Three commands that the Pop icon can be told to follow.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

/**
 * What the Pop icon should do, sent with PopControlServicePopIconState.
 */
enum class PopIconState {
    COLLAPSE,
    HIDE,
    CLOSE,
}
