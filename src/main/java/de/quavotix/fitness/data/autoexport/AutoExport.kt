/*
 * Writes backups and workout GPX files into user-chosen export folders. AutoExportPlanner turns a
 * preference into a periodic WorkManager job that runs AutoBackupWorker, while
 * WorkoutGpxAutoExport is called directly once a workout is saved. Both go through writeToTargets,
 * which reads the export targets of one source from the database and writes one file per target,
 * named with a timestamp.
 */
package de.quavotix.fitness.data.autoexport

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.quavotix.fitness.Instance
import de.quavotix.fitness.data.autoexport.source.ExportSource
import de.quavotix.fitness.data.backup.BackupWriter
import de.quavotix.fitness.util.export.gpx.GpxWriter
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Schedules the periodic auto backup from the preference "autoBackupInterval" ("never" or days). */
class AutoExportPlanner(private val context: Context) {
    fun planAutoBackup() {
        // Any value other than "never" must be a whole number of days, for example "7" for weekly;
        // anything else makes toLong throw NumberFormatException.
        val interval = Instance.getInstance(context).preferences.getString("autoBackupInterval", "never") ?: "never"
        val workManager = WorkManager.getInstance(context)
        if (interval == "never") {
            workManager.cancelUniqueWork(AUTO_BACKUP_WORK)
        } else {
            val request = PeriodicWorkRequestBuilder<AutoBackupWorker>(interval.toLong(), TimeUnit.DAYS).build()
            // The unique name keeps at most one backup job; UPDATE changes the period of an
            // already scheduled job in place.
            workManager.enqueueUniquePeriodicWork(AUTO_BACKUP_WORK, ExistingPeriodicWorkPolicy.UPDATE, request)
        }
    }

    companion object {
        const val AUTO_BACKUP_WORK = "autoBackup"
    }
}

/** Writes a backup into every folder configured for [ExportSource.BACKUP]. */
class AutoBackupWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * Any exception asks WorkManager to run the work again later.
     */
    override fun doWork(): Result = try {
        // Timestamps follow yyyyMMdd-HHmmss in the device's time zone.
        val name = "fitotrack-backup-${timestamp(System.currentTimeMillis())}.json"
        writeToTargets(applicationContext, ExportSource.BACKUP, "application/json", name) {
            BackupWriter(applicationContext).write(it, null)
        }
        Result.success()
    } catch (e: Exception) {
        Result.retry()
    }
}

/** Writes a workout as GPX into every folder configured for [ExportSource.WORKOUT_GPX]. */
object WorkoutGpxAutoExport {
    fun export(context: Context, workoutId: Long) {
        val db = Instance.getInstance(context).db
        // A workout that no longer exists is not exported.
        val data = db.workoutData(workoutId) ?: return
        // An unknown type falls back to the raw type id as the GPX title.
        val title = db.workoutType(data.workout.workoutTypeId)?.title ?: data.workout.workoutTypeId
        val name = "workout-${timestamp(data.workout.start)}.gpx"
        try {
            // writeToTargets stops at the first failing target, so later targets are skipped; the
            // error is only logged.
            writeToTargets(context, ExportSource.WORKOUT_GPX, "application/gpx+xml", name) { GpxWriter.write(data, title, it) }
        } catch (e: Exception) {
            Log.e("WorkoutGpxAutoExport", "Cannot export $name", e)
        }
    }
}

/**
 * Creates the file [name] in the folder of every export target of [source] and lets [write] fill it.
 * A plain "file" folder Uri is written with java.io: DocumentFile.fromFile would append the extension again.
 */
private fun writeToTargets(context: Context, source: String, mime: String, name: String, write: (OutputStream) -> Unit) {
    Instance.getInstance(context).db.exportTargets().filter { it.source == source }.forEach { target ->
        val uri = Uri.parse(target.uri)
        // A "file" Uri is written directly into that directory path.
        if (uri.scheme == "file") {
            File(uri.path!!, name).outputStream().use(write)
        } else {
            // createFile returns null when the document cannot be created, which is turned into an
            // IOException.
            val file = DocumentFile.fromTreeUri(context, uri)!!.createFile(mime, name) ?: throw IOException("Cannot create $name in $uri")
            context.contentResolver.openOutputStream(file.uri)!!.use(write)
        }
    }
}

private fun timestamp(time: Long) = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date(time))
