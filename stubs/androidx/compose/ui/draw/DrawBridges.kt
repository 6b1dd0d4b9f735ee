// stubs/: Modifier.clip called in its JVM static form (receiver first).
@file:JvmName("DrawBridges")

package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
