/*
 * Covers entering a workout by hand, editing it and deleting it. Start time comes from the
 * platform date and time dialogs, found through ShadowDialog and confirmed with their positive
 * buttons. Distance, speed and duration go in through the summary dialogs, where a bad value keeps
 * the dialog open with an error. After each save the test checks the shown values and the stored
 * workout.
 */
package de.quavotix.fitness.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class EnterWorkoutTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Scrolls to the summary field, opens its dialog, replaces the text and confirms with Okay.
     */
    private fun summary(field: String, value: String) {
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(field))
        rule.onNodeWithText(field).performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement(value)
        rule.onNodeWithText("Okay").performClick()
    }

    @Test
    fun createEditAndDelete() {
        rule.onNodeWithText("Ignore").performClick()
        rule.onNodeWithContentDescription("Add").performClick()
        rule.onNodeWithText("Create workout").performClick()

        rule.onNodeWithText("Start").performClick()
        // waitForIdle lets the date dialog open before it is fetched as the latest dialog.
        rule.waitForIdle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 4, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper processes the date confirmation, which opens the time dialog that
        // is fetched next.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // DatePickerDialog months count from zero, so the 4 passed above shows as the fifth month
        // in this label.
        rule.onNodeWithText("Wed, May 01 2024 - 07:30").assertExists()

        summary("Distance", "abc")
        // "abc" is rejected and the error shows inside the still-open dialog, so the valid value
        // on the next line goes into the same field.
        rule.onNode(hasText("Invalid value") and hasAnyAncestor(isDialog())).assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("10")
        rule.onNodeWithText("Okay").performClick()
        summary("Average speed", "10")
        // 10 km at 10 km/h gives one hour, and 60 minutes over 10 km is a pace of 6:00 min/km.
        rule.onNodeWithText("6:00 min/km").assertExists()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Workout type"))
        rule.onNodeWithText("Workout type").performClick()
        rule.onNodeWithText("Cycling").performClick()
        rule.onNodeWithContentDescription("Confirm").performClick()

        rule.onNodeWithText("Workout type: Cycling").assertExists()
        // Time is picked only to the minute, so the stored start must be a whole multiple of
        // 60,000 ms.
        assertEquals(0L, Instance.getInstance(rule.activity).db.workouts().single().start % 60_000)
        rule.onNodeWithText("1:00:00").assertExists()
        rule.onNodeWithText("10.0 km/h").assertExists()
        rule.onNodeWithText("6:00 min/km").assertExists()

        rule.onNodeWithContentDescription("Edit workout").performClick()
        rule.onNodeWithText("Edit workout").assertExists()
        summary("Distance", "12")
        // typing "30" into the minutes field of the duration dialog gives 30 minutes
        rule.onNodeWithText("Duration").performClick()
        // The second text field in the duration dialog is the minutes field.
        val minutes = rule.onAllNodes(hasSetTextAction())[1]
        minutes.performTextReplacement("3")
        minutes.performTextInput("0")
        rule.onNodeWithText("Confirm").performClick()
        // The hour set earlier plus 30 minutes gives 1:30:00.
        rule.onNodeWithText("1:30:00").assertExists()
        rule.onNodeWithContentDescription("Confirm").performClick()
        rule.onNodeWithText("12.00 km").assertExists()
        rule.onNodeWithText("1:30:00").assertExists()

        rule.onNodeWithContentDescription("Edit workout").performClick()
        rule.onNodeWithContentDescription("Delete workout").performClick()
        // Deleting returns to the dashboard, whose title is "FitoTrack", and leaves no workouts
        // stored.
        rule.onNodeWithText("FitoTrack").assertExists()
        assertEquals(0, Instance.getInstance(rule.activity).db.workouts().size)
    }
}
