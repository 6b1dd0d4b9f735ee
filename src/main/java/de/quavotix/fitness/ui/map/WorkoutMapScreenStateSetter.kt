/*
 * Handles an input callback by storing the value in firstState and then adjusting secondState,
 * with id choosing the cast and the follow-up. Some ids set secondState to false or null on every
 * call. Others change it only under a condition: a false Boolean clears it to an empty string, and
 * non-empty text sets it to true. The map coloring menu uses id 0, which stores the coloring and
 * sets its expanded flag to false.
 */
package de.quavotix.fitness.ui.map

import androidx.compose.runtime.MutableState
import de.quavotix.fitness.util.Icon

/**
 * Stores the received value in [firstState] and then updates [secondState]:
 * it closes a menu, clears a dependent value or enables a flag, depending on [id].
 */
class WorkoutMapScreenStateSetter(
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val id: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val coloring = value as WorkoutMapColoring
                firstState.value = coloring
                secondState.value = false
            }
            1 -> {
                val text = value as String
                firstState.value = text
                secondState.value = false
            }
            2 -> {
                val checked = value as Boolean
                firstState.value = checked
                // Only false clears secondState; true leaves it as it was. Id 4 is identical.
                if (!checked) {
                    secondState.value = ""
                }
            }
            3 -> {
                val text = value as String
                firstState.value = text
                // Empty text never resets secondState to false, so once it is true it stays true
                // here. Id 5 is identical.
                if (text.length > 0) {
                    secondState.value = true
                }
            }
            4 -> {
                val checked = value as Boolean
                firstState.value = checked
                if (!checked) {
                    secondState.value = ""
                }
            }
            5 -> {
                val text = value as String
                firstState.value = text
                if (text.length > 0) {
                    secondState.value = true
                }
            }
            6 -> {
                val text = value as String
                firstState.value = text
                // Ids 6, 7 and 9 to 12 all store the text and set secondState to null.
                secondState.value = null
            }
            7 -> {
                val text = value as String
                firstState.value = text
                secondState.value = null
            }
            8 -> {
                val text = value as String
                firstState.value = text
                secondState.value = false
            }
            9 -> {
                val text = value as String
                firstState.value = text
                secondState.value = null
            }
            10 -> {
                val text = value as String
                firstState.value = text
                secondState.value = null
            }
            11 -> {
                val text = value as String
                firstState.value = text
                secondState.value = null
            }
            12 -> {
                val text = value as String
                firstState.value = text
                secondState.value = null
            }
            13 -> {
                val icon = value as Icon
                // firstState therefore holds a String for this id too, the same as for the text
                // ids.
                firstState.value = icon.name
                secondState.value = false
            }
            else -> {
                // Id 8 and every id not listed, negatives included, store the text and set
                // secondState to false, as id 1 does.
                val text = value as String
                firstState.value = text
                secondState.value = false
            }
        }
    }
}
