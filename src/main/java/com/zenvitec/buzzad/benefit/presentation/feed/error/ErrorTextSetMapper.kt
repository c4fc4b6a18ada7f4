/*
 * Chooses the error-screen text set for an ad error type and the number of retries so far. Each
 * error type has a fixed list ordered by retry count. getErrorTextSet picks the list and indexes
 * it with retryCount. The lists hold four or one entries, and in each list only the final entry
 * has isLastMessage set to true. A null type returns the single shared set whose ids are all
 * EMPTY, which the retry holder skips instead of binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.R

internal object ErrorTextSetMapper {
    /**
     * Used for every type not matched in getErrorTextSet. This includes EMPTY_RESPONSE when the
     * caller is not on the last tab.
     */
    private val defaultErrorTextSets = listOf(
        ErrorTextSet(
            R.string.bz_feed_error_view_default_title,
            R.string.bz_feed_error_view_default_description_first,
            R.string.bz_feed_error_view_default_button_first,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_default_title,
            R.string.bz_feed_error_view_default_description_second,
            R.string.bz_feed_error_view_default_button_second,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_default_title,
            R.string.bz_feed_error_view_default_description_third,
            R.string.bz_feed_error_view_default_button_third,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_default_title,
            R.string.bz_feed_error_view_default_description_fourth,
            R.string.bz_feed_error_view_default_button_fourth,
            R.drawable.bz_feed_error_default_image,
            true,
        ),
    )

    /**
     * Same as the default list except for the fourth entry, which takes its button text from the
     * network strings.
     */
    private val emptyResponseTextSets = listOf(
        ErrorTextSet(
            R.string.bz_feed_error_view_default_title,
            R.string.bz_feed_error_view_default_description_first,
            R.string.bz_feed_error_view_default_button_first,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_default_title,
            R.string.bz_feed_error_view_default_description_second,
            R.string.bz_feed_error_view_default_button_second,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_default_title,
            R.string.bz_feed_error_view_default_description_third,
            R.string.bz_feed_error_view_default_button_third,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_default_title,
            R.string.bz_feed_error_view_default_description_fourth,
            R.string.bz_feed_error_view_network_button_second,
            R.drawable.bz_feed_error_default_image,
            true,
        ),
    )

    /**
     * Shared by SERVER_ERROR and CONNECTION_TIMEOUT. The title stays the same for the first two
     * retries and changes on the third and fourth.
     */
    private val networkErrorTextSets = listOf(
        ErrorTextSet(
            R.string.bz_feed_error_view_network_title_first,
            R.string.bz_feed_error_view_network_description_first,
            R.string.bz_feed_error_view_network_button_first,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_network_title_first,
            R.string.bz_feed_error_view_network_description_second,
            R.string.bz_feed_error_view_network_button_first,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_network_title_second,
            R.string.bz_feed_error_view_network_description_third,
            R.string.bz_feed_error_view_network_button_first,
            R.drawable.bz_feed_error_default_image,
            false,
        ),
        ErrorTextSet(
            R.string.bz_feed_error_view_network_title_third,
            R.string.bz_feed_error_view_network_description_fourth,
            R.string.bz_feed_error_view_network_button_second,
            R.drawable.bz_feed_error_default_image,
            true,
        ),
    )

    /**
     * The single entry has an EMPTY button id, so a holder that hides EMPTY views shows no retry
     * button for this error.
     */
    private val googleAgePolicyTextSets = listOf(
        ErrorTextSet(
            R.string.bz_feed_error_view_age_title,
            R.string.bz_feed_error_view_age_description,
            ErrorTextSet.EMPTY,
            R.drawable.bz_feed_error_default_image,
            true,
        ),
    )

    /**
     * Only list that uses the privacy image instead of the default one.
     */
    private val privacyPolicyTextSets = listOf(
        ErrorTextSet(
            R.string.bz_feed_error_view_privacy_policy_title,
            R.string.bz_feed_error_view_privacy_policy_description,
            R.string.bz_feed_error_view_privacy_policy_button,
            R.drawable.bz_feed_error_privacy_image,
            true,
        ),
    )

    /**
     * One instance is shared by getEmptyErrorTextSet and the null-type path, so callers comparing
     * by equality see the same value from both.
     */
    private val emptyErrorTextSet = ErrorTextSet(
        ErrorTextSet.EMPTY,
        ErrorTextSet.EMPTY,
        ErrorTextSet.EMPTY,
        ErrorTextSet.EMPTY,
        true,
    )

    fun getEmptyErrorTextSet(): ErrorTextSet {
        return emptyErrorTextSet
    }

    // Once the retry count runs past a list, its last text set is used.
    internal fun getErrorTextSet(adErrorType: AdError.AdErrorType?, retryCount: Int, isLastTab: Boolean = false): ErrorTextSet {
        // A null type returns the empty set before retryCount is read.
        if (adErrorType == null) {
            return emptyErrorTextSet
        }

        // isLastTab only affects EMPTY_RESPONSE. For every other type it is ignored.
        if (adErrorType == AdError.AdErrorType.EMPTY_RESPONSE && isLastTab) {
            return emptyResponseTextSets.getOrNull(retryCount) ?: emptyResponseTextSets.last()
        }

        val textSets = when (adErrorType) {
            AdError.AdErrorType.SERVER_ERROR,
            AdError.AdErrorType.CONNECTION_TIMEOUT -> networkErrorTextSets

            AdError.AdErrorType.GOOGLE_AGE_POLICY -> googleAgePolicyTextSets

            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED -> privacyPolicyTextSets

            else -> defaultErrorTextSets
        }

        // For example, retryCount 2 on the network list gives the third set. A one-entry list
        // returns its only set for any count, and a negative count also falls back to the last set
        // because getOrNull returns null.
        return textSets.getOrNull(retryCount) ?: textSets.last()
    }
}
