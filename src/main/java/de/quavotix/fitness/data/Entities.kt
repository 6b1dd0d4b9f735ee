package de.quavotix.fitness.data

/** A kind of workout; the built-in ones come from [WorkoutType.builtIn], custom ones from the database. */
data class WorkoutType(
    val id: String,
    val title: String,
    val minDistance: Int,
    val met: Double,
    val icon: String,
    val color: Int,
    val custom: Boolean = false,
) {
    val displayName: String get() = title

    companion object {
        val builtIn = listOf(
            WorkoutType("running", "Running", 1000, 9.0, "RUN", 0xFF2196F3.toInt()),
            WorkoutType("walking", "Walking", 500, 3.5, "WALK", 0xFF4CAF50.toInt()),
            WorkoutType("cycling", "Cycling", 2000, 7.5, "BIKE", 0xFFFF9800.toInt()),
        )
    }
}

/** A recorded or entered workout. Times in epoch milliseconds, [duration] without pauses, [length] in metres. */
data class Workout(
    val id: Long = 0,
    val workoutTypeId: String,
    val start: Long,
    val end: Long,
    val duration: Long,
    val length: Double = 0.0,
    val ascent: Double = 0.0,
    val descent: Double = 0.0,
    val avgHeartRate: Int = 0,
    val cadence: Int = 0,
    val temperature: Double = 0.0,
    val calories: Int = 0,
    val comment: String = "",
    val pauseTime: Long = 0,
    val resumeTime: Long = 0,
) {
    /** Average speed in metres per second, 0 without duration. */
    val avgSpeed: Double get() = if (duration > 0) length / (duration / 1000.0) else 0.0

    /** Average pace in minutes per kilometre, 0 without distance. */
    val avgPace: Double get() = if (length > 0) (duration / 60000.0) / (length / 1000.0) else 0.0
}

/** One GPS fix of a workout. */
data class RouteSample(
    val id: Long = 0,
    val workoutId: Long = 0,
    val absoluteTime: Long,
    val relativeTime: Long,
    val lat: Double,
    val lon: Double,
    val elevation: Double = 0.0,
    val speed: Double = 0.0,
    val heartRate: Int = 0,
)

data class HeartRateSample(
    val id: Long,
    val workoutId: Long,
    val absoluteTime: Long,
    val relativeTime: Long,
    val heartRate: Int,
)

/** A workout with its samples, as the map and the diagrams show it. */
data class WorkoutData(
    val workout: Workout,
    val samples: List<RouteSample>,
    val heartRateSamples: List<HeartRateSample> = emptyList(),
)

data class IntervalSet(val id: Long = 0, val name: String)

data class Interval(val id: Long = 0, val setId: Long, val name: String, val lengthMinutes: Int)

/** A folder (tree Uri) that an export source ("backup", "workout-gpx") writes to. */
data class ExportTargetConfiguration(val id: Long = 0, val source: String, val uri: String)
