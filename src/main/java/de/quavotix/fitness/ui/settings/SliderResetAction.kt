/*
 * On click, turns the 0..1 slider position into exp(minValue + position × (maxValue − minValue))
 * and passes the result on; for example, minValue 0, maxValue ln 100 ≈ 4.605 and position 0.5 give
 * exp(2.303) ≈ 10.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

// Reports the value at the slider's current logarithmic position.
class SliderResetAction(
    private val minValue: Float,
    private val maxValue: Float,
    private val valueState: ParcelableSnapshotMutableFloatState,
    private val onValueChange: (Float) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onValueChange(kotlin.math.exp(minValue + ((maxValue - minValue) * valueState.floatValue)))
    }
}
