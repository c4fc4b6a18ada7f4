/*
 * Turns an ad error into the text set for the feed's error view and the action its button runs.
 * updateErrorActionAndErrorTextSet gets the text set from ErrorTextSetMapper, then derives
 * errorAction from three inputs: the set's isLastMessage, the error type and whether this is the
 * last tab. It then publishes the set through errorTextSet. onTabSelected publishes the mapper's
 * empty set and leaves errorAction unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdError.AdErrorType.CONNECTION_TIMEOUT
import com.zenvitec.buzzad.benefit.core.ad.AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED
import com.zenvitec.buzzad.benefit.core.ad.AdError.AdErrorType.SERVER_ERROR
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewModel.DefaultFeedErrorAction.MOVE_NEXT_TAB
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewModel.DefaultFeedErrorAction.NO_BUTTON
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewModel.DefaultFeedErrorAction.RETRY_LOAD_AD
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewModel.DefaultFeedErrorAction.SHOW_PRIVACY_POLICY_BOTTOM_SHEET
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewModel.DefaultFeedErrorAction.TERMINATE_FEED

class RetryFeedErrorViewModel : ViewModel() {
    var errorAction: DefaultFeedErrorAction = NO_BUTTON
        private set

    private val errorTextSetLiveData = MutableLiveData<ErrorTextSet>()
    val errorTextSet: LiveData<ErrorTextSet> get() = errorTextSetLiveData

    /**
     * A privacy-policy error opens the bottom sheet. Server errors and timeouts retry until the
     * last message, then end the feed whatever the tab. Any other error also retries until the
     * last message, then moves to the next tab, or ends the feed on the last tab.
     */
    private fun resolveErrorAction(
        isLastMessage: Boolean?,
        isLastTab: Boolean,
        adErrorType: AdError.AdErrorType?,
    ): DefaultFeedErrorAction {
        // This check comes first, so even a privacy-policy error yields NO_BUTTON when the text
        // set carries no isLastMessage.
        if (isLastMessage == null || adErrorType == null) {
            return NO_BUTTON
        }

        return when (adErrorType) {
            PRIVACY_POLICY_NOT_ALLOWED -> SHOW_PRIVACY_POLICY_BOTTOM_SHEET

            SERVER_ERROR, CONNECTION_TIMEOUT -> {
                when (isLastMessage) {
                    true -> TERMINATE_FEED
                    false -> RETRY_LOAD_AD
                }
            }

            else -> {
                when (isLastMessage) {
                    true -> {
                        when (isLastTab) {
                            true -> TERMINATE_FEED
                            false -> MOVE_NEXT_TAB
                        }
                    }
                    false -> RETRY_LOAD_AD
                }
            }
        }
    }

    fun onTabSelected() {
        errorTextSetLiveData.value = ErrorTextSetMapper.getEmptyErrorTextSet()
    }

    internal fun updateErrorActionAndErrorTextSet(
        errorType: AdError.AdErrorType?,
        textSetIndex: Int,
        isLastTab: Boolean,
    ) {
        val errorTextSet = ErrorTextSetMapper.getErrorTextSet(errorType, textSetIndex, isLastTab)

        // errorAction is assigned before the LiveData value, so observers notified by setValue
        // already read the matching action.
        errorAction = resolveErrorAction(errorTextSet.isLastMessage, isLastTab, errorType)
        errorTextSetLiveData.value = errorTextSet
    }

    enum class DefaultFeedErrorAction {
        NO_BUTTON,
        SHOW_PRIVACY_POLICY_BOTTOM_SHEET,
        RETRY_LOAD_AD,
        MOVE_NEXT_TAB,
        TERMINATE_FEED,
        ;

        /**
         * True for the three actions that reload, switch tab or end the feed; false for NO_BUTTON
         * and the privacy bottom sheet.
         */
        val isRefreshActionForBi: Boolean get() =
            this == RETRY_LOAD_AD || this == MOVE_NEXT_TAB || this == TERMINATE_FEED
    }
}
