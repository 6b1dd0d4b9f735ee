/*
 * Stores each text edit, then, when the text parses as a float, clamps it to range, takes its
 * natural log and normalises that between minValue and maxValue to a 0..1 slider position.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.ln

// Moves the slider to the logarithmic position of the typed value, if it parses.
class SliderTextChangeHandler(
    private val textState: MutableState<TextFieldValue>,
    private val range: ClosedFloatingPointRange<Float>,
    private val minValue: Float,
    private val maxValue: Float,
    private val valueState: ParcelableSnapshotMutableFloatState,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(p1: TextFieldValue) {
        textState.value = p1
        val text: String = p1.text
        val floatOrNull: Float? = text.toFloatOrNull()
        // Text that does not parse, such as an empty field, leaves the slider where it was. For
        // example, with range 1..100, minValue 0 and maxValue ln 100, typing 10 gives position
        // 0.5, and typing 500 clamps to 100 and gives 1.
        if (floatOrNull != null) {
            valueState.floatValue =
                ((ln(floatOrNull.coerceIn(range)) - minValue) / (maxValue - minValue)).coerceIn(
                    0.0f,
                    1.0f,
                )
        }
    }
}
