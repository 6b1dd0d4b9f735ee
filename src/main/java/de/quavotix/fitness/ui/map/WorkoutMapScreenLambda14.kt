/*
 * Turns a one-argument callback into a no-argument action by passing it a constant chosen by id: a
 * map coloring, a flag, a string, null or a diagram type. Any id outside 0 to 6, negatives
 * included, passes DiagramType.SPEED.
 */
package de.quavotix.fitness.ui.map

import de.quavotix.fitness.ui.workout.show.DiagramType

/** Invokes [function] with a fixed argument chosen by [id]. */
class WorkoutMapScreenLambda14(
    val function: (Any?) -> Unit,
    val id: Int
) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> function(WorkoutMapColoring.None)
            1 -> function(false)
            2 -> function("backup")
            3 -> function("workout-gpx")
            4 -> function(null)
            5 -> function(DiagramType.HEART_RATE)
            6 -> function(DiagramType.HEIGHT)
            else -> function(DiagramType.SPEED)
        }
    }
}
