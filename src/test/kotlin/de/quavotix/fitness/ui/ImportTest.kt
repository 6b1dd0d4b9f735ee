/*
 * Tests importing a GPX file chosen through the picker that the "Import workout" button starts.
 * Text that is not GPX must show an error and store nothing. A small track with one heart-rate
 * value must produce a workout whose distance, duration and heart rate come from its points, even
 * when a configured GPX export target points to a missing folder.
 */
package de.quavotix.fitness.ui

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import de.quavotix.fitness.data.ExportTargetConfiguration
import de.quavotix.fitness.data.autoexport.source.ExportSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class ImportTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val db get() = Instance.getInstance(rule.activity).db

    /**
     * Clicks the import entry, writes the text to a cache file, checks that a GET_CONTENT picker
     * was started, and answers it with the file's URI.
     */
    private fun import(text: String) {
        rule.onNodeWithText("Import workout").performClick()
        val file = File(rule.activity.cacheDir, "picked.gpx").apply { writeText(text) }
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun importsAGpxAndRefusesABrokenFile() {
        // A GPX export folder that no longer exists fails only the export, not the import.
        db.saveExportTarget(ExportTargetConfiguration(source = ExportSource.WORKOUT_GPX, uri = Uri.fromFile(File(rule.activity.cacheDir, "gone")).toString()))
        rule.onNodeWithText("Ignore").performClick()
        rule.onNodeWithContentDescription("Add").performClick()
        import("no gpx at all")
        // The import runs in the background, so the test polls up to five seconds for the error
        // dialog.
        rule.waitUntil(5000) { runCatching { rule.onNodeWithText("not a GPX file").assertExists() }.isSuccess }
        rule.onNodeWithText("Okay").performClick()
        assertTrue(db.workouts().isEmpty())

        import(
            """<gpx xmlns:gpxtpx="http://www.garmin.com/xmlschemas/TrackPointExtension/v1"><trk><trkseg>
              <trkpt lat="52.0" lon="13.0"><time>2024-05-01T10:00:00Z</time></trkpt>
              <trkpt lat="52.001" lon="13.0"><time>2024-05-01T10:00:30Z</time>
                <extensions><gpxtpx:TrackPointExtension><gpxtpx:hr>140</gpxtpx:hr></gpxtpx:TrackPointExtension></extensions></trkpt>
              <trkpt lat="52.002" lon="13.0"><time>2024-05-01T10:01:00Z</time></trkpt>
            </trkseg></trk></gpx>"""
        )
        // The parsed workout appears once the background import has stored it.
        rule.waitUntil(5000) { db.workouts().isNotEmpty() }
        val workout = db.workouts().single()
        // The three points lie on one meridian, so the track length is the direct distance from
        // the first to the last point, allowed to differ by one metre.
        val metres = FloatArray(1).also { Location.distanceBetween(52.0, 13.0, 52.002, 13.0, it) }[0]
        assertEquals(metres.toDouble(), workout.length, 1.0)
        // The first and last timestamps are 60 seconds apart, so the duration is 60,000 ms.
        assertEquals(60_000L, workout.duration)
        // Only the middle point has a heart rate, so the average and the single heart-rate sample
        // are both 140.
        assertEquals(140, workout.avgHeartRate)
        assertEquals(140, db.heartRateSamples(workout.id).single().heartRate)
        rule.onNodeWithText("140 bpm").assertExists()
    }
}
