/*
 * Handles a slider drag by storing the new position, mapping it back with exp(minValue + position
 * × (maxValue − minValue)), rounding the result to a whole number and writing it as the field
 * text.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.exp

// Writes the rounded value for the slider's logarithmic position into the text field.
class SliderValueChangeHandler(
    private val valueState: ParcelableSnapshotMutableFloatState,
    private val minValue: Float,
    private val maxValue: Float,
    private val textState: MutableState<TextFieldValue>,
) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        valueState.floatValue = p1
        // For example, minValue 0, maxValue ln 100 and position 0.25 give about 3.16, which is
        // shown as "3".
        val string: String = Math.round(exp(minValue + (p1 * (maxValue - minValue)))).toString()
        // The cursor is placed at the end of the new text.
        textState.value = TextFieldValue(string, TextRange(string.length))
    }
}
