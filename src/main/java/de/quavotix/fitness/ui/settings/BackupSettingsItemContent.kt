/*
 * Draws one clickable settings row whose title and summary come from string resources. Variant 0
 * gives the workout export row and any other value gives the backup row. Each row wraps the stored
 * function in a CallbackInvoker and keeps it in the composer's remembered slot. The wrapper is
 * rebuilt whenever the function reference changes, so a new callback from the caller always
 * replaces the stale remembered one.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import de.quavotix.fitness.R
import de.quavotix.fitness.ui.map.CallbackInvoker
import androidx.work.OperationKt
import kotlin.Unit

/**
 * Both rows ignore the first argument and read only the composer and the change mask.
 */
class BackupSettingsItemContent : (Any, Any?, Any?) -> Unit {

    // 0: workout export item, otherwise backup item
    val variant: Int
    /**
     * The same function backs both rows. Only the number handed to CallbackInvoker differs: 3 for
     * the export row and 2 for the backup row.
     */
    val function: (String) -> Unit

    constructor(function: (String) -> Unit, variant: Int) {
        this.variant = variant
        this.function = function
    }

    override fun invoke(p1: Any, p2: Any?, p3: Any?) {
        val empty = Composer.Companion.Empty
        val composer2 = p2 as GapComposer
        val changed = p3 as Int
        when (variant) {
            0 -> {
                // This mask tests bit 4 together with bit 0 instead of the low two bits. The body
                // may be skipped only when bit 4 is set and bit 0 is clear.
                if (composer2.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val stringResource = OperationKt.stringResource(
                        R.string.workoutGPXExportTitle, composer2
                    )
                    val stringResource2 = OperationKt.stringResource(
                        R.string.autoExportWorkoutsSummary, composer2
                    )
                    // changed compares function with the value stored at the last composition and
                    // records the new one. It must run before rememberedValue, because slots are
                    // read in order.
                    val functionChanged = composer2.changed(function)
                    var onClick = composer2.rememberedValue()
                    if (functionChanged || onClick === empty) {
                        onClick = CallbackInvoker(function, 3)
                        composer2.updateRememberedValue(onClick)
                    }
                    AboutScreenKt.ClickableSettingsItem(
                        stringResource,
                        stringResource2,
                        null,
                        false,
                        onClick as Function0<*>,
                        composer2, 0,
                        12
                    )
                } else {
                    composer2.skipToGroupEnd()

                }
            }

            else -> {
                if (composer2.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val stringResource3 = OperationKt.stringResource(
                        R.string.autoExportBackupTitle, composer2
                    )
                    val stringResource4 = OperationKt.stringResource(
                        R.string.autoExportBackupSummary, composer2
                    )
                    // Same rebuild rule as the export row, so a replaced function is picked up on
                    // the next composition.
                    val functionChanged = composer2.changed(function)
                    var onClick2 = composer2.rememberedValue()
                    if (functionChanged || onClick2 === empty) {
                        onClick2 = CallbackInvoker(function, 2)
                        composer2.updateRememberedValue(onClick2)
                    }
                    AboutScreenKt.ClickableSettingsItem(
                        stringResource3,
                        stringResource4,
                        null,
                        false,
                        onClick2 as Function0<*>,
                        composer2, 0,
                        12
                    )
                } else {
                    composer2.skipToGroupEnd()

                }
            }

        }

    }


}
