package de.quavotix.fitness.ui.workout.enter

import de.quavotix.fitness.data.WorkoutType
import de.quavotix.fitness.util.unit.Metric
import java.util.Calendar

data class EnterWorkoutFormState(
    val workoutType: WorkoutType,
    val start: Calendar,
    val durationMillis: Long,
    val distanceText: String,
    val comment: String,
    val isEditMode: Boolean,
    val unitSystem: Metric,
)
