/*
 * Drives GPS recording with Robolectric's location manager and main-looper clock. Fixes come from
 * the shadow LocationManager, and the pass helper moves the clock forward. Tests check the
 * distance and duration of a paused recording, an auto start that waits for its delay, and how the
 * current speed is averaged over a time window set in preferences.
 */
package de.quavotix.fitness.ui

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import de.quavotix.fitness.ui.record.GpsRecordingViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app's own classes are instrumented so that their clock is Robolectric's. */
@RunWith(AndroidJUnit4::class)
@Config(instrumentedPackages = ["de.quavotix.fitness"])
class RecordingTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /**
     * Fine location permission and an enabled GPS provider must be in place before MainActivity
     * starts recording, or no fixes would be delivered.
     */
    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun openRecording() {
        rule.onNodeWithText("Ignore").performClick()
        rule.onNodeWithContentDescription("Add").performClick()
        rule.onNodeWithText("Start Running").performClick()
    }

    /**
     * Moves the main looper's clock forward by the given seconds and lets Compose settle, so
     * timers and time-based state move on.
     */
    private fun pass(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        rule.waitForIdle()
    }

    /**
     * Each step north adds 0.0009 degrees of latitude. The fix is stamped with the current
     * elapsed-realtime clock, which the clock moved by pass shares.
     */
    private fun fix(north: Int) = locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 52.0 + north * 0.0009
        longitude = 13.0
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })

    @Test
    fun recordPauseResumeAndSave() {
        openRecording()
        rule.onNodeWithText("Start").performClick()
        fix(0)
        pass(20)
        fix(1)
        pass(20)
        fix(2)
        rule.onNodeWithText("Pause").performClick()
        // The 60 seconds spent paused must not count toward the duration.
        pass(60)
        rule.onNodeWithText("Resume").performClick()
        pass(20)
        fix(3)
        rule.onNodeWithText("Stop").performClick()
        rule.onNodeWithText("Save").performClick()

        val workout = Instance.getInstance(app).db.workouts().single()
        val metres = FloatArray(1).also { Location.distanceBetween(52.0, 13.0, 52.0027, 13.0, it) }[0]
        // All four fixes count, including the one after resuming, so the length is the distance
        // across the three steps from 52.0 to 52.0027, within one metre.
        assertEquals(metres.toDouble(), workout.length, 1.0)
        // 20 + 20 seconds before the pause and 20 after it give 60 seconds, within one second.
        assertEquals(60_000.0, workout.duration.toDouble(), 1000.0)
        assertEquals(4, Instance.getInstance(app).db.samples(workout.id).size)
        rule.onNodeWithText("0:01:00").assertExists()
    }

    @Test
    fun autoStartAfterItsDelay() {
        openRecording()
        rule.onNodeWithText("Auto start").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("3")
        rule.onNode(hasText("Start") and hasAnyAncestor(isDialog())).performClick()
        // The countdown shows the three seconds entered.
        rule.onNodeWithText("Starting in 3 s").assertExists()
        pass(2)
        // After two of the three seconds recording has not begun, so there is no Pause button yet.
        // One more second starts it.
        rule.onNodeWithText("Pause").assertDoesNotExist()
        pass(1)
        rule.onNodeWithText("Pause").assertExists()
    }

    @Test
    fun currentSpeedIsAveragedOverTheSetTime() {
        // The view model is built directly without the UI, so fixes go straight to
        // onLocationChanged.
        val model = GpsRecordingViewModel(app, "running")
        model.start()
        listOf(0 to 0f, 1 to 10f, 2 to 30f).forEach { (north, speed) ->
            model.onLocationChanged(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.0 + north * 0.0009; longitude = 13.0; this.speed = speed })
            pass(10)
        }
        // Without averaging, the current speed is the speed of the latest fix, here 30.
        assertEquals(30.0, model.currentSpeed(), 0.01)
        // The preferences change after the fixes arrived, so currentSpeed reads the averaging
        // settings each time it is called.
        Instance.getInstance(app).preferences.edit().putBoolean("currentSpeedAverage", true).putFloat("currentSpeedAverageTime", 20f).commit()
        val metres = FloatArray(1).also { Location.distanceBetween(52.0, 13.0, 52.0018, 13.0, it) }[0]
        // With a 20-second window the expected speed is the distance from the first to the third
        // fix, two steps, divided by 20 seconds.
        assertEquals(metres / 20.0, model.currentSpeed(), 0.05)
    }
}
