/*
 * Draws a Material Switch bound to the captured checked state, enabled flag and change handler,
 * and skips work when the composer reports nothing changed.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.compose
import androidx.compose.runtime.shouldExecute

class SwitchContent(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean,
    private val enabled: Boolean,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        p1: GapComposer,
        p2: Int,
    ) {
        if (p1.shouldExecute(p2 and 1, p2 and 3 != 2)) {
            // checked is fixed for this instance, so the switch only shows a new state after the
            // caller recomposes with a new value.
            p1.compose { Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled) }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
