/*
 * Re-invokes AutoStartOverlay with the captured state, unit utilities and callback. Both classId
 * branches make the identical call, and the constructor's unused argument is never stored.
 */
package de.quavotix.fitness.ui.record

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import de.quavotix.fitness.util.unit.DistanceUnitUtils

// Recomposition entry for AutoStartOverlay; classId selects the merged lambda body.
class RecordingScreenLambda5(
    private val state: AutoStartUiState,
    private val utils: DistanceUnitUtils,
    private val function: () -> Unit,
    unused: Int,
    private val classId: Int,
) : (Any?, Any?) -> Any {
    /**
     * changedArg is ignored, and the flags come from Updater.updateChangedFlags(385). The composer
     * cast throws if the first argument is not a GapComposer.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as GapComposer
        when (classId) {
            0 -> {
                AutoStartOverlay(state, utils, function, composer, Updater.updateChangedFlags(385))
            }
            else -> {
                AutoStartOverlay(state, utils, function, composer, Updater.updateChangedFlags(385))
            }
        }
        return Unit
    }
}
