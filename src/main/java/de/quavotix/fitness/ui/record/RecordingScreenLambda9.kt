/*
 * Chooses one of three composable bodies that all receive the same two callbacks:
 * StopConfirmDialog, a TopAppBar wrapping a remembered composable lambda, or FirstStartDialog. The
 * two-argument constructor fixes classId to 1. The four-argument one takes classId from the caller
 * and ignores its third argument.
 */
package de.quavotix.fitness.ui.record

import androidx.compose.material3.TopAppBar_GHTll3U
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda

import de.quavotix.fitness.ui.dashboard.DashboardScreenLambda5
import de.quavotix.fitness.ui.dashboard.FirstStartDialog
import de.quavotix.fitness.ui.dashboard.dashboardTitle

// Several merged lambda bodies share this class; classId selects which one runs.
class RecordingScreenLambda9 : (Any?, Any?) -> Any {
    /**
     * Assigned in both constructors, so the initializer value is always replaced; 1 selects the
     * TopAppBar branch.
     */
    private var classId: Int = 1
    private val first: () -> Unit
    private val second: () -> Unit

    constructor(first: () -> Unit, second: () -> Unit) {
        this.classId = 1
        this.first = first
        this.second = second
    }

    constructor(first: () -> Unit, second: () -> Unit, unused: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (classId) {
            0 -> {
                val composer = composerArg as GapComposer
                // This branch and the final one ignore changedArg and never skip; they always call
                // the dialog with flags from updateChangedFlags(1).
                StopConfirmDialog(first, second, composer, Updater.updateChangedFlags(1))
            }
            1 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The constant key identifies the remembered lambda within this group, so the
                    // same wrapper object is reused across recompositions while the block captures
                    // first and second.
                    val impl = rememberComposableLambda(-461755302, DashboardScreenLambda5(first, second, 0), composer)
                    TopAppBar_GHTll3U(dashboardTitle, null, null, impl, 0.0f, null, null, composer, 3078, 246)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as GapComposer
                // Reached for every classId other than 0 and 1.
                FirstStartDialog(first, second, composer, Updater.updateChangedFlags(1))
            }
        }
        return Unit
    }
}
