// stubs/: the icons R8 left on kotlin.LazyKt__LazyJVMKt (the cache of Filled.Close) and kotlin.math.MathKt
// (Filled.Add), see stubs/kotlin.
@file:JvmName("IconBridges")
@file:Suppress("ObjectPropertyName")

package androidx.compose.material.icons

import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

object LazyJvmBridge {
    var _close: ImageVector? = null
}

object MathBridge {
    fun getAdd() = Icons.Filled.Add
}
