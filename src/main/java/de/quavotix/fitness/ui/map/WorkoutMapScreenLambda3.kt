/*
 * Handles callbacks from composables by writing into one MutableState, with id choosing how the
 * incoming value is cast and applied. Most ids store the value after a cast that throws on the
 * wrong type. Others keep only the digits of text, turn layout bounds into an Android Rect, select
 * all text on focus, post an auto-start event, or treat the content of the state as a function to
 * call. Every branch returns Unit except id 1, which returns a Float.
 */
package de.quavotix.fitness.ui.map

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.recording.autostart.AutoStartMode
import de.quavotix.fitness.recording.autostart.AutoStartRequestEvent
import de.quavotix.fitness.ui.record.GpsRecordingViewModel

import org.greenrobot.eventbus.EventBus

/** Updates [state] with the received value; the kind of update is chosen by [id]. */
class WorkoutMapScreenLambda3(
    val id: Int,
    val state: MutableState<Any?>
) : (Any?) -> Any? {

    /**
     * The view model argument is not stored; this constructor only fixes id 10, the auto-start
     * branch.
     */
    constructor(viewModel: GpsRecordingViewModel, state: MutableState<Any?>) : this(10, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                // A null sample is allowed here and clears the state, as in ids 6, 8 and 20.
                state.value = value as RouteSample?
                return Unit
            }
            1 -> {
                val number = value as Float
                // Here the state holds a function, not a value: the number is passed to it and its
                // Number result is converted, so a Double result of 2.5 comes back as 2.5f.
                return ((state.value as (Any?) -> Any?).invoke(number) as Number).toFloat()
            }
            2 -> {
                // Again the state holds a function; it is called with the offset for its effect
                // and its return value is dropped.
                val offset = value as Offset
                (state.value as (Any?) -> Any?).invoke(offset)
                return Unit
            }
            3 -> {
                // Ids 3, 4 and 5 behave the same: they store the coordinates, which may be null.
                state.value = value as LayoutCoordinates?
                return Unit
            }
            4 -> {
                state.value = value as LayoutCoordinates?
                return Unit
            }
            5 -> {
                state.value = value as LayoutCoordinates?
                return Unit
            }
            6 -> {
                state.value = value as RouteSample?
                return Unit
            }
            7 -> {
                val coloring = value as WorkoutMapColoring
                state.value = coloring
                return Unit
            }
            8 -> {
                state.value = value as RouteSample?
                return Unit
            }
            9 -> {
                // keep only the digits of the input
                val text = value as String
                // For example, "a1b-2" yields "12", and input with no digits stores an empty
                // string; Character.isDigit also accepts non-ASCII digits.
                val builder = StringBuilder()
                for (c in text) {
                    if (Character.isDigit(c)) {
                        builder.append(c)
                    }
                }
                state.value = builder.toString()
                return Unit
            }
            10 -> {
                // A value that is not a Long, such as a boxed Int, throws here before the state
                // changes or any event is posted.
                val delay = value as Long
                state.value = false
                EventBus.getDefault().post(AutoStartRequestEvent(AutoStartMode.INSTANT, delay))
                return Unit
            }
            11 -> {
                state.value = value as String
                return Unit
            }
            12 -> {
                // Ids 12, 14, 16 and 17 all store the Float unchanged.
                state.value = value as Float
                return Unit
            }
            13 -> {
                state.value = value as Boolean
                return Unit
            }
            14 -> {
                state.value = value as Float
                return Unit
            }
            15 -> {
                val focusState = value as FocusStateImpl
                // Losing focus leaves the current selection as it is; id 19 behaves the same way.
                if (focusState.isFocused) {
                    // select the whole text when the field gains focus
                    state.value = (state.value as TextFieldValue).copy(
                        selection = TextRange(0, (state.value as TextFieldValue).annotatedString.text.length)
                    )
                }
                return Unit
            }
            16 -> {
                state.value = value as Float
                return Unit
            }
            17 -> {
                state.value = value as Float
                return Unit
            }
            18 -> {
                val coordinates = value as LayoutCoordinates
                // toInt truncates the float edges toward zero, so a left edge of 10.7 becomes 10
                // and one of -0.5 becomes 0.
                val rect = coordinates.boundsInWindow(true)
                state.value = android.graphics.Rect(
                    rect.left.toInt(),
                    rect.top.toInt(),
                    rect.right.toInt(),
                    rect.bottom.toInt()
                )
                return Unit
            }
            19 -> {
                val focusState = value as FocusStateImpl
                if (focusState.isFocused) {
                    // select the whole text when the field gains focus
                    state.value = (state.value as TextFieldValue).copy(
                        selection = TextRange(0, (state.value as TextFieldValue).annotatedString.text.length)
                    )
                }
                return Unit
            }
            20 -> {
                state.value = value as RouteSample?
                return Unit
            }
            21 -> {
                // The Boolean ids 13, 21, 23 and 25 to 27 and the String ids 11, 22, 24 and 28
                // also store the value unchanged after the cast.
                state.value = value as Boolean
                return Unit
            }
            22 -> {
                state.value = value as String
                return Unit
            }
            23 -> {
                state.value = value as Boolean
                return Unit
            }
            24 -> {
                state.value = value as String
                return Unit
            }
            25 -> {
                state.value = value as Boolean
                return Unit
            }
            26 -> {
                state.value = value as Boolean
                return Unit
            }
            27 -> {
                state.value = value as Boolean
                return Unit
            }
            28 -> {
                state.value = value as String
                return Unit
            }
            else -> {
                // Any id above 28, or below 0, ends up here. Only RESULT_OK sets the state to
                // true; a cancelled or other result keeps the previous value, so this branch never
                // sets it to false.
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    state.value = true
                }
                return Unit
            }
        }
    }
}
