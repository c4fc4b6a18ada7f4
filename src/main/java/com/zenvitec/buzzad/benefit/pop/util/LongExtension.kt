package com.zenvitec.buzzad.benefit.pop.util

import java.text.DecimalFormat

/**
 * Converts a Long to a String, separating digits with a comma.
 *
 * ex) 1234 -> "1,234"
 * @return The comma separated String
 */
fun Long.toFormattedNumberString(): String {
    // Groups digits in threes, e.g. 1234567 becomes "1,234,567"; a negative value keeps its sign,
    // as in -1234 to "-1,234".
    return DecimalFormat("#,###,###").format(this)
}
