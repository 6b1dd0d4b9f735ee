/*
 * Calls one of two composables again with captured arguments when composition restarts: id 0 calls
 * WorkoutMapContent and any other id calls StatusPill. The untyped fields are cast separately in
 * each branch, so first, second and third must match the chosen target. For the map they are
 * workout data, a callback and a content lambda; for the pill they are recording state, GPS state
 * and a modifier.
 */
package de.quavotix.fitness.ui.map

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import de.quavotix.fitness.data.WorkoutData
import de.quavotix.fitness.recording.GpsState
import de.quavotix.fitness.recording.RecordingState
import de.quavotix.fitness.ui.record.StatusPill

/** Recomposes either [WorkoutMapContent] (id 0) or [StatusPill] with the captured arguments. */
class WorkoutMapScreenLambda2(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
    val changed: Int,
    val id: Int
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (id) {
            0 -> {
                val data = first as WorkoutData
                // A cast to a function type only checks the Function interface at run time, so a
                // lambda of the wrong shape fails later, when it is called.
                val function = second as () -> Unit
                val content = third as Function3<Any?, Any?, Any?, Unit>
                val composer = composerArg as GapComposer
                // "Or 1" forces recomposition of the repeated call, as in the other branch.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                WorkoutMapContent(data, function, flag, content, composer, updateChangedFlags)
            }
            else -> {
                val recordingState = first as RecordingState
                val gpsState = second as GpsState
                val modifier = third as Modifier
                val composer = composerArg as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                StatusPill(recordingState, gpsState, flag, modifier, composer, updateChangedFlags)
            }
        }
    }
}
