/*
 * Draws a TextButton whose click handler reports the slider's current value through
 * SliderResetAction. The action is kept as a remembered value across recompositions, and a new one
 * is built only when its inputs change.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.compose
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

class SliderResetButtonContent(
    private val minValue: Float,
    private val maxValue: Float,
    private val valueState: ParcelableSnapshotMutableFloatState,
    private val onValueChange: (Float) -> Unit,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        p1: GapComposer,
        p2: Int,
    ) {
        // Skips work when the change bits mark the arguments as unchanged and the composer permits
        // skipping; skipToGroupEnd then keeps the previous output.
        if (p1.shouldExecute(p2 and 1, p2 and 3 != 2)) {
            val inputsChanged =
                p1.changed(onValueChange) or
                    p1.changed(minValue) or
                    p1.changed(maxValue)
            // valueState is not compared, because the action reads its floatValue at click time,
            // so a cached action still reports the latest slider position.
            var rememberedValue = p1.rememberedValue()
            if (inputsChanged || rememberedValue == Composer.Empty) {
                rememberedValue =
                    SliderResetAction(
                        minValue,
                        maxValue,
                        valueState,
                        onValueChange,
                    )
                p1.updateRememberedValue(rememberedValue)
            }
            p1.compose { TextButton(
                onClick = rememberedValue as () -> Unit,
                content = confirmButtonLabel,
            ) }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
