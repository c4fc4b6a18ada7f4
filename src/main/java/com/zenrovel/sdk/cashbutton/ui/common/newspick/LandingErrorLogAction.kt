/*
 * Builds the error log message for a failed attempt to open the landing news item.
 */
package com.zenrovel.sdk.cashbutton.ui.common.newspick

internal class LandingErrorLogAction(private val error: Throwable): () -> String {
    override fun invoke(): String = "${NewsPickMainFragment.NAME} -> landingDetailForScrollPosition -> Landing -> Exception { ${error.message} }"
}
