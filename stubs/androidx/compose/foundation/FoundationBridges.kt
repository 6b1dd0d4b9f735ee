// stubs/: Image called in compiled form (painter, modifier, alignment, contentScale, alpha, composer, changed).
@file:JvmName("FoundationBridges")

package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.compose
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Suppress("UNUSED_PARAMETER")
fun Image(painter: Painter, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?, alpha: Float, composer: Composer, changed: Int) =
    composer.compose { Image(painter, null, modifier) }
