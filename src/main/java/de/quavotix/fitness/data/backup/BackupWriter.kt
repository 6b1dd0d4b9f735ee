/*
 * Serializes the database into one JSON object with a version, the workouts with their samples,
 * custom workout types and interval sets, and reads such an object back. write loads everything
 * through FitnessDatabase and reports progress up to 80 percent over the workouts, then 90 and
 * 100. restore parses the whole file before touching the database, optionally clears the data,
 * then adds types, interval sets and workouts that are not present yet. Built-in types and export
 * targets are not part of the document.
 */
package de.quavotix.fitness.data.backup

import android.content.Context
import de.quavotix.fitness.Instance
import de.quavotix.fitness.data.HeartRateSample
import de.quavotix.fitness.data.Interval
import de.quavotix.fitness.data.IntervalSet
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.data.WorkoutData
import de.quavotix.fitness.data.WorkoutType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Writes all workouts, custom workout types and interval sets as one JSON document, and restores them. */
class BackupWriter(context: Context) {

    /** [status] is the progress in percent (0..100), [message] a short status text. */
    interface ExportStatusListener {
        fun onStatusChanged(status: Int, message: String?)
    }

    /**
     * All reads and writes go through the shared database from Instance.
     */
    private val db = Instance.getInstance(context).db

    fun write(out: OutputStream, listener: ExportStatusListener?) {
        listener?.onStatusChanged(0, "Exporting workouts")
        val workouts = db.workouts()
        // Progress is 80 * i / size in integer math, for example 4 workouts give 0, 20, 40, 60.
        // With no workouts the lambda never runs, so there is no division by zero.
        val workoutsJson = JSONArray(workouts.mapIndexed { i, workout ->
            listener?.onStatusChanged(80 * i / workouts.size, "Exporting workouts")
            // Each workout costs two further queries for its samples.
            workout.toJson(db.samples(workout.id), db.heartRateSamples(workout.id))
        })
        listener?.onStatusChanged(80, "Exporting workout types and intervals")
        val types = JSONArray(db.customWorkoutTypes().map { it.toJson() })
        val sets = JSONArray(db.intervalSets().map { set ->
            val intervals = db.intervals(set.id).map { JSONObject().put("name", it.name).put("lengthMinutes", it.lengthMinutes) }
            JSONObject().put("name", set.name).put("intervals", JSONArray(intervals))
        })
        listener?.onStatusChanged(90, "Writing file")
        // The whole document is built in memory before anything is written.
        val json = JSONObject().put("version", VERSION).put("workouts", workoutsJson)
            .put("workoutTypes", types).put("intervalSets", sets)
        // toByteArray encodes as UTF-8. The stream is flushed but not closed; the caller owns it.
        out.write(json.toString().toByteArray())
        out.flush()
        listener?.onStatusChanged(100, "Backup finished")
    }

    /** Restores a backup; [replace] removes all data first, otherwise only what is missing is added. */
    fun restore(input: InputStream, replace: Boolean, listener: ExportStatusListener?) {
        listener?.onStatusChanged(0, "Reading file")
        val workouts: List<WorkoutData>
        val types: List<WorkoutType>
        val sets: List<Pair<String, List<Interval>>>
        try {
            // The whole file is read into memory as UTF-8 text.
            val json = JSONObject(input.bufferedReader().readText())
            // The version is read only so that a missing key fails; its value is not compared with
            // VERSION.
            json.getInt("version")
            workouts = json.getJSONArray("workouts").objects().map { it.toWorkoutData() }
            types = json.getJSONArray("workoutTypes").objects().map { it.toWorkoutType() }
            sets = json.getJSONArray("intervalSets").objects().map { set ->
                set.getString("name") to set.getJSONArray("intervals").objects().map {
                    Interval(setId = 0, name = it.getString("name"), lengthMinutes = it.getInt("lengthMinutes"))
                }
            }
        } catch (e: JSONException) {
            // Any missing key or wrong type lands here as one IOException, before the database is
            // changed.
            throw IOException("Not a backup file")
        }

        // With replace the data is removed first, so every entry in the file counts as missing
        // below.
        if (replace) db.clear()
        // Workouts are matched by start time and type id, so a stored workout with the same start
        // and type blocks the backup copy even if other fields differ.
        val existingWorkouts = db.workouts().map { it.start to it.workoutTypeId }.toSet()
        // Custom types are matched by id only, interval sets by name only.
        val existingTypes = db.customWorkoutTypes().map { it.id }.toSet()
        val existingSets = db.intervalSets().map { it.name }.toSet()

        listener?.onStatusChanged(10, "Restoring data")
        // Types are restored before the workouts that may refer to them.
        types.filter { it.id !in existingTypes }.forEach { db.saveWorkoutType(it) }
        // Each new set gets its id from the database, and its intervals are saved with that id.
        sets.filter { it.first !in existingSets }.forEach { (name, intervals) ->
            val setId = db.saveIntervalSet(IntervalSet(name = name))
            intervals.forEach { db.saveInterval(it.copy(setId = setId)) }
        }
        workouts.forEachIndexed { i, data ->
            if ((data.workout.start to data.workout.workoutTypeId) !in existingWorkouts) {
                // insertWorkout gives the workout a new id, so ids from the file never overwrite
                // stored workouts; each workout gets its own transaction.
                db.insertWorkout(data.workout, data.samples, data.heartRateSamples)
            }
            // With 3 workouts this reports 10, 40 and 70, then 100 when finished.
            listener?.onStatusChanged(10 + 90 * i / workouts.size, "Restoring data")
        }
        listener?.onStatusChanged(100, "Restore finished")
    }

    /**
     * The workout id is written but ignored on restore.
     */
    private fun Workout.toJson(samples: List<RouteSample>, heartRateSamples: List<HeartRateSample>) = JSONObject()
        .put("id", id).put("workoutTypeId", workoutTypeId).put("start", start).put("end", end).put("duration", duration)
        .put("length", length).put("ascent", ascent).put("descent", descent).put("avgHeartRate", avgHeartRate)
        .put("cadence", cadence).put("temperature", temperature).put("calories", calories).put("comment", comment)
        .put("pauseTime", pauseTime).put("resumeTime", resumeTime)
        .put("samples", JSONArray(samples.map {
            JSONObject().put("absoluteTime", it.absoluteTime).put("relativeTime", it.relativeTime).put("lat", it.lat)
                .put("lon", it.lon).put("elevation", it.elevation).put("speed", it.speed).put("heartRate", it.heartRate)
        }))
        .put("heartRateSamples", JSONArray(heartRateSamples.map {
            JSONObject().put("absoluteTime", it.absoluteTime).put("relativeTime", it.relativeTime).put("heartRate", it.heartRate)
        }))

    /**
     * Every key is required; a missing one throws JSONException and fails the whole restore.
     */
    private fun JSONObject.toWorkoutData() = WorkoutData(
        Workout(
            getLong("id"), getString("workoutTypeId"), getLong("start"), getLong("end"), getLong("duration"),
            getDouble("length"), getDouble("ascent"), getDouble("descent"), getInt("avgHeartRate"), getInt("cadence"),
            getDouble("temperature"), getInt("calories"), getString("comment"), getLong("pauseTime"), getLong("resumeTime"),
        ),
        getJSONArray("samples").objects().map {
            // Sample ids are left 0 so that insertion assigns new ones.
            RouteSample(
                0, 0, it.getLong("absoluteTime"), it.getLong("relativeTime"), it.getDouble("lat"), it.getDouble("lon"),
                it.getDouble("elevation"), it.getDouble("speed"), it.getInt("heartRate"),
            )
        },
        getJSONArray("heartRateSamples").objects().map {
            HeartRateSample(0, 0, it.getLong("absoluteTime"), it.getLong("relativeTime"), it.getInt("heartRate"))
        },
    )

    private fun WorkoutType.toJson() = JSONObject().put("id", id).put("title", title).put("minDistance", minDistance)
        .put("met", met).put("icon", icon).put("color", color)

    /**
     * Restored types are always marked custom.
     */
    private fun JSONObject.toWorkoutType() = WorkoutType(
        getString("id"), getString("title"), getInt("minDistance"), getDouble("met"), getString("icon"), getInt("color"), true,
    )

    /**
     * getJSONObject throws if an element is not an object.
     */
    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    companion object {
        /**
         * Written into every backup.
         */
        const val VERSION = 1
    }
}
