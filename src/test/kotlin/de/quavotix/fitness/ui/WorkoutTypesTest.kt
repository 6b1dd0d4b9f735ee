/*
 * Robolectric UI test of a custom workout type through its whole lifecycle. It adds the type
 * (first trying an id that is taken, which is rejected), picks it for a new workout, renames it
 * and deletes it. It ends by checking that the database holds no custom types.
 */
package de.quavotix.fitness.ui

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class WorkoutTypesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Finds the editable field whose text semantics include the given label and replaces its whole
     * content.
     */
    private fun field(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)

    @Test
    fun addPickEditAndDeleteAType() {
        rule.onNodeWithText("Ignore").performClick()
        rule.onNodeWithContentDescription("Workout types").performClick()
        rule.onNodeWithContentDescription("Add workout type").performClick()
        // The id running is already taken, as the error asserted below shows; when the id is
        // corrected, the name field keeps Rowing.
        field("Id", "running")
        field("Name", "Rowing")
        rule.onNodeWithContentDescription("Add").performClick()
        rule.onNodeWithText("A workout type with this id exists already").assertExists()
        field("Id", "rowing")
        rule.onNodeWithContentDescription("Add").performClick()
        rule.onNodeWithText("Rowing").assertExists()

        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithContentDescription("Add").performClick()
        // The new-workout screen starts on Running; choosing Rowing in the picker dialog changes
        // the start button's label to Start Rowing.
        rule.onNodeWithText("Workout type: Running").performClick()
        rule.onNode(hasText("Rowing") and hasAnyAncestor(isDialog())).performClick()
        rule.onNodeWithText("Start Rowing").assertExists()

        rule.onNodeWithContentDescription("Workout types").performClick()
        // Tapping the list entry opens the type's editor; after Save, the renamed entry Row is
        // opened again so it can be deleted.
        rule.onNodeWithText("Rowing").performClick()
        field("Name", "Row")
        rule.onNodeWithContentDescription("Save").performClick()
        rule.onNodeWithText("Row").performClick()
        rule.onNodeWithContentDescription("Delete workout type").performClick()
        rule.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        rule.onNodeWithText("Row").assertDoesNotExist()
        assertEquals(emptyList<Any>(), Instance.getInstance(rule.activity).db.customWorkoutTypes())
    }
}
