// stubs/: ImageVector.Builder's synthetic default-arguments constructor (Float for Dp, mask last).
@file:JvmName("VectorBridges")

package androidx.compose.ui.graphics.vector

import androidx.compose.ui.unit.dp

/**
 * Drops tintColor, tintBlendMode and the mask, so the real Builder's default tint and blend mode
 * always apply.
 */
@Suppress("UNUSED_PARAMETER")
fun ImageVector.Companion.Builder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)
