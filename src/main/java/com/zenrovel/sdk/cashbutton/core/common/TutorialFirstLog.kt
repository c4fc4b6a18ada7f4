/*
 * Builds the log message for a tutorial skipped because the first-run flag is already cleared.
 */
package com.zenrovel.sdk.cashbutton.core.common

internal object TutorialFirstLog : () -> String {
    override fun invoke(): String {
        return "${TutorialHelper.NAME} -> !hasTutorial -> !PrefRepository.Tutorial.isFirst"
    }
}
