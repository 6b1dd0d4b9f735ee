package de.quavotix.fitness.ui.workout.enter

import de.quavotix.fitness.data.WorkoutType
import de.quavotix.fitness.util.unit.Metric
import java.util.Calendar

/**
 * Immutable snapshot of the workout form. pace reads meters, not distanceText: 1,800,000 ms over
 * 5,000 m gives 6.0 min/km, and it is 0 unless both are positive. end builds a fresh Calendar per
 * read.
 */
data class EnterWorkoutFormState(
    val workoutType: WorkoutType,
    val start: Calendar,
    val durationMillis: Long,
    val distanceText: String,
    val comment: String,
    val isEditMode: Boolean,
    val unitSystem: Metric,
    val endMillis: Long? = null,
    val meters: Double = 0.0,
    val cadence: Int = 0,
    val ascend: Double = 0.0,
    val descend: Double = 0.0,
    val heartRate: Int = 0,
    val temperature: Double = 0.0,
    val calories: Int = 0,
    val summaryField: EnterWorkoutSummaryField? = null,
    val summaryInput: String = "",
    val summaryInvalid: String? = null,
) {
    /** The end: stored for an edited workout, else start plus duration. */
    val end: Calendar get() = Calendar.getInstance().apply { timeInMillis = endMillis ?: (start.timeInMillis + durationMillis) }

    /** Minutes per kilometre, derived from distance and duration (0 while either is missing). */
    val pace: Double get() = if (meters > 0 && durationMillis > 0) (durationMillis / 60000.0) / (meters / 1000) else 0.0
}
