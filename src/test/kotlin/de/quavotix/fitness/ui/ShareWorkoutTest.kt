/*
 * Robolectric UI test of sharing a stored workout as GPX. It inserts a walking workout with three
 * route samples straight into the app's database and opens it from the list. It then taps Share
 * twice: after the first tap the 222 m length must be shown, and the second tap sends the workout.
 * It reads the chooser intent the activity started and checks that the inner send intent is typed
 * as GPX. Finally it parses the attached stream with GpxParser and compares the track's latitudes
 * with the inserted ones.
 */
package de.quavotix.fitness.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.util.export.gpx.GpxParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ShareWorkoutTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun shareSendsTheWorkoutAsGpx() {
        // Three samples one second apart, with latitude rising by 0.001 per step (52.000, 52.001,
        // 52.002); these exact values are compared at the end.
        val samples = (0..2).map { RouteSample(absoluteTime = 1000L * it, relativeTime = 1000L * it, lat = 52.0 + it * 0.001, lon = 13.5) }
        Instance.getInstance(rule.activity).db.insertWorkout(Workout(workoutTypeId = "walking", start = 0, end = 2000, duration = 2000, length = 222.0), samples)
        // A prompt labelled Ignore is dismissed first, then the activity is recreated so the
        // screen is built again after the direct database insert.
        rule.onNodeWithText("Ignore").performClick()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Walking").performClick()
        rule.onNodeWithContentDescription("Share").performClick()
        rule.onNodeWithText("222 m").assertExists()
        rule.onNodeWithContentDescription("Share").performClick()

        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/gpx+xml", send.type)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val gpx = rule.activity.contentResolver.openInputStream(stream)!!.use { GpxParser.parse(it) }
        assertEquals(samples.map { it.lat }, gpx.trk.single().trkseg.single().trkpt.map { it.lat })
    }
}
