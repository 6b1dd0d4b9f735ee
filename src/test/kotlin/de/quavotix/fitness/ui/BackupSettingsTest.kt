/*
 * Tests backup and restore end to end through the settings UI. A rowing workout and its custom
 * type are written to a backup file picked through Robolectric. The database is cleared and
 * restored with Replace, merged again without duplicates, and then a broken file is merged and
 * rejected. Each file pick waits for the status text the UI shows when the background work is
 * done.
 */
package de.quavotix.fitness.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.data.WorkoutType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class BackupSettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val db get() = Instance.getInstance(rule.activity).db

    /**
     * Answers the pending picker request with the file's URI, then polls for up to five seconds
     * until the status text appears, because the backup or restore finishes asynchronously.
     */
    private fun pick(file: File, status: String) {
        rule.waitForIdle()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitUntil(5000) { runCatching { rule.onNodeWithText(status).assertExists() }.isSuccess }
    }

    /**
     * Restore asks Replace or Merge first, and only then starts the file picker.
     */
    private fun restore(choice: String, file: File, status: String) {
        rule.onNode(hasText("Restore") and hasClickAction()).performClick()
        rule.onNodeWithText(choice).performClick()
        pick(file, status)
    }

    @Test
    fun backupRestoreMergeAndBrokenFile() {
        // Two samples 0.001 degrees of longitude apart, one second apart in time, give the route
        // that is checked again after the restore.
        val samples = (0..1).map { RouteSample(absoluteTime = 1000L * it, relativeTime = 1000L * it, lat = 52.0, lon = 13.0 + it * 0.001) }
        db.insertWorkout(Workout(workoutTypeId = "rowing", start = 5000, end = 65_000, duration = 60_000, length = 68.0), samples)
        db.saveWorkoutType(WorkoutType("rowing", "Rowing", 100, 6.0, "RUN", 0, true))
        val file = File(rule.activity.cacheDir, "backup.json")
        rule.onNodeWithText("Ignore").performClick()
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Backup") and hasClickAction())
        rule.onNode(hasText("Backup") and hasClickAction()).performClick()
        // More than one clickable node reads "Backup" on this screen, so the first one is clicked
        // to start writing the file.
        rule.onAllNodes(hasText("Backup") and hasClickAction()).onFirst().performClick()
        pick(file, "Backup finished")

        db.clear()
        restore("Replace", file, "Restore finished")
        assertEquals(listOf("rowing"), db.workouts().map { it.workoutTypeId })
        // The longitudes prove that the route samples came back in their original order.
        assertEquals(samples.map { it.lon }, db.samples(db.workouts()[0].id).map { it.lon })
        assertEquals("Rowing", db.workoutType("rowing")?.title)

        restore("Merge", file, "Restore finished")
        // Merging the same file over identical data adds nothing, so the count stays at one.
        assertEquals(1, db.workouts().size)

        // A file holding only "{" cannot be parsed and must show "Not a backup file" without
        // changing the single stored workout.
        restore("Merge", File(rule.activity.cacheDir, "broken.json").apply { writeText("{") }, "Not a backup file")
        assertEquals(1, db.workouts().size)
    }
}
