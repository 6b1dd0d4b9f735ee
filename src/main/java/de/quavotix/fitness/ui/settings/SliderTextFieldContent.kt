/*
 * Lays out a number field above a slider and keeps the two in step through textState and
 * valueState: typing moves the slider via SliderTextChangeHandler, and dragging rewrites the text
 * via SliderValueChangeHandler. The slider itself runs over 0..1, and minValue and maxValue are
 * the natural-log bounds that this position maps onto. The three callbacks are held as remembered
 * values, which are read in the same order on every composition, so their order here must not
 * change between compositions.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.compose
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import de.quavotix.fitness.ui.map.StateCallback

class SliderTextFieldContent(
    private val range: ClosedFloatingPointRange<Float>,
    private val minValue: Float,
    private val maxValue: Float,
    private val textState: MutableState<TextFieldValue>,
    private val valueState: ParcelableSnapshotMutableFloatState,
    private val suffixText: String,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        p1: GapComposer,
        p2: Int,
    ) {
        if (p1.shouldExecute(p2 and 1, p2 and 3 != 2)) {
            // Number input above a slider whose 0..1 position maps onto the logarithmic value range
            p1.compose { Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val value: TextFieldValue = textState.value
                // The focus callback is created only on the first composition, because its only
                // captured input besides a constant is textState, which is the same object each
                // time.
                var onFocusChange: Any? = p1.rememberedValue()
                if (onFocusChange == Composer.Empty) {
                    onFocusChange = StateCallback(15, textState)
                    p1.updateRememberedValue(onFocusChange)
                }
                val fieldModifier: Modifier = Modifier.onFocusChanged(onFocusChange as (FocusState) -> Unit)
                val options = KeyboardOptions(keyboardType = KeyboardType.Number)
                // The text handler is rebuilt when range or either bound changes, because it
                // captures them; the two state objects need no comparison since the handler reads
                // them live.
                val inputsChanged = p1.changed(range) or p1.changed(minValue) or p1.changed(maxValue)
                var onTextChange: Any? = p1.rememberedValue()
                if (inputsChanged || onTextChange == Composer.Empty) {
                    onTextChange = SliderTextChangeHandler(textState, range, minValue, maxValue, valueState)
                    p1.updateRememberedValue(onTextChange)
                }
                // The field stays on one line with a numeric keyboard, and suffixText is shown
                // after the typed number.
                OutlinedTextField(
                    value = value,
                    onValueChange = onTextChange as (TextFieldValue) -> Unit,
                    modifier = fieldModifier,
                    suffix = { Text(suffixText) },
                    keyboardOptions = options,
                    singleLine = true,
                )
                // The slider works on a normalised 0..1 position rather than the real value, and
                // the two handlers convert between the position and the number.
                val sliderValue = valueState.floatValue
                val sliderRange = 0.0f..1.0f
                val sliderModifier = Modifier.padding(top = 8.dp)
                // range is not a key here because the slider handler uses only the log bounds and
                // the two states.
                val boundsChanged = p1.changed(minValue) or p1.changed(maxValue)
                var onSliderChange: Any? = p1.rememberedValue()
                if (boundsChanged || onSliderChange == Composer.Empty) {
                    onSliderChange = SliderValueChangeHandler(valueState, minValue, maxValue, textState)
                    p1.updateRememberedValue(onSliderChange)
                }
                Slider(
                    value = sliderValue,
                    onValueChange = onSliderChange as (Float) -> Unit,
                    modifier = sliderModifier,
                    valueRange = sliderRange,
                )
            } }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
