// stubs/: KeyboardOptions' synthetic default-arguments constructor (keyboard type as Int, mask).
@file:JvmName("TextBridges")

package androidx.compose.foundation.text

import androidx.compose.ui.text.input.KeyboardType

@Suppress("UNUSED_PARAMETER")
fun KeyboardOptions(keyboardType: Int, defaults: Int) = KeyboardOptions(
    keyboardType = when (keyboardType) {
        3 -> KeyboardType.Number
        5 -> KeyboardType.Uri
        else -> KeyboardType.Text
    }
)
