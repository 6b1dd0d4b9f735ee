/*
 * Robolectric UI test of a workout's detail screens. It inserts a running workout with three
 * samples, opens it and checks the summary values. It then opens the map against a local HTTP tile
 * server, switches the track colouring to heart rate and checks the polyline colours. It reads the
 * last value from the heart-rate diagram and finally deletes the workout. The mapView and
 * lineColours helpers search the Android view tree under the Compose content, so the mapsforge
 * layers can be read directly.
 */
package de.quavotix.fitness.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.Workout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapsforge.map.android.view.MapView
import org.mapsforge.map.layer.overlay.Polyline
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class ShowWorkoutTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Depth-first search that starts at the window's decor view and returns the first MapView
     * found, or null when none is attached.
     */
    private fun mapView(view: View = rule.activity.window.decorView): MapView? =
        view as? MapView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    /**
     * Stroke colours of the Polyline layers in layer order; the !! throws when no MapView exists,
     * so this helper works only while the map screen is open.
     */
    private fun lineColours() = mapView()!!.layerManager.layers.filterIsInstance<Polyline>().map { it.paintStroke.color }

    @Test
    fun summaryColouringDiagramAndDelete() {
        val db = Instance.getInstance(rule.activity).db
        val samples = (0..2).map { RouteSample(absoluteTime = 1000L * it, relativeTime = 1000L * it, lat = 52.0 + it * 0.001, lon = 13.0, elevation = 30.0 + it, speed = 2.0 + it, heartRate = 120 + it) }
        // 2000 m over 600 000 ms gives the pace checked below: 600 s / 2 km = 300 s per km = 5:00
        // min/km.
        db.insertWorkout(Workout(workoutTypeId = "running", start = 0, end = 600_000, duration = 600_000, length = 2000.0, ascent = 2.0, avgHeartRate = 121), samples)
        rule.onNodeWithText("Ignore").performClick()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Running").performClick()

        rule.onNodeWithText("2.00 km").assertExists()
        rule.onNodeWithText("5:00 min/km").assertExists()
        rule.onNodeWithText("121 bpm").assertExists()

        // a tile server on this machine, and no offline map folder: the map asks it for tiles
        val tileRequested = CountDownLatch(1)
        // Port 0 lets the system pick a free port, which is read back through server.address when
        // the preference is written.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request counts the latch down and gets a 404 with no body, so the test proves only
        // that a tile was requested, not that one was drawn.
        server.createContext("/") { tileRequested.countDown(); it.sendResponseHeaders(404, -1); it.close() }
        server.start()
        Instance.getInstance(rule.activity).preferences.edit().putString("tileServer", "http://127.0.0.1:${server.address.port}/").commit()
        rule.onNodeWithContentDescription("Map").performClick()
        rule.waitForIdle()
        // The latch is awaited with a 10 s limit instead of being checked once, because the
        // request may arrive after waitForIdle returns.
        assertTrue(tileRequested.await(10, TimeUnit.SECONDS))
        server.stop(0)
        // Before a colouring is chosen, the whole track is one polyline.
        assertEquals(1, lineColours().size)
        rule.onNodeWithContentDescription("Coloring").performClick()
        listOf("None", "Speed", "Height").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Heart rate").performClick()
        rule.waitForIdle()
        // each segment is coloured by the sample it ends at: 121 bpm (middle), 122 bpm (maximum)
        assertEquals(listOf(Color.rgb(127, 0, 127), Color.rgb(255, 0, 0)), lineColours())
        rule.activity.onBackPressedDispatcher.onBackPressed()

        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Heart rate"))
        rule.onNodeWithText("Heart rate").performClick()
        // A click at the diagram's right edge selects the last sample, 122 bpm at 2 s, which the
        // label below must show.
        rule.onNodeWithContentDescription("diagram").performTouchInput { click(centerRight) }
        rule.onNodeWithText("122.0 bpm  0:00:02").assertExists()
        rule.activity.onBackPressedDispatcher.onBackPressed()

        rule.onNodeWithContentDescription("Delete workout").performClick()
        // The dialog ancestor restricts the match to the confirm button, leaving out any other
        // node with the text Delete.
        rule.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        // The app title shows that the screen has returned to the start screen before the database
        // is read.
        rule.onNodeWithText("FitoTrack").assertExists()
        assertTrue(db.workouts().isEmpty())
    }
}
