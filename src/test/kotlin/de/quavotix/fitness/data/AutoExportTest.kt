/*
 * Checks how the auto-backup interval preference becomes WorkManager work. The plan helper writes
 * the preference, asks AutoExportPlanner to plan, and reads back the single unique "autoBackup"
 * work, all against a test WorkManager set up before each test.
 */
package de.quavotix.fitness.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import de.quavotix.fitness.Instance
import de.quavotix.fitness.data.autoexport.AutoExportPlanner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class AutoExportTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val instance = Instance.getInstance(context)

    @Before
    fun setUp() {
        // The test WorkManager must be set up before AutoExportPlanner touches
        // WorkManager.getInstance, or there is no initialised instance to enqueue into.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    private fun plan(interval: String): WorkInfo {
        // commit() writes synchronously, so the planner on the next line already reads the new
        // interval.
        instance.preferences.edit().putString("autoBackupInterval", interval).commit()
        AutoExportPlanner(context).planAutoBackup()
        // single() fails unless exactly one WorkInfo exists under the name, so planning again
        // replaces the unique work rather than adding a second entry.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork("autoBackup").get().single()
    }

    @Test
    fun periodFollowsTheIntervalAndNeverCancels() {
        // An interval of "30" gives a period of 30 days in milliseconds, and "never" turns the
        // existing work into CANCELLED instead of removing it.
        assertEquals(TimeUnit.DAYS.toMillis(30), plan("30").periodicityInfo!!.repeatIntervalMillis)
        assertEquals(WorkInfo.State.CANCELLED, plan("never").state)
    }
}
