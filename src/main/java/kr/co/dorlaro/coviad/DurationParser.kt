/*
 * Converts an "H:M:S" string to total seconds, so "01:02:03" gives 3723. It returns -1 when the
 * input is blank, does not have exactly three colon-separated parts, or has any part that is not
 * an integer.
 */
package kr.co.dorlaro.coviad

internal abstract class DurationParser {
    companion object {
        fun parseDuration(format: String): Int {
            if (format.isBlank()) return -1
            val parts = format.split(":")
            if (parts.size != 3) return -1
            val hours = parts[0].toIntOrNull() ?: return -1
            val minutes = parts[1].toIntOrNull() ?: return -1
            val seconds = parts[2].toIntOrNull() ?: return -1
            return hours * 3600 + minutes * 60 + seconds
        }
    }
}
