/*
 * Lists every navigation destination as a serializable value: screens that need an argument carry
 * it as a field, and screens that need none are singleton objects, so each route and its arguments
 * can be encoded by kotlinx.serialization.
 */
package de.quavotix.fitness.ui.navigation

import de.quavotix.fitness.ui.workout.show.DiagramType
import kotlinx.serialization.Serializable

/**
 * Being sealed, a when over Route must cover every destination declared here.
 */
sealed interface Route {
    @Serializable
    data class ShowWorkoutFullscreenMap(
        val id: Long
    ) : Route

    @Serializable
    data class ShowWorkout(
        val id: Long
    ) : Route

    @Serializable
    data class ShowWorkoutMapDiagram(
        val id: Long,
        val diagramType: DiagramType
    ) : Route

    @Serializable
    data object VoiceAnnouncementsSettings : Route

    @Serializable
    data object Dashboard : Route

    @Serializable
    data class EnterWorkout(val id: Long) : Route

    /**
     * Workout types are keyed by String, unlike the Long ids of workouts and interval sets.
     */
    @Serializable
    data class Record(val workoutTypeId: String) : Route

    @Serializable
    data class ShareWorkout(val id: Long) : Route

    @Serializable
    data object Settings : Route

    @Serializable
    data object About : Route

    @Serializable
    data object BackupSettings : Route

    @Serializable
    data object WorkoutTypes : Route

    /**
     * Uses the same String key as Record.workoutTypeId.
     */
    @Serializable
    data class EditWorkoutType(val id: String) : Route

    @Serializable
    data object IntervalSets : Route

    @Serializable
    data class EditIntervalSet(val id: Long) : Route
}
