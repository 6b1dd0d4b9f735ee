/*
 * Relays backup status callbacks onto the handler's thread by posting an ExportStatusUpdate that
 * carries the status, message and both Compose states.
 */
package de.quavotix.fitness.ui.settings

import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import de.quavotix.fitness.data.backup.BackupWriter

/**
 * Forwards backup status changes to the handler's thread.
 * [classId] selects which update variant is posted.
 */
class ExportStatusForwarder(
    @JvmField val handler: Handler,
    @JvmField val progressState: ParcelableSnapshotMutableFloatState,
    @JvmField val statusState: MutableState<*>,
    @JvmField val classId: Int
) : BackupWriter.ExportStatusListener {

    override fun onStatusChanged(status: Int, message: String?) {
        // Only classId 0 picks variant 0; every other value, negatives included, falls to variant
        // 1.
        when (classId) {
            0 -> {
                // Posting only queues the update, so this callback returns without waiting for it
                // to run.
                handler.post(ExportStatusUpdate(status, message, progressState, statusState, 0))
                return
            }
            else -> {
                handler.post(ExportStatusUpdate(status, message, progressState, statusState, 1))
                return
            }
        }
    }
}
