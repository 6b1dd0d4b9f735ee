// stubs/: compose-ui's painterResource in its compiled form (id, composer) and MutableFloatState's JVM setter,
// as the settings classes call them.
@file:JvmName("ResourceBridges")

package de.quavotix.fitness.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.compose

fun painterResource(id: Int, composer: Composer) = composer.compose { androidx.compose.ui.res.painterResource(id) }

/** MutableFloatState.floatValue called by its JVM setter name. */
fun androidx.compose.runtime.MutableFloatState.setFloatValue(value: Float) {
    floatValue = value
}
