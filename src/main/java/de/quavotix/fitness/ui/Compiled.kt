package de.quavotix.fitness.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.compose
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeScoped

/**
 * The compiled form of a composable function: [body] runs in a restart group whose scope is
 * recomposed by [recompose], the function's recompose lambda class.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.restartGroup(key: Int, recompose: Any, body: @Composable () -> Unit) {
    val composer = startRestartGroup(key)
    composer.compose(body)
    composer.endRestartGroup()?.updateScope(recompose as (Composer, Int) -> Unit)
}

/** A compiled-form content lambda `(Composer, Int)` as source-form content. */
@Suppress("UNCHECKED_CAST")
fun content(lambda: Any): @Composable () -> Unit = lambda as @Composable () -> Unit

/** A compiled-form content lambda with a receiver `(T, Composer, Int)` as source-form content. */
fun <T> scoped(lambda: Any): @Composable T.() -> Unit = { invokeScoped(lambda, this, currentComposer) }
