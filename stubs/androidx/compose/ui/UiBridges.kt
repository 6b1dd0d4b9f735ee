// stubs/: Compose ui names that R8 moved onto AbsoluteAlignment in the app's compiled code.
@file:JvmName("UiBridges")

package androidx.compose.ui

import androidx.compose.runtime.Composer

fun AbsoluteAlignment.materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
