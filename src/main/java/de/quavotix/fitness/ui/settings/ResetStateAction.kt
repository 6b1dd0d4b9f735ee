/*
 * Maps a fixed variant number to the Boolean? written into the shared state on each call: variants
 * 0, 6, 8, 9, 12, 13, 18, 19 and 26 to 28 write true, 5 and 23 write null, and every other
 * variant, including any number outside 0 to 28, writes false.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.runtime.MutableState

// Shared by several callbacks; the variant selects which value is written to the state.
class ResetStateAction(
    private val variant: Int,
    private val state: MutableState<Boolean?>,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = false
            // Null clears the state rather than choosing true or false, so anything reading this
            // state has to handle a missing value.
            5 -> state.value = null
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = true
            9 -> state.value = true
            10 -> state.value = false
            11 -> state.value = false
            12 -> state.value = true
            13 -> state.value = true
            14 -> state.value = false
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = false
            18 -> state.value = true
            19 -> state.value = true
            20 -> state.value = false
            21 -> state.value = false
            22 -> state.value = false
            23 -> state.value = null
            24 -> state.value = false
            25 -> state.value = false
            26 -> state.value = true
            27 -> state.value = true
            28 -> state.value = true
            else -> state.value = false
        }
    }
}
