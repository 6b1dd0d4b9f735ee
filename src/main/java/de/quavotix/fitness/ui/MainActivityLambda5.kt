package de.quavotix.fitness.ui

import androidx.compose.runtime.MutableState

/** Opens (true) or closes (false, null) the dialog or menu whose flag is [state]; [variant] selects the value. */
class MainActivityLambda5(private val variant: Int, private val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = when (variant) {
            16 -> true
            13 -> null
            else -> false
        }
    }
}
