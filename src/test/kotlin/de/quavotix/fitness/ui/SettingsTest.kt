/*
 * Tests settings screens and how they affect the rest of the app. Switching to imperial units
 * changes the distance shown on the dashboard. The body weight dialog's slider works on a
 * logarithmic scale. The tile server address must use http or https. The offline map folder stores
 * the picked tree URI, and the about screen shows its version and contributor text.
 */
package de.quavotix.fitness.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import de.quavotix.fitness.data.Workout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import kotlin.math.ln
import kotlin.math.sqrt

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val preferences get() = Instance.getInstance(rule.activity).preferences
    /**
     * The weight slider is found as the node that defines ProgressBarRangeInfo.
     */
    private val slider = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    /**
     * Scrolls the settings list to the entry with the given text and opens it.
     */
    private fun open(item: String) {
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(item))
        rule.onNodeWithText(item).performClick()
    }

    @Test
    fun unitSystemChangesTheDistancesShown() {
        Instance.getInstance(rule.activity).db.insertWorkout(Workout(workoutTypeId = "running", start = 0, end = 1, duration = 1, length = 5000.0), emptyList())
        rule.onNodeWithText("Open settings").performClick()
        open("Unit system")
        rule.onNodeWithText("Imperial").performClick()
        // The back press returns to the dashboard, where the stored workout's distance is shown
        // again.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // 5000 m is about 3.107 miles, shown as "3.11 mi" within a longer text.
        rule.onNodeWithText("3.11 mi", substring = true).assertExists()
    }

    @Test
    fun logSliderTileServerMapFolderAndAbout() {
        rule.onNodeWithText("Open settings").performClick()
        open("Body weight")
        rule.onNode(hasSetTextAction()).performTextReplacement("150")
        val position = rule.onNode(slider).fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current
        // The slider is logarithmic between 20 and 300. A weight of 150 sits at (ln 150 − ln 20) /
        // (ln 300 − ln 20), about 0.744.
        assertEquals((ln(150f) - ln(20f)) / (ln(300f) - ln(20f)), position, 1e-4f)
        rule.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        // Halfway on the log scale is the geometric mean, √(20 × 300) ≈ 77.46, which the text
        // field shows as "77".
        rule.onNode(hasText("77") and hasSetTextAction()).assertExists()
        rule.onNodeWithText("Okay").performClick()
        // The stored weight keeps the unrounded value, about 77.46, not the 77 shown.
        assertEquals(sqrt(20.0 * 300).toFloat(), preferences.getFloat("weight", 0f), 0.01f)

        open("Tile server address")
        rule.onNode(hasSetTextAction()).performTextReplacement("ftp://tiles")
        rule.onNode(hasText("Okay") and hasAnyAncestor(isDialog())).performClick()
        // An ftp address is refused with this message and the dialog stays open for a corrected
        // value.
        rule.onNodeWithText("Enter an http or https address").assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("https://tiles.example.org/")
        rule.onNode(hasText("Okay") and hasAnyAncestor(isDialog())).performClick()
        assertEquals("https://tiles.example.org/", preferences.getString("tileServer", null))
        rule.onNodeWithText("https://tiles.example.org/").assertExists()

        open("Offline map folder")
        rule.waitForIdle()
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3Amaps")
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(folder))
        // The picked tree URI is stored as a string under "offlineMapDirectoryName".
        assertEquals(folder.toString(), preferences.getString("offlineMapDirectoryName", null))

        open("About")
        rule.onNodeWithText("Version 16.2").assertExists()
        rule.onNodeWithText("Unlisted contributors").assertExists()
    }
}
