/*
 * Checks MainActivity's search through its two result views, which shown reads back as strings.
 * One test rebuilds the expected year list with java.time, and the other checks that invalid input
 * keeps the earlier output.
 */
package com.jalravo.whenyear

import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun shown() = listOf(R.id.tvMdw, R.id.tvYearList).map { activity.findViewById<TextView>(it).text.toString() }

    @Test
    fun listsNewestFirstTheYearsWhoseDateFallsOnTheWeekday() {
        // One screen, searched again and again: January, 2月29日 (1 March in a common year) and December.
        for ((month, day, week) in listOf(Triple(1, 1, 1), Triple(2, 29, 1), Triple(12, 25, 4))) {
            search(activity, "$month", "$day", "$week")
            val years = (LocalDate.now().year + 10 downTo 1900).filter {
                // DayOfWeek runs from Monday 1 to Sunday 7, so % 7 + 1 maps Sunday to 1 and
                // Saturday to 7, matching the kanji order. For example, 25 December 2024 is a
                // Wednesday: 3 % 7 + 1 = 4. Adding days to the 1st rolls 29 February into 1 March
                // in a common year.
                LocalDate.of(it, month, 1).plusDays(day - 1L).dayOfWeek.value % 7 + 1 == week
            }
            val weekday = "日月火水木金土"[week - 1]
            // Each year carries a leading newline.
            assertEquals(listOf("${month}月 ${day}日 ${weekday}曜日", years.joinToString("") { "\n$it" }), shown())
        }
    }

    @Test
    fun leavesTheScreenAsItWasForAnEmptyFieldOrAMonthOf13() {
        search(activity, "12", "25", "4")
        val before = shown()
        search(activity, "", "25", "4")
        assertEquals(before, shown())
        search(activity, "13", "25", "4")
        assertEquals(before, shown())
    }
}
