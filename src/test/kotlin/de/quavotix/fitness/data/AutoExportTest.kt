package de.quavotix.fitness.data

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import de.quavotix.fitness.Instance
import de.quavotix.fitness.data.autoexport.AutoBackupWorker
import de.quavotix.fitness.data.autoexport.AutoExportPlanner
import de.quavotix.fitness.data.autoexport.source.ExportSource
import de.quavotix.fitness.data.backup.BackupWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class AutoExportTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val instance = Instance.getInstance(context)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    private fun plan(interval: String): WorkInfo {
        instance.preferences.edit().putString("autoBackupInterval", interval).commit()
        AutoExportPlanner(context).planAutoBackup()
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork("autoBackup").get().single()
    }

    @Test
    fun intervalEnqueuesPeriodicWork() {
        val work = plan("7")
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(TimeUnit.DAYS.toMillis(7), work.periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun neverCancelsIt() {
        plan("7")
        assertEquals(WorkInfo.State.CANCELLED, plan("never").state)
    }

    @Test
    fun workerWritesARestorableBackup() {
        instance.db.insertWorkout(Workout(workoutTypeId = "running", start = 1000, end = 2000, duration = 1000), emptyList())
        val folder = tmp.newFolder()
        instance.db.saveExportTarget(ExportTargetConfiguration(source = ExportSource.BACKUP, uri = Uri.fromFile(folder).toString()))

        val result = TestListenableWorkerBuilder.from(context, AutoBackupWorker::class.java).build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val file = folder.listFiles()!!.single()
        assertTrue(file.name, file.name.matches(Regex("fitotrack-backup-\\d{8}-\\d{6}\\.json")))
        instance.db.clear()
        BackupWriter(context).restore(file.inputStream(), true, null)
        assertEquals(1000L, instance.db.workouts().single().start)
    }
}
