/*
 * Calls WorkoutMapScreen again with the captured arguments and the composer it is given, so a
 * restarted composition repeats the same call; changedArg is not read.
 */
package de.quavotix.fitness.ui.map

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

/** Recomposes [WorkoutMapScreen] with the captured arguments. */
class WorkoutMapScreenLambda19(
    val workoutId: Long,
    val onBack: () -> Unit,
    val flag: Boolean,
    val actions: Function3<Any?, Any?, Any?, Unit>,
    val changed: Int,
    val defaults: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as GapComposer
        // Setting bit 0 with "or 1" marks the repeated call as forced, so it recomposes instead of
        // skipping.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        WorkoutMapScreen(workoutId, onBack, flag, actions, composer, updateChangedFlags, defaults)
    }
}
