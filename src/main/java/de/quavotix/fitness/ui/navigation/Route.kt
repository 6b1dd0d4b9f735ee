package de.quavotix.fitness.ui.navigation

import de.quavotix.fitness.ui.workout.show.DiagramType
import kotlinx.serialization.Serializable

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
}
