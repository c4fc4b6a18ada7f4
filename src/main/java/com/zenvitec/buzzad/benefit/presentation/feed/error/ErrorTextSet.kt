/*
 * Holds the resource ids for one error-screen state and a flag marking the final entry of its
 * sequence; EMPTY marks an id that is absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ErrorTextSet(
    @StringRes val titleTextRes: Int,
    @StringRes val descriptionTextRes: Int,
    @StringRes val buttonTextRes: Int,
    @DrawableRes val imageRes: Int,
    val isLastMessage: Boolean,
) {
    /**
     * The set counts as empty only when all four ids equal EMPTY. isLastMessage is not checked.
     */
    fun isEmptySet(): Boolean {
        return titleTextRes == EMPTY && descriptionTextRes == EMPTY && buttonTextRes == EMPTY && imageRes == EMPTY
    }

    companion object {
        const val EMPTY = -1
    }
}
