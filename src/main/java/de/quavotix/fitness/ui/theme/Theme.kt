/*
 * Wraps content in a Material theme with a fixed light colour scheme, blue primary and green
 * secondary, written in compiled restart-group form.
 */
package de.quavotix.fitness.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.compose
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color

private val colors = lightColorScheme(primary = Color(0xFF1565C0), secondary = Color(0xFF2E7D32))

/** The app's Material theme around [content] (compiled form; ThemeLambda0 recomposes it). */
@Suppress("UNCHECKED_CAST")
fun FitoTrackTheme(content: ComposableLambda, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1150425542)
    c.compose { MaterialTheme(colorScheme = colors) { content(currentComposer, 0) } }
    // endRestartGroup returns a scope only when the group read state; ThemeLambda0 then reruns it
    // with the same content.
    c.endRestartGroup()?.updateScope(ThemeLambda0(content, changed, 0) as (Composer, Int) -> Unit)
}
