/*
 * Drives MainActivity under Robolectric from the command line. start builds the activity, splits
 * the input property into values and hands them to search. search types them into the month, day
 * and weekday fields and taps btSet, and start then prints both result views.
 */
package com.jalravo.whenyear

import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Types the month, day and weekday into MainActivity's fields (an empty value leaves a field empty) and taps btSet. */
fun search(activity: MainActivity, vararg values: String) {
    listOf(R.id.etMonth, R.id.etDay, R.id.etWeek).forEachIndexed { i, id ->
        activity.findViewById<EditText>(id).setText(values.getOrElse(i) { "" })
    }
    activity.findViewById<Button>(R.id.btSet).performClick()
}

/** The start: Robolectric plays Android. mvn -q test -Dtest=Launch -Dinput="12 25 4" */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Doubled spaces give empty pieces, which are dropped.
        search(activity, *System.getProperty("input", "").split(" ").filter { it.isNotEmpty() }.toTypedArray())
        println(activity.findViewById<TextView>(R.id.tvMdw).text)
        println(activity.findViewById<TextView>(R.id.tvYearList).text)
    }
}
