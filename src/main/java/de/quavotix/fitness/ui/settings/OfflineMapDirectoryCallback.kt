/*
 * Starts a backup transfer on a new thread once a Uri arrives. Before that, it marks the run as in
 * progress and resets the progress and message state on the calling thread. The variant only
 * decides which boolean goes to BackupTransferTask. The task receives the context, the handler and
 * all four states.
 */
package de.quavotix.fitness.ui.settings

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import kotlin.Unit

class OfflineMapDirectoryCallback : (Any?) -> Unit {

    // 0 passes true to the transfer task, any other value passes false
    val variant: Int
    val state: MutableState<Boolean>
    /**
     * Progress value, reset to 0 before each transfer.
     */
    val state2: ParcelableSnapshotMutableFloatState
    /**
     * Message text, cleared before each transfer.
     */
    val state3: MutableState<String>
    val context: Context
    val handler: Handler
    val state4: MutableState<Boolean>

    constructor(
        state: MutableState<Boolean>,
        state2: ParcelableSnapshotMutableFloatState,
        state3: MutableState<String>,
        context: Context,
        handler: Handler,
        state4: MutableState<Boolean>,
        variant: Int
    ) {
        this.variant = variant
        this.state = state
        this.state2 = state2
        this.state3 = state3
        this.context = context
        this.handler = handler
        this.state4 = state4
    }

    override fun invoke(p1: Any?) {
        var uri = p1 as Uri?
        when (variant) {
            0 -> {
                // A null Uri starts nothing and leaves every state as it was.
                if (uri != null) {
                    // The flag is set and the resets are done before the thread starts, so the
                    // state already shows a fresh run before the task's first step executes.
                    BackupSettingsScreenKt.setBackupInProgress(state, true)
                    state2.setFloatValue(0f)
                    state3.value = ""
                    // A plain thread keeps the transfer off the caller's thread. Nothing here
                    // keeps a reference to it, joins it or cancels it.
                    Thread(
                        BackupTransferTask(
                            context, uri, true, handler, state2, state3, state, state4
                        )
                    ).start()
                }
            }

            else -> if (uri != null) {
                // Same steps as variant 0; only the boolean passed to the task is false instead of
                // true.
                BackupSettingsScreenKt.setBackupInProgress(state, true)
                state2.setFloatValue(0f)
                state3.value = ""
                Thread(
                    BackupTransferTask(
                        context, uri, false, handler, state2, state3, state, state4
                    )
                ).start()
            }
        }
    }

}
