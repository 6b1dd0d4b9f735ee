/*
 * Captures the arguments of a SliderPickerDialog call and replays them into the composer it is
 * invoked with, so the dialog can be recomposed on its own with the same title, value, range, unit
 * and callbacks.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

class SliderPickerDialogContent(
    private val title: String,
    private val value: Float,
    private val range: ClosedFloatingPointRange<Float>,
    private val unit: String,
    private val onDismiss: () -> Unit,
    private val onConfirm: (Float) -> Unit,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        p1: GapComposer,
        p2: Int,
    ) {
        SliderPickerDialog(
            title = title,
            value = value,
            range = range,
            unit = unit,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            composer = p1,
            changed = updateChangedFlags(24577),
        )
    }
}
