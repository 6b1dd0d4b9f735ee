/*
 * Drives the backup settings screen to set up automatic exports. It picks an interval, which
 * enqueues periodic work, then hands Robolectric file URIs to the folder pickers for backups and
 * for per-workout GPX files. It then runs the periodic work through the test driver and saves a
 * workout, checking that each folder gets its file.
 */
package de.quavotix.fitness.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.data.autoexport.AutoExportPlanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class AutoExportSettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Makes a cache directory, opens the picker entry with the given label, checks that a
     * document-tree picker was requested, and answers it with the directory's file URI. The
     * started intent must be read after waitForIdle, or the request may not have been made yet.
     */
    private fun folder(item: String, name: String) = File(rule.activity.cacheDir, name).apply { mkdirs() }.also { dir ->
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(item) and hasClickAction())
        rule.onNode(hasText(item) and hasClickAction()).performClick()
        rule.waitForIdle()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(dir)))
    }

    @Test
    fun intervalFoldersBackupAndWorkoutGpx() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val instance = Instance.getInstance(rule.activity)
        // Dismisses the first-start dialog so the settings button can be reached.
        rule.onNodeWithText("Ignore").performClick()
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Backup") and hasClickAction())
        rule.onNode(hasText("Backup") and hasClickAction()).performClick()

        rule.onNodeWithText("Auto backup interval").performClick()
        rule.onNodeWithText("Every day").assertExists()
        rule.onNodeWithText("Every 7 days").performClick()
        // Selecting seven days is enough to enqueue the unique auto-backup work, so it is fetched
        // right away without saving anything more.
        val work = WorkManager.getInstance(rule.activity).getWorkInfosForUniqueWork(AutoExportPlanner.AUTO_BACKUP_WORK).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        val backups = folder("Write a backup into a folder regularly", "backups")
        val gpx = folder("Write each new workout as GPX file into a folder", "gpx")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(Uri.fromFile(gpx).toString()))
        // After both folders are chosen, the screen shows the "Workout GPX export" text twice.
        rule.onAllNodesWithText("Workout GPX export").assertCountEquals(2)

        // Marking the period delay as met makes the test WorkManager run the backup now, which
        // writes exactly one .json file into the chosen folder.
        WorkManagerTestInitHelper.getTestDriver(rule.activity)!!.setPeriodDelayMet(work.id)
        assertTrue(backups.list()!!.single().endsWith(".json"))

        val samples = listOf(RouteSample(absoluteTime = 0, relativeTime = 0, lat = 1.0, lon = 2.0))
        // workoutSaved on the new workout must write one GPX file whose single point carries the
        // latitude from the sample.
        instance.workoutSaved(instance.db.insertWorkout(Workout(workoutTypeId = "running", start = 0, end = 1, duration = 1), samples))
        assertTrue(gpx.listFiles()!!.single().readText().contains("lat=\"1.0\""))
    }
}
