/*
 * Renders one of four composable bodies chosen by classId, each steered by the single captured
 * flag. The caller invokes it with a GapComposer and, for most bodies, an Int of changed flags;
 * those bodies ask the composer whether to run and otherwise skip to the end of their group. Body
 * 0 shows a close or add icon, body 1 hands the flag to RecordingWindowEffects, body 2 shows an
 * add or edit workout-type title, and any other id shows the save icon labelled add or save. Every
 * branch returns Unit.
 */
package de.quavotix.fitness.ui.dashboard

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.graphics.vector.Builder
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.work.OperationKt

import de.quavotix.fitness.R
import de.quavotix.fitness.ui.record.RecordingWindowEffects

import kotlin.LazyKt__LazyJVMKt
import kotlin.Unit
import kotlin.UnsignedKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.SpreadBuilder
import kotlin.math.MathKt

class DashboardFabKtExternalSyntheticLambda3 : Function2<Any?, Any?, Any?> {
    // Selects which composable body this instance renders
    val classId: Int
    /**
     * Picks the variant in every body: true gives the close icon, the addWorkoutType title and the
     * add label, false gives the add icon, the editWorkoutType title and the save label; body 1
     * passes it on unchanged.
     */
    val flag: Boolean

    /**
     * Fixes classId at 1, so instances built this way always run the RecordingWindowEffects body.
     */
    constructor(flag: Boolean, ignored: Int) {
        classId = 1
        this.flag = flag
    }

    /**
     * The trailing Byte makes this signature distinct from the two-argument one, letting callers
     * set any classId, including 1.
     */
    constructor(flag: Boolean, classId: Int, marker: Byte) {
        this.classId = classId
        this.flag = flag
    }

    /**
     * composerObject must be a GapComposer and, for every body except 1, changedObject must be an
     * Int; the as casts throw ClassCastException otherwise.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val unit = Unit
        val z = flag
        when (classId) {
            0 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                // Passes the low bit of the changed value and whether its low two bits differ from
                // 2: changed 2 gives 0 and false, 3 gives 1 and true, 0 gives 0 and true; when the
                // composer answers false the else branch skips the group.
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var vector: ImageVector?
                    if (z) {
                        // The close icon is built once and cached
                        vector = LazyKt__LazyJVMKt._close
                        if (vector == null) {
                            // Builds a 24 by 24 vector named Filled.Close whose single closed path
                            // is filled with solid black.
                            val builder = ImageVector.Builder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val solidColor = SolidColor(Color.Black)
                            val spreadBuilder = SpreadBuilder(0.toByte(), 1)
                            spreadBuilder.moveTo(19.0f, 6.41f)
                            spreadBuilder.lineTo(17.59f, 5.0f)
                            spreadBuilder.lineTo(12.0f, 10.59f)
                            spreadBuilder.lineTo(6.41f, 5.0f)
                            spreadBuilder.lineTo(5.0f, 6.41f)
                            spreadBuilder.lineTo(10.59f, 12.0f)
                            spreadBuilder.lineTo(5.0f, 17.59f)
                            spreadBuilder.lineTo(6.41f, 19.0f)
                            spreadBuilder.lineTo(12.0f, 13.41f)
                            spreadBuilder.lineTo(17.59f, 19.0f)
                            spreadBuilder.lineTo(19.0f, 17.59f)
                            spreadBuilder.lineTo(13.41f, 12.0f)
                            spreadBuilder.close()
                            builder.addPath(spreadBuilder.list, fill = solidColor)
                            vector = builder.build()
                            // Once stored, the null check above fails on later calls, so the path
                            // is not rebuilt on each recomposition.
                            LazyKt__LazyJVMKt._close = vector
                        }
                    } else {
                        vector = MathKt.getAdd()
                    }
                    // Both the cached close vector and the add vector are drawn with a null
                    // content description.
                    IconKt.Icon_ww6aTOc_2(vector, null, null, 0L, gapComposer, 48, 12)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val gapComposer = composerObject as GapComposer
                // Ignores changedObject and passes flags derived from the constant 7, so the
                // callee gets the same flags on every call whatever the caller reported.
                RecordingWindowEffects(z, gapComposer, Updater.updateChangedFlags(7))
                return unit
            }
            2 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The flag only selects the string resource id; the rest of the Text call is
                    // identical in both cases.
                    TextKt.Text_Nvy7gAk(OperationKt.stringResource(if (z) R.string.addWorkoutType else R.string.editWorkoutType, gapComposer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Always draws the ic_save drawable; the flag changes only its content
                    // description, add when true and save when false.
                    IconKt.Icon_ww6aTOc(UnsignedKt.painterResource(R.drawable.ic_save, gapComposer), OperationKt.stringResource(if (z) R.string.add else R.string.save, gapComposer), null, 0L, gapComposer, 8, 12)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
