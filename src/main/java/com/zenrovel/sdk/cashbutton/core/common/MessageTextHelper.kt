/*
 * Builds the recovery-code email text. The body fills a string-resource template, after the
 * inAppPointName conversion, with the product name and the account's provider user ID; if
 * formatting fails, it falls back to a single line with that ID. The subject adds the host app's
 * label in brackets when a non-empty label can be loaded.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.content.Context
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal object MessageTextHelper {

    fun makeRecoveryCodeEmailBody(context: Context): String {
        // The template is filled with three positional arguments in this order. A missing resource
        // or an invalid format string throws, and the catch then returns the plain ID line.
        return try {
            String.format(
                context.getString(R.string.zenrovel_string_message_recovery_code_email_body_text).inAppPointName,
                "캐시버튼",
                PrefRepository.Account.providerUserID,
                "캐시버튼"
            )
        } catch (e: Exception) {
            return "회원코드 : ${PrefRepository.Account.providerUserID}"
        }
    }

    fun makeRecoveryCodeEmailSubject(context: Context): String {
        val appName: CharSequence = try {
            context.applicationInfo.loadLabel(context.packageManager)
        } catch (e: Exception) {
            ""
        }
        // A label that fails to load becomes "", which falls through to the subject without the
        // bracketed prefix.
        return if (appName.isNotEmpty()) {
            "[${appName}] ${String.format(context.getString(R.string.zenrovel_string_message_recovery_code_email_subject_text), "캐시버튼")}"
        } else {
            String.format(context.getString(R.string.zenrovel_string_message_recovery_code_email_subject_text), "캐시버튼")
        }
    }
}
