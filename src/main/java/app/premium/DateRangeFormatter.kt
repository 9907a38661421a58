package app.premium

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates shown in the paywall terms, counted from today. */
class DateRangeFormatter {
    /** Start of the period (today) and the renewal date [days] later. */
    fun dateRange(days: Int): Pair<String, String> {
        val dates = Companion.dateRange(days)
        return Pair(dates.first, dates.second)
    }

    companion object {
        @JvmStatic
        val instance = DateRangeFormatter()

        /** Today, the date [days] later (end of the trial or first period) and the renewal after that. */
        @JvmStatic
        fun dateRange(days: Int): Triple<String, String, String> {
            val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val calendar = Calendar.getInstance()
            val today = format.format(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, days)
            val first = format.format(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, days)
            return Triple(today, first, format.format(calendar.time))
        }

        fun format(date: Date): String = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
    }
}
