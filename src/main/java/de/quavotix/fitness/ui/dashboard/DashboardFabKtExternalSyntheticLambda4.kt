/*
 * Captures a flag, a WorkoutType and five callbacks, and on each invoke recomposes DashboardFab
 * with exactly those values in the same order. changedObject is never read; the flags always come
 * from Updater.updateChangedFlags(1), and composerObject must be a GapComposer or the cast throws.
 * Returns Unit.
 */
package de.quavotix.fitness.ui.dashboard

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import de.quavotix.fitness.data.WorkoutType

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class DashboardFabKtExternalSyntheticLambda4(
    val flag: Boolean,
    val workoutType: WorkoutType,
    val action: Function0<Unit>,
    val secondAction: Function0<Unit>,
    val typeCallback: Function1<WorkoutType, Unit>,
    val thirdAction: Function0<Unit>,
    val fourthAction: Function0<Unit>,
    ignored: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val gapComposer = composerObject as GapComposer
        val updateChangedFlags = Updater.updateChangedFlags(1)
        DashboardFab(this.flag, this.workoutType, this.action, this.secondAction, this.typeCallback, this.thirdAction, this.fourthAction, gapComposer, updateChangedFlags)
        return Unit
    }
}
