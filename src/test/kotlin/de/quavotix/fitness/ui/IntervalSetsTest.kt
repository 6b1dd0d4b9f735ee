/*
 * Tests the interval sets screen from settings. It creates a set after an empty-name error, then
 * adds two intervals, one first rejected for a zero length. It deletes the first interval and
 * finally the set through its confirmation dialog, checking the database after each deletion.
 */
package de.quavotix.fitness.ui

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class IntervalSetsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Finds the text field by its label text and replaces its content.
     */
    private fun field(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)

    /**
     * Fills both fields of the add-interval dialog and saves.
     */
    private fun addInterval(name: String, minutes: String) {
        field("Interval name", name)
        field("Length in minutes", minutes)
        rule.onNodeWithText("Save").performClick()
    }

    @Test
    fun createFillAndDeleteASet() {
        val db = Instance.getInstance(rule.activity).db
        rule.onNodeWithText("Open settings").performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Interval sets"))
        rule.onNodeWithText("Interval sets").performClick()

        rule.onNodeWithContentDescription("Create interval set").performClick()
        rule.onNodeWithText("Save").performClick()
        // Saving with no name shows the error instead of creating a set.
        rule.onNodeWithText("The name must not be empty").assertExists()
        field("Enter name", "Tempo")
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Tempo").performClick()

        rule.onNodeWithContentDescription("Add interval").performClick()
        addInterval("Warm up", "10")
        rule.onNodeWithContentDescription("Add interval").performClick()
        addInterval("Fast", "0")
        // A length of 0 minutes keeps the dialog open with this error, so the next line edits the
        // same dialog.
        rule.onNode(hasText("Enter a length of at least one minute") and hasAnyAncestor(isDialog())).assertExists()
        field("Length in minutes", "5")
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Fast").assertExists()
        // The first Delete button belongs to "Warm up", the interval added first.
        rule.onAllNodesWithContentDescription("Delete").onFirst().performClick()
        rule.onNodeWithText("Warm up").assertDoesNotExist()
        assertEquals(listOf("Fast"), db.intervals(db.intervalSets().single().id).map { it.name })

        rule.onNodeWithContentDescription("Delete interval set").performClick()
        // Deleting a set needs confirmation in a dialog, and its Delete button is told apart from
        // the screen's button by its dialog ancestor.
        rule.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        rule.onNodeWithText("Tempo").assertDoesNotExist()
        assertTrue(db.intervalSets().isEmpty())
    }
}
