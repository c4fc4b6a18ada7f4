/*
 * Builds the log message for a tutorial skipped because the tutorial setting is turned off.
 */
package com.zenrovel.sdk.cashbutton.core.common

internal object NoTutorialLog : () -> String {
    override fun invoke(): String {
        return "${TutorialHelper.NAME} -> !hasTutorial -> !AppConstants.Setting.Tutorial.use"
    }
}
