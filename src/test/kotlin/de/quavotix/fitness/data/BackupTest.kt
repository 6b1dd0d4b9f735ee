/*
 * Round-trips the database through BackupWriter's JSON backup. Each test starts from a fixed fill,
 * takes a snapshot without ids, writes a backup to memory, changes or clears the database,
 * restores, and compares snapshots. A restore either replaces the data or merges it in, and broken
 * input must throw IOException.
 */
package de.quavotix.fitness.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.data.backup.BackupWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.ByteArrayOutputStream
import java.io.IOException

@RunWith(AndroidJUnit4::class)
class BackupTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Instance.getInstance(context).db

    @Before
    fun fill() {
        // The fill covers each kind of backed-up data: a running workout with two route samples
        // and one heart-rate sample, a yoga workout with no samples, a custom workout type, and an
        // interval set with two intervals.
        db.insertWorkout(
            Workout(workoutTypeId = "running", start = 1000, end = 9000, duration = 8000, length = 20.5, comment = "a"),
            listOf(
                RouteSample(absoluteTime = 1000, relativeTime = 0, lat = 50.0, lon = 8.0),
                RouteSample(absoluteTime = 2000, relativeTime = 1000, lat = 50.1, lon = 8.1, elevation = 3.5, speed = 2.5, heartRate = 120),
            ),
            listOf(HeartRateSample(0, 0, 1500, 500, 110)),
        )
        db.insertWorkout(Workout(workoutTypeId = "yoga", start = 20000, end = 21000, duration = 1000, calories = 40), emptyList())
        db.saveWorkoutType(WorkoutType("yoga", "Yoga", 0, 2.5, "YOGA", 0xFF00FF00.toInt(), true))
        val set = db.saveIntervalSet(IntervalSet(name = "Tempo"))
        db.saveInterval(Interval(setId = set, name = "Warm up", lengthMinutes = 10))
        db.saveInterval(Interval(setId = set, name = "Fast", lengthMinutes = 5))
    }

    /** Everything in the database, without database ids. */
    private fun snapshot() = listOf(
        db.workouts().map { w ->
            Triple(w.copy(id = 0), db.samples(w.id).map { it.copy(id = 0, workoutId = 0) }, db.heartRateSamples(w.id).map { it.copy(id = 0, workoutId = 0) })
        },
        db.customWorkoutTypes(),
        db.intervalSets().map { set -> set.name to db.intervals(set.id).map { it.name to it.lengthMinutes } },
    )

    /**
     * Writes a complete backup into memory with no status listener and returns the bytes.
     */
    private fun backup() = ByteArrayOutputStream().also { BackupWriter(context).write(it, null) }.toByteArray()

    @Test
    fun restoreWithReplaceGivesTheSameData() {
        val before = snapshot()
        val statuses = mutableListOf<Pair<Int, String?>>()
        val listener = object : BackupWriter.ExportStatusListener {
            override fun onStatusChanged(status: Int, message: String?) { statuses += status to message }
        }
        val bytes = ByteArrayOutputStream().also { BackupWriter(context).write(it, listener) }.toByteArray()
        // The listener's last status is 100 with a finishing message, so progress ends at 100 once
        // the write is complete.
        assertEquals(100 to "Backup finished", statuses.last())
        db.clear()
        BackupWriter(context).restore(bytes.inputStream(), true, listener)
        assertEquals(100 to "Restore finished", statuses.last())
        // Snapshots leave out database ids, so the comparison holds even when the restored rows
        // get new ids.
        assertEquals(before, snapshot())
    }

    @Test
    fun mergingTwiceAddsOnlyWhatIsMissing() {
        val before = snapshot()
        val bytes = backup()
        db.deleteWorkout(db.workouts().first().id)
        db.deleteIntervalSet(db.intervalSets().single().id)
        // Merging twice after removing one workout and the interval set must match the original
        // data. The first merge adds back only what is missing, and the second finds nothing to
        // add and creates no duplicates.
        repeat(2) { BackupWriter(context).restore(bytes.inputStream(), false, null) }
        assertEquals(before, snapshot())
    }

    @Test
    fun brokenFileThrowsAndChangesNothing() {
        val before = snapshot()
        listOf("no json", "{\"workouts\": []}", "{\"version\": 1, \"workouts\": [{}]}").forEach { text ->
            assertThrows(IOException::class.java) { BackupWriter(context).restore(text.byteInputStream(), true, null) }
        }
        // All three inputs fail, one that is not JSON, one with no version, and one whose workout
        // is empty. The restore ran in replace mode, so the data must still be intact, which means
        // it is checked before anything is cleared.
        assertEquals(before, snapshot())
    }
}
