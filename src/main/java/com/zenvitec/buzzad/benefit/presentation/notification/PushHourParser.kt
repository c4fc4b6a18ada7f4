/*
 * Converts between hour numbers and two string forms: a localized AM/PM label for display, and a
 * space-separated list such as "9 17 21" that PushRepository stores.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.lib.BuzzLog
import java.util.StringTokenizer

class PushHourParser(val context: Context) {
    private val tag = PushHourParser::class.java.simpleName

    private val amStringRes = R.string.bz_notiplus_settings_am
    private val pmStringRes = R.string.bz_notiplus_settings_pm

    /**
     * 0~23까지의 시간을 AM/PM 형태의 문자열로 변환
     */

    fun convertHourToString(hour: Int): String {
        // For non-negative input this wraps into 0..23. For example, 13 gives PM with 1, and both
        // 0 and 24 give AM with 12, because a 12-hour value of 0 is shown as 12.
        val hourIn24Style = hour % 24
        val stringRes = if (hourIn24Style < 12) amStringRes else pmStringRes
        val hourIn12Style = hourIn24Style % 12
        return context.getString(stringRes, if (hourIn12Style == 0) 12 else hourIn12Style)
    }

    fun convertFormattedStringToHours(formatedString: String): List<Int> {
        val hours = ArrayList<Int>()
        // Splits on whitespace. Tokens that fail to parse are logged and dropped, so "9 x 17"
        // yields [9, 17] and an empty string yields an empty list.
        val st = StringTokenizer(formatedString)
        while (st.hasMoreTokens()) {
            try {
                hours.add(Integer.parseInt(st.nextToken()))
            } catch (e: NumberFormatException) {
                BuzzLog.e(tag, e)
            }

        }

        return hours
    }

    /**
     * The trailing space is trimmed, so [9, 17] becomes "9 17" and an empty list becomes "".
     */
    fun convertHoursToFormattedString(hours: List<Int>): String {
        var hourString = ""
        for (hour in hours) {
            hourString += "$hour "
        }
        return hourString.trim()
    }
}
