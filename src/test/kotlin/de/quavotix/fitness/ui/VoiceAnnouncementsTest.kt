/*
 * Robolectric UI test that voice-feedback settings persist. It opens the settings, flips the
 * second toggle off and sets the announcement interval to 10. It then goes back, reopens the
 * voice-feedback screen and checks that the toggle is still off and that Every 10 minutes is
 * listed.
 */
package de.quavotix.fitness.ui

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class VoiceAnnouncementsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openVoiceSettings() {
        // The scroll comes first because the entry may lie below the visible part of the list;
        // requiring a click action leaves out non-clickable text with the same words.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Voice feedback") and hasClickAction())
        rule.onNode(hasText("Voice feedback") and hasClickAction()).performClick()
    }

    /**
     * Takes the second toggleable node on the screen, so adding or reordering switches above it
     * changes which one the test flips.
     */
    private fun distanceSwitch() = rule.onAllNodes(isToggleable())[1]

    @Test
    fun switchesAndIntervalAreKept() {
        rule.onNodeWithText("Open settings").performClick()
        openVoiceSettings()
        rule.onNodeWithText("Values").assertExists()
        rule.onNodeWithText("Time").assertExists()
        distanceSwitch().assertIsOn().performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Announcement interval"))
        rule.onNodeWithText("Announcement interval").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("10")
        rule.onNodeWithText("Okay").performClick()

        rule.activity.onBackPressedDispatcher.onBackPressed()
        openVoiceSettings()
        distanceSwitch().assertIsOff()
        // performScrollToNode fails when no node matches, so this line is the check that the saved
        // interval is shown.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Every 10 minutes"))
    }
}
