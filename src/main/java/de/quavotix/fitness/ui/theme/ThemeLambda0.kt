/*
 * Adapts a ComposableLambdaImpl to a two-argument function: with classId 0 it wraps the lambda in
 * FitoTrackTheme, otherwise it runs or skips the lambda as the composer decides.
 */
package de.quavotix.fitness.ui.theme

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

// One shared lambda class; classId selects which composable body is run.
class ThemeLambda0(
    private val impl: ComposableLambdaImpl,
    private val classId: Int=3,
) : Function2<Any?, Any?, Any?> {

    // The second argument is not used.
    constructor(impl: ComposableLambdaImpl, ignored: Int, classId: Int) : this(impl, classId)

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Both casts throw ClassCastException when the caller passes other types.
        val composer = p1 as GapComposer
        val flags = p2 as Int
        when (classId) {
            0 -> {
                FitoTrackTheme(content = impl, composer, Updater.updateChangedFlags(7))
            }

            else -> {
                val changed = flags and 1
                // The low bit is passed as the changed flag; for example, flags 2 gives 0 and
                // false, so the body may be skipped.
                if (composer.shouldExecute(changed, flags and 3 != 2)) {
                    impl.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
