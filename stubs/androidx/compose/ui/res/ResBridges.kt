// stubs/: painterResource as R8 left it on kotlin.UnsignedKt (see stubs/kotlin).
@file:JvmName("ResBridges")

package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import androidx.compose.runtime.compose
import androidx.compose.ui.graphics.painter.Painter

object UnsignedBridge {
    fun painterResource(id: Int, composer: Composer): Painter = composer.compose { painterResource(id) }
}
