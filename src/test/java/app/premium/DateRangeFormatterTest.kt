/*
 * Checks the paywall date strings against dates built here from the same calendar and default
 * locale in "dd MMM yyyy". A trial of n days gives today, today plus n and today plus 2n.
 */
package app.premium

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Paywall dates: today, the end of the trial/period and the renewal after it. */
class DateRangeFormatterTest {
    private fun inDays(days: Int): String =
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time)

    @Test
    fun trialAndRenewalDatesCountFromToday() {
        val trial = DateRangeFormatter.dateRange(3)
        assertEquals(inDays(0), trial.first)
        assertEquals(inDays(3), trial.second)
        assertEquals(inDays(6), trial.third)

        // The instance method returns only a pair: today and today plus the period.
        val weekly = DateRangeFormatter.instance.dateRange(7)
        assertEquals(Pair(inDays(0), inDays(7)), weekly)
    }
}
