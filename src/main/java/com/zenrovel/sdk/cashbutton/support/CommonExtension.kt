/*
 * Converts values to display text and checks user input. Each member is an extension that is in
 * scope only where it is imported from this object, and none keeps state, so they can be called in
 * any order. The checks return false for malformed text instead of throwing, and the formatters
 * fall back to a fixed output when the input does not fit.
 */
package com.zenrovel.sdk.cashbutton.support

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Base64
import android.util.Patterns
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Text helpers: grouped amounts, HTML text, Base64, phone number display and the input checks of
 * the sign-up and profile screens.
 */
object CommonExtension {

    /** Amount with thousands separators, e.g. 12345 -> "12,345". */
    val Number.toLocale: String
        get() = NumberFormat.getNumberInstance(Locale.KOREA).format(this)

    /**
     * Android N added the overload that takes flags; older versions only have the one-argument
     * form, which the suppression covers.
     */
    @Suppress("DEPRECATION")
    val String.toHtml: Spanned
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(this)

    /** SHA-512 digest of the UTF-8 text as lower-case hex. */
    val String.toSHA512: String
        get() = java.security.MessageDigest.getInstance("SHA-512").digest(this.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /**
     * NO_WRAP keeps the result on one line, with no line breaks inserted every 76 characters.
     */
    val String.toBase64: String
        get() = Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * Null and "" both take the default; a blank string such as " " is kept as it is.
     */
    inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
        if (this.isNullOrEmpty()) defaultValue() else this

    /** "01012345678" -> "010-1234-5678"; other text is returned as it is. */
    fun String.makePhoneNumberFormat(): String {
        // Non-digits are dropped first, so "010 1234 5678" is formatted too; the original text
        // comes back when the digit count is neither 10 nor 11.
        val digits = this.filter { it.isDigit() }
        return when (digits.length) {
            11 -> "${digits.substring(0, 3)}-${digits.substring(3, 7)}-${digits.substring(7)}"
            // Ten digits split 3-3-4, e.g. "0111234567" gives "011-123-4567".
            10 -> "${digits.substring(0, 3)}-${digits.substring(3, 6)}-${digits.substring(6)}"
            else -> this
        }
    }

    /**
     * "방금" under a minute, "N분 전" under an hour, "N시간 전" under a day, "어제 HH:mm" for the day
     * before, else the date and time.
     */
    fun DateTime.toFeedTime(): String {
        // Anything more than two days in the past is shown as the full date without building a
        // Period.
        if (this.millis < DateTime().minusDays(2).millis) return this.toString("yyyy.MM.dd HH:mm")
        return try {
            val now = DateTime()
            // The earlier instant goes first, so a time slightly in the future is also measured as
            // a positive span.
            val period = if (now.isAfter(this)) Period(this, now) else Period(now, this)
            // Days count whole 24-hour spans, so a time 30 hours ago gives 1 and is shown as "어제"
            // with its clock time.
            when (period.toStandardDays().days) {
                0 -> when {
                    period.toStandardSeconds().seconds < 60 -> "방금"
                    period.toStandardMinutes().minutes < 60 -> "${period.toStandardMinutes().minutes}분 전"
                    else -> "${period.toStandardHours().hours}시간 전"
                }
                1 -> "어제 " + this.toString("HH:mm")
                else -> this.toString("yyyy.MM.dd HH:mm")
            }
        } catch (e: Exception) {
            this.toString("yyyy.MM.dd HH:mm")
        }
    }

    /** "#RRGGBB" or "#AARRGGBB" (the "#" may be missing); anything else gives "#212121". */
    val String.verifyHexColor: String
        get() = ("#" + this.trim().removePrefix("#")).takeIf { Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matches(it) } ?: "#212121"

    val String.verifyEmail: Boolean
        get() = this.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

    /** 2 to 20 letters (Hangul or Latin) and spaces. */
    val String.verifyName: Boolean
        get() = Regex("^[가-힣a-zA-Z ]{2,20}$").matches(this) && this.isNotBlank()

    /** A Korean mobile number: 010, 011, 016 to 019, then 7 or 8 digits. */
    val String.verifyPhoneNumber: Boolean
        get() = Regex("^01[016789][0-9]{7,8}$").matches(this.replace("-", ""))

    /** 2 to 10 Hangul, Latin letters or digits, no spaces or symbols. */
    val String.verifyNickname: Boolean
        get() = Regex("^[가-힣a-zA-Z0-9]{2,10}$").matches(this)

    /** Letters and digits only, 4 to 12 of them. */
    val String.verifyInviteCode: Boolean
        get() = Regex("^[a-zA-Z0-9]{4,12}$").matches(this)

    /** yyyyMMdd that is a real date, not in the future. */
    val String.verifyBirthDay: Boolean
        get() = try {
            // The digit check runs first; a well-formed but impossible value, such as month 13 or
            // day 32, makes the parser throw, and that is caught as false.
            Regex("^[0-9]{8}$").matches(this) &&
                DateTimeFormat.forPattern("yyyyMMdd").withLocale(Locale.KOREA).parseDateTime(this).isBeforeNow
        } catch (e: Exception) {
            false
        }
}
