/*
 * Robolectric tests of EnterWorkoutViewModel without any UI. Each test enters summary values
 * through the same edit, update and confirm sequence, then reads the Ready state to check
 * validation, the derived duration and whether saving is refused.
 */
package de.quavotix.fitness.ui.workout.enter

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class EnterWorkoutViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val model = EnterWorkoutViewModel(context, 0)
    /**
     * The cast throws ClassCastException if the state is anything other than Ready.
     */
    private val ready get() = model.uiState.value as EnterWorkoutUiState.Ready

    /**
     * Opens the field for editing, sets its text and confirms it, in that order, for one summary
     * value.
     */
    private fun enter(field: EnterWorkoutSummaryField, input: String) {
        model.editSummary(field)
        model.updateSummaryInput(input)
        model.confirmSummary()
    }

    @Test
    fun negativeOrNonNumericValuesKeepTheDialogOpen() {
        enter(EnterWorkoutSummaryField.Distance, "-1")
        assertEquals(EnterWorkoutSummaryField.Distance, ready.form.summaryField)
        assertEquals("Invalid value", ready.form.summaryInvalid)
        assertEquals(0.0, ready.form.meters, 0.0)
    }

    @Test
    fun paceSetsTheDurationFromTheDistance() {
        enter(EnterWorkoutSummaryField.Distance, "10")
        enter(EnterWorkoutSummaryField.Pace, "5")
        // 10 km at 5 min/km: 10 × 5 = 50 min = 3 000 000 ms.
        assertEquals(50 * 60_000L, ready.form.durationMillis)
        assertEquals(5.0, ready.form.pace, 1e-9)
        assertEquals("0:50:00", ready.form.durationMillis / 1000.0 formatAs null)
    }

    @Test
    fun aWorkoutWithoutDurationIsNotSaved() {
        enter(EnterWorkoutSummaryField.Distance, "3")
        model.save()
        assertNotNull(ready.snackbarMessage)
        assertTrue(Instance.getInstance(context).db.workouts().isEmpty())
    }
}
