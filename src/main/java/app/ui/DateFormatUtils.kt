/*
 * Formats millisecond timestamps and maps months to short English names held in MONTHS, indexed 0
 * to 11.
 */
@file:JvmName("DateFormatUtils")

package app.ui

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date

@JvmField
val MONTHS = arrayOf(
    "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"
)

fun formatMillis(millis: Long, pattern: String): String {
    return TimeUtils.millis2String(millis, pattern)
}

fun getMonthName(millis: Long): String {
    return Calendar.getInstance().apply {
        time = Date(millis)
    }.let {
        // Calendar.MONTH is zero-based in the default time zone, so January gives index 0.
        MONTHS[it.get(Calendar.MONTH)]
    }
}

/**
 * Short name of a month numbered 1 to 12, e.g. 3 gives "Mar".
 */
fun getMonthName(month: Int): String {
    return MONTHS[month - 1]
}
