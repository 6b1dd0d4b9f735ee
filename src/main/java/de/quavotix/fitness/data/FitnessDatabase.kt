/*
 * Stores the app's data in a SQLite database through SQLiteOpenHelper, at schema version 1 with
 * seven tables created in onCreate. Every read goes through the private query helper, which runs a
 * raw query with string arguments and maps each row by column name. Writes go straight to
 * writableDatabase; only insertWorkout groups its inserts in a transaction. Child rows point to
 * their parent only through id columns without foreign keys, so the delete methods remove children
 * before parents. Built-in workout types live in code and are merged with the stored custom ones
 * on read.
 */
package de.quavotix.fitness.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's data: workouts with their samples, custom workout types, interval sets, export targets. */
class FitnessDatabase(context: Context, name: String? = "fitness.db") : SQLiteOpenHelper(context, name, null, 1) {

    /**
     * Column names differ from property names in places (type for workoutTypeId, heart_rate for
     * avgHeartRate, length for lengthMinutes); the readers and writers below do that mapping. The
     * workout table has no columns for pauseTime or resumeTime.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE workout (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, start INTEGER, " +
                "end INTEGER, duration INTEGER, length REAL, ascent REAL, descent REAL, heart_rate INTEGER, " +
                "cadence INTEGER, temperature REAL, calories INTEGER, comment TEXT)"
        )
        db.execSQL(
            "CREATE TABLE sample (id INTEGER PRIMARY KEY AUTOINCREMENT, workout_id INTEGER, absolute_time INTEGER, " +
                "relative_time INTEGER, lat REAL, lon REAL, elevation REAL, speed REAL, heart_rate INTEGER)"
        )
        db.execSQL(
            "CREATE TABLE heart_rate_sample (id INTEGER PRIMARY KEY AUTOINCREMENT, workout_id INTEGER, " +
                "absolute_time INTEGER, relative_time INTEGER, heart_rate INTEGER)"
        )
        db.execSQL(
            "CREATE TABLE workout_type (id TEXT PRIMARY KEY, title TEXT, min_distance INTEGER, met REAL, icon TEXT, color INTEGER)"
        )
        db.execSQL("CREATE TABLE interval_set (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)")
        db.execSQL("CREATE TABLE interval (id INTEGER PRIMARY KEY AUTOINCREMENT, set_id INTEGER, name TEXT, length INTEGER)")
        db.execSQL("CREATE TABLE export_target (id INTEGER PRIMARY KEY AUTOINCREMENT, source TEXT, uri TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    // Workouts

    fun workouts(): List<Workout> = query("SELECT * FROM workout ORDER BY start DESC") { it.workout() }

    /**
     * The id is the primary key, so at most one row matches; null when none does.
     */
    fun workout(id: Long): Workout? = query("SELECT * FROM workout WHERE id = ?", id) { it.workout() }.firstOrNull()

    /** Inserts the workout (id 0) or updates it; returns its id. */
    fun saveWorkout(workout: Workout): Long {
        // pauseTime and resumeTime are not written, so a workout read back has both at 0.
        val values = ContentValues().apply {
            put("type", workout.workoutTypeId)
            put("start", workout.start)
            put("end", workout.end)
            put("duration", workout.duration)
            put("length", workout.length)
            put("ascent", workout.ascent)
            put("descent", workout.descent)
            put("heart_rate", workout.avgHeartRate)
            put("cadence", workout.cadence)
            put("temperature", workout.temperature)
            put("calories", workout.calories)
            put("comment", workout.comment)
        }
        // Id 0 marks a new workout; insertOrThrow returns the new row id, which with an INTEGER
        // PRIMARY KEY is the workout id, and throws on failure.
        if (workout.id == 0L) return writableDatabase.insertOrThrow("workout", null, values)
        // If no row has this id, nothing changes, yet the id is still returned.
        writableDatabase.update("workout", values, "id = ?", arrayOf(workout.id.toString()))
        return workout.id
    }

    /** Stores a new workout with its samples in one transaction; returns its id. */
    fun insertWorkout(workout: Workout, samples: List<RouteSample>, heartRateSamples: List<HeartRateSample> = emptyList()): Long {
        val db = writableDatabase
        // If anything throws before setTransactionSuccessful, endTransaction rolls everything
        // back, so no workout is left with only part of its samples.
        db.beginTransaction()
        try {
            // The id is forced to 0 so the workout is always inserted as a new row, even when it
            // carries an id, for example from a backup. saveWorkout gets the same open database
            // and runs inside this transaction.
            val id = saveWorkout(workout.copy(id = 0))
            // Sample ids are ignored; each sample gets a new row id and the new workout's id.
            samples.forEach { sample ->
                db.insertOrThrow("sample", null, ContentValues().apply {
                    put("workout_id", id)
                    put("absolute_time", sample.absoluteTime)
                    put("relative_time", sample.relativeTime)
                    put("lat", sample.lat)
                    put("lon", sample.lon)
                    put("elevation", sample.elevation)
                    put("speed", sample.speed)
                    put("heart_rate", sample.heartRate)
                })
            }
            heartRateSamples.forEach { sample ->
                db.insertOrThrow("heart_rate_sample", null, ContentValues().apply {
                    put("workout_id", id)
                    put("absolute_time", sample.absoluteTime)
                    put("relative_time", sample.relativeTime)
                    put("heart_rate", sample.heartRate)
                })
            }
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Both sample tables are emptied for this workout before the workout row goes; an unknown id
     * deletes nothing.
     */
    fun deleteWorkout(id: Long) {
        val args = arrayOf(id.toString())
        writableDatabase.delete("sample", "workout_id = ?", args)
        writableDatabase.delete("heart_rate_sample", "workout_id = ?", args)
        writableDatabase.delete("workout", "id = ?", args)
    }

    /**
     * Samples come back in time order of absolute_time.
     */
    fun samples(workoutId: Long): List<RouteSample> =
        query("SELECT * FROM sample WHERE workout_id = ? ORDER BY absolute_time", workoutId) {
            RouteSample(
                it.long("id"), it.long("workout_id"), it.long("absolute_time"), it.long("relative_time"),
                it.double("lat"), it.double("lon"), it.double("elevation"), it.double("speed"), it.int("heart_rate"),
            )
        }

    fun heartRateSamples(workoutId: Long): List<HeartRateSample> =
        query("SELECT * FROM heart_rate_sample WHERE workout_id = ? ORDER BY absolute_time", workoutId) {
            HeartRateSample(it.long("id"), it.long("workout_id"), it.long("absolute_time"), it.long("relative_time"), it.int("heart_rate"))
        }

    /**
     * Null if the workout does not exist; otherwise its route and heart-rate samples are loaded in
     * two further queries.
     */
    fun workoutData(id: Long): WorkoutData? = workout(id)?.let { WorkoutData(it, samples(id), heartRateSamples(id)) }

    // Workout types

    fun customWorkoutTypes(): List<WorkoutType> = query("SELECT * FROM workout_type ORDER BY title") {
        // Every stored type is marked custom.
        WorkoutType(it.string("id"), it.string("title"), it.int("min_distance"), it.double("met"), it.string("icon"), it.int("color"), true)
    }

    /**
     * Built-in types come first, then custom ones sorted by title.
     */
    fun workoutTypes(): List<WorkoutType> = WorkoutType.builtIn + customWorkoutTypes()

    /**
     * Each call queries the custom types again. If a custom type reuses a built-in id such as
     * "running", the built-in one is found first and returned.
     */
    fun workoutType(id: String): WorkoutType? = workoutTypes().firstOrNull { it.id == id }

    fun saveWorkoutType(type: WorkoutType) {
        // CONFLICT_REPLACE overwrites a row with the same id, so this one call both creates and
        // edits a type.
        writableDatabase.insertWithOnConflict("workout_type", null, ContentValues().apply {
            put("id", type.id)
            put("title", type.title)
            put("min_distance", type.minDistance)
            put("met", type.met)
            put("icon", type.icon)
            put("color", type.color)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun deleteWorkoutType(id: String) {
        writableDatabase.delete("workout_type", "id = ?", arrayOf(id))
    }

    // Interval sets

    fun intervalSets(): List<IntervalSet> = query("SELECT * FROM interval_set ORDER BY id") { IntervalSet(it.long("id"), it.string("name")) }

    /**
     * Always inserts a new row; the set's id is ignored and the new id returned.
     */
    fun saveIntervalSet(set: IntervalSet): Long =
        writableDatabase.insertOrThrow("interval_set", null, ContentValues().apply { put("name", set.name) })

    /**
     * The set's intervals are removed before the set itself.
     */
    fun deleteIntervalSet(id: Long) {
        writableDatabase.delete("interval", "set_id = ?", arrayOf(id.toString()))
        writableDatabase.delete("interval_set", "id = ?", arrayOf(id.toString()))
    }

    fun intervals(setId: Long): List<Interval> = query("SELECT * FROM interval WHERE set_id = ? ORDER BY id", setId) {
        Interval(it.long("id"), it.long("set_id"), it.string("name"), it.int("length"))
    }

    /**
     * Always inserts; the interval's own id is ignored.
     */
    fun saveInterval(interval: Interval): Long = writableDatabase.insertOrThrow("interval", null, ContentValues().apply {
        put("set_id", interval.setId)
        put("name", interval.name)
        put("length", interval.lengthMinutes)
    })

    fun deleteInterval(id: Long) {
        writableDatabase.delete("interval", "id = ?", arrayOf(id.toString()))
    }

    // Export targets

    fun exportTargets(): List<ExportTargetConfiguration> =
        query("SELECT * FROM export_target ORDER BY id") { ExportTargetConfiguration(it.long("id"), it.string("source"), it.string("uri")) }

    fun saveExportTarget(target: ExportTargetConfiguration): Long =
        writableDatabase.insertOrThrow("export_target", null, ContentValues().apply {
            put("source", target.source)
            put("uri", target.uri)
        })

    /** Removes every workout, custom type and interval set (before a backup replaces them). */
    fun clear() {
        // Children are removed before parents. export_target is not in the list, so configured
        // export folders survive a replacing restore.
        listOf("sample", "heart_rate_sample", "workout", "workout_type", "interval", "interval_set").forEach {
            writableDatabase.delete(it, null, null)
        }
    }

    /**
     * Arguments become strings with toString, for example the Long 5 becomes "5". use closes the
     * cursor even when the row mapper throws.
     */
    private fun <T> query(sql: String, vararg args: Any, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { cursor ->
            buildList { while (cursor.moveToNext()) add(row(cursor)) }
        }

    /**
     * Built positionally from the columns; pauseTime and resumeTime keep their default 0.
     */
    private fun Cursor.workout() = Workout(
        long("id"), string("type"), long("start"), long("end"), long("duration"), double("length"),
        double("ascent"), double("descent"), int("heart_rate"), int("cadence"), double("temperature"),
        int("calories"), string("comment"),
    )

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column does not exist.
     */
    private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))
    private fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))
    private fun Cursor.double(column: String) = getDouble(getColumnIndexOrThrow(column))
    /**
     * A NULL text value becomes "".
     */
    private fun Cursor.string(column: String) = getString(getColumnIndexOrThrow(column)) ?: ""
}
