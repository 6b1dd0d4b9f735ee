/*
 * Backs the workout editor. EnterWorkoutViewModel loads a stored workout or starts a blank form,
 * and exposes it as EnterWorkoutUiState through a StateFlow. Every form edit replaces the form
 * with a copy through update. Summary values are edited in SummaryFieldDialog: editSummary seeds
 * the input in the user's units, updateSummaryInput tracks typing, and confirmSummary converts the
 * value back to metres, milliseconds or counts while keeping a tracked end equal to start plus
 * duration. save and deleteWorkout both finish in the Saved state. Opener chains the platform date
 * and time pickers, and the Double helpers format durations and unit values.
 */
package de.quavotix.fitness.ui.workout.enter

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import de.quavotix.fitness.Instance
import de.quavotix.fitness.R
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.data.WorkoutType
import de.quavotix.fitness.ui.dashboard.selectedWorkoutType
import de.quavotix.fitness.util.unit.Metric
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Calendar
import java.util.Locale

/**
 * Loading lasts only until init, which fills Ready synchronously; Saved is terminal for the
 * screen.
 */
sealed interface EnterWorkoutUiState {
    data object Loading : EnterWorkoutUiState

    data class Ready(val form: EnterWorkoutFormState, val snackbarMessage: String?, val allWorkoutTypes: List<WorkoutType>) : EnterWorkoutUiState

    /** Saved (or deleted): [workoutId] is the saved workout's id, empty after a delete. */
    data class Saved(val workoutId: String) : EnterWorkoutUiState
}

/**
 * title is the string resource shown as the dialog's heading.
 */
enum class EnterWorkoutSummaryField(val title: Int) {
    Distance(R.string.distance), Pace(R.string.averagePace), Cadence(R.string.averageCadence), Speed(R.string.averageSpeed),
    Ascend(R.string.elevationGain), Descend(R.string.elevationLoss), HeartRate(R.string.averageHeartRate),
    Temperature(R.string.averageTemperature), Calories(R.string.calories),
}

// Values in the user's units: distances in metres, paces in minutes per kilometre, speeds in metres per second.

/** Seconds as h:mm:ss. */
@Suppress("UNUSED_PARAMETER")
infix fun Double.formatAs(pattern: String?): String {
    // toLong truncates, so 59.9 seconds shows as 0:00:59; hours do not wrap, so 90 000 s gives
    // 25:00:00. Locale.US keeps the digits ASCII.
    val seconds = toLong()
    return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}

fun Double.metersToUserDistance(instance: Instance) = instance.distanceUnitUtils.distance(this)

fun Double.pacePerKmToUserPace(instance: Instance) = instance.distanceUnitUtils.pace(this)

/**
 * Infinite or NaN speeds, such as those from a zero duration, are shown as 0.
 */
fun Double.metersPerSecondToUserSpeed(instance: Instance) = instance.distanceUnitUtils.speed(takeIf { it.isFinite() } ?: 0.0)

/**
 * One decimal place: 12.34 with km gives "12.3 km".
 */
fun Double.toStringWithUnit(unit: String) = String.format(Locale.US, "%.1f %s", this, unit)

/** The save button of the workout editor's top bar. */
object EnterWorkoutScreenKt {
    val iconButtonContent = composableLambdaInstance(-1493287011, false, @Composable {
        Icon(painterResource(R.drawable.ic_check_24), stringResource(R.string.save))
    })
}

/** Asks for a date, then a time, with the platform's pickers. */
class Opener {
    /**
     * Works on a clone, so initial stays unchanged if either picker is cancelled; onPicked fires
     * only after both pickers, and onCancel fires from either.
     */
    fun openDateTimePicker(context: Context, initial: Calendar, onPicked: (Calendar) -> Unit, onCancel: () -> Unit) {
        val picked = initial.clone() as Calendar
        val date = DatePickerDialog(context, { _, year, month, day ->
            picked.set(year, month, day)
            // The time picker opens only after a date is chosen, prefilled with initial's time, in
            // 24-hour mode.
            val time = TimePickerDialog(context, { _, hour, minute ->
                picked.set(Calendar.HOUR_OF_DAY, hour)
                picked.set(Calendar.MINUTE, minute)
                // Seconds and milliseconds are zeroed so the picked time lands on a whole minute.
                picked.set(Calendar.SECOND, 0)
                picked.set(Calendar.MILLISECOND, 0)
                onPicked(picked)
            }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true)
            time.setOnCancelListener { onCancel() }
            time.show()
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
        date.setOnCancelListener { onCancel() }
        date.show()
    }
}

/**
 * Stateless: the caller owns input and invalidMessage, and a non-null message both marks the field
 * as an error and shows below it.
 */
@Composable
fun SummaryFieldDialog(
    field: EnterWorkoutSummaryField, input: String, invalidMessage: String?,
    onInputChanged: (String) -> Unit, onConfirm: () -> Unit, onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(field.title)) },
        text = {
            OutlinedTextField(
                input, onInputChanged, singleLine = true, isError = invalidMessage != null,
                supportingText = invalidMessage?.let { { Text(it) } },
            )
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.okay)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** Loads the workout [workoutId] (0: a new one) into a form, edits and stores it. */
class EnterWorkoutViewModel(context: Context, private val workoutId: Long) : ViewModel() {
    private val instance = Instance.getInstance(context)
    /**
     * A getter rather than a stored value, so a unit change in Instance takes effect at the next
     * edit.
     */
    private val units: Metric get() = instance.unitSystem
    /**
     * Both messages are resolved once here, so later calls need no Context.
     */
    private val invalid = context.getString(R.string.invalidValue)
    private val noDuration = context.getString(R.string.noDuration)
    private val _uiState = MutableStateFlow<EnterWorkoutUiState>(EnterWorkoutUiState.Loading)
    val uiState = _uiState.asStateFlow()

    /**
     * Runs database reads synchronously on the constructing thread.
     */
    init {
        val workout = instance.db.workout(workoutId)
        val start = Calendar.getInstance().apply { timeInMillis = workout?.start ?: System.currentTimeMillis() }
        // A new workout takes the selectedWorkoutType() read from the context.
        val type = workout?.let { instance.db.workoutType(it.workoutTypeId) } ?: context.selectedWorkoutType()
        // With no stored workout, every summary value starts at zero, the comment is empty and the
        // end is unset.
        val form = EnterWorkoutFormState(
            type, start, workout?.duration ?: 0, "", workout?.comment ?: "", workout != null, units, workout?.end,
            workout?.length ?: 0.0, workout?.cadence ?: 0, workout?.ascent ?: 0.0, workout?.descent ?: 0.0,
            workout?.avgHeartRate ?: 0, workout?.temperature ?: 0.0, workout?.calories ?: 0,
        )
        _uiState.value = EnterWorkoutUiState.Ready(form, null, instance.db.workoutTypes())
    }

    /**
     * Casts without a check: edit methods may only be called while the state is Ready, and after
     * Saved they throw ClassCastException.
     */
    private val ready get() = _uiState.value as EnterWorkoutUiState.Ready

    private fun update(change: (EnterWorkoutFormState) -> EnterWorkoutFormState) {
        // Replacing the whole Ready with a copied form gives collectors a new value on each edit.
        _uiState.value = ready.copy(form = change(ready.form))
    }

    fun updateWorkoutType(type: WorkoutType) = update { it.copy(workoutType = type) }

    /**
     * Moving the start keeps the duration and shifts a tracked end: moving 10:00 to 11:00 with 30
     * minutes moves the end from 10:30 to 11:30.
     */
    fun updateStartDate(start: Calendar) = update { it.copy(start = start, endMillis = it.endMillis?.let { _ -> start.timeInMillis + it.durationMillis }) }

    /**
     * Duration is derived and clamped, so an end before the start gives 0, which save later
     * rejects.
     */
    fun updateEndDate(end: Calendar) = update { it.copy(endMillis = end.timeInMillis, durationMillis = maxOf(0, end.timeInMillis - it.start.timeInMillis)) }

    /**
     * When an end is tracked, it stays at start plus the new duration.
     */
    fun updateDuration(duration: Long) = update { it.copy(durationMillis = duration, endMillis = it.endMillis?.let { _ -> it.start.timeInMillis + duration }) }

    fun editSummary(field: EnterWorkoutSummaryField) = update { form ->
        val value: Number = when (field) {
            // Example: 5000 m with 1000 metres per unit seeds "5.0".
            EnterWorkoutSummaryField.Distance -> form.meters / units.metresPerDistanceUnit
            EnterWorkoutSummaryField.Pace -> units.pace(form.pace)
            // Speed is derived from distance and duration: 5000 m in 1 500 000 ms is about 3.33
            // m/s before units.speed converts it, and a zero duration gives 0.
            EnterWorkoutSummaryField.Speed -> units.speed(if (form.durationMillis > 0) form.meters / (form.durationMillis / 1000.0) else 0.0)
            EnterWorkoutSummaryField.Cadence -> form.cadence
            EnterWorkoutSummaryField.Ascend -> form.ascend
            EnterWorkoutSummaryField.Descend -> form.descend
            EnterWorkoutSummaryField.HeartRate -> form.heartRate
            EnterWorkoutSummaryField.Temperature -> form.temperature
            EnterWorkoutSummaryField.Calories -> form.calories
        }
        form.copy(summaryField = field, summaryInput = value.toString(), summaryInvalid = null)
    }

    fun updateSummaryInput(input: String) = update { it.copy(summaryInput = input, summaryInvalid = null) }

    fun closeSummary() = update { it.copy(summaryField = null, summaryInvalid = null) }

    /** Applies the dialog's value; not a number, or negative, keeps the dialog open with the invalid message. */
    fun confirmSummary() = update { form ->
        val value = form.summaryInput.trim().toDoubleOrNull()?.takeIf { it >= 0 } ?: return@update form.copy(summaryInvalid = invalid)
        // Turns a speed in m/s into a duration for the current distance, for example 5000 m at 2.5
        // m/s gives 2 000 000 ms; a zero speed keeps the old duration.
        val durationFor = { metresPerSecond: Double ->
            if (metresPerSecond > 0) Math.round(form.meters / metresPerSecond * 1000) else form.durationMillis
        }
        // summaryField!! requires that editSummary opened a field first.
        val changed = when (form.summaryField!!) {
            EnterWorkoutSummaryField.Distance -> form.copy(meters = value * units.metresPerDistanceUnit)
            // Pace is minutes per display unit: 5 over 10 000 m with 1000 m per unit gives 5 ·
            // 60000 · 10 = 3 000 000 ms.
            EnterWorkoutSummaryField.Pace -> form.copy(durationMillis = Math.round(value * 60000 * form.meters / units.metresPerDistanceUnit))
            // Speed is read as display units per hour: 12 with 1000 m per unit is 12 · 1000 / 3600
            // ≈ 3.33 m/s.
            EnterWorkoutSummaryField.Speed -> form.copy(durationMillis = durationFor(value * units.metresPerDistanceUnit / 3600))
            // toInt truncates, so 85.7 becomes 85; the same holds for heart rate and calories.
            EnterWorkoutSummaryField.Cadence -> form.copy(cadence = value.toInt())
            EnterWorkoutSummaryField.Ascend -> form.copy(ascend = value)
            EnterWorkoutSummaryField.Descend -> form.copy(descend = value)
            EnterWorkoutSummaryField.HeartRate -> form.copy(heartRate = value.toInt())
            EnterWorkoutSummaryField.Temperature -> form.copy(temperature = value)
            EnterWorkoutSummaryField.Calories -> form.copy(calories = value.toInt())
        }
        // Closing the field and re-deriving the end keep end = start + duration after a pace or
        // speed change.
        changed.copy(summaryField = null, endMillis = changed.endMillis?.let { changed.start.timeInMillis + changed.durationMillis })
    }

    fun onSnackbarMessageShown() {
        _uiState.value = ready.copy(snackbarMessage = null)
    }

    /**
     * Writes synchronously; a zero duration shows noDuration in the snackbar and stores nothing.
     */
    fun save() {
        val form = ready.form
        if (form.durationMillis <= 0) {
            _uiState.value = ready.copy(snackbarMessage = noDuration)
            return
        }
        val start = form.start.timeInMillis
        // Body weight in kilograms from preferences, 70 when unset.
        val weight = instance.preferences.getFloat("weight", 70f)
        // Entered calories take priority; otherwise MET × kg × hours is used: MET 8, 70 kg and 1
        // 800 000 ms give 8 · 70 · 0.5 = 280 kcal.
        val calories = form.calories.takeIf { it > 0 } ?: Math.round(form.workoutType.met * weight * form.durationMillis / 3600000.0).toInt()
        // workoutId is passed as the id, and the id that saveWorkout returns is what Saved
        // carries.
        val id = instance.db.saveWorkout(
            Workout(
                workoutId, form.workoutType.id, start, start + form.durationMillis, form.durationMillis, form.meters,
                form.ascend, form.descend, form.heartRate, form.cadence, form.temperature, calories, form.comment,
            )
        )
        instance.workoutSaved(id)
        _uiState.value = EnterWorkoutUiState.Saved(id.toString())
    }

    fun deleteWorkout() {
        instance.db.deleteWorkout(workoutId)
        // An empty id in Saved tells the screen that the workout is gone rather than stored.
        _uiState.value = EnterWorkoutUiState.Saved("")
    }
}
