/*
 * Turns GPS fixes into a recorded workout. startGps subscribes to the provider, and while
 * recording runs onLocationChanged appends a RouteSample and adds each step to distance; stop
 * derives the totals and stores everything. Recording moves from IDLE to RUNNING through start,
 * either directly or after an auto-start count-down set off by an EventBus event. It moves between
 * RUNNING and PAUSED through pause and resume, and back to IDLE through stop. A main-looper
 * Handler drives both the one-second tick and the count-down, and the UI observes the StateFlows.
 */
package de.quavotix.fitness.ui.record

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import de.quavotix.fitness.Instance
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.recording.GpsState
import de.quavotix.fitness.recording.RecordingState
import de.quavotix.fitness.recording.autostart.AutoStartRequestEvent
import de.quavotix.fitness.ui.map.WorkoutMapLambda2
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The count-down of an auto start. */
data class AutoStartUiState(val remainingSeconds: Long)

/** Records a workout of [workoutTypeId] from the GPS provider's fixes. */
class GpsRecordingViewModel(application: Application, private val workoutTypeId: String) : AndroidViewModel(application), LocationListener {
    private val instance = Instance.getInstance(application)
    private val locationManager = application.getSystemService(LocationManager::class.java)!!
    /**
     * Both self-rescheduling loops, ticking and countDown, are posted here, and onCleared removes
     * all of them.
     */
    private val handler = Handler(Looper.getMainLooper())
    val recordingState = MutableStateFlow(RecordingState.IDLE)
    val gpsState = MutableStateFlow(GpsState.SEARCHING)
    val samples = MutableStateFlow<List<RouteSample>>(emptyList())
    val autoStart = MutableStateFlow<AutoStartUiState?>(null)
    /** Changes every second while recording, so that the shown time moves. */
    val tick = MutableStateFlow(0L)
    var workout: Workout? = null
        private set
    var distance = 0.0
        private set
    /**
     * Sum of all pause gaps in milliseconds; duration subtracts it, so the samples' relative times
     * skip pauses.
     */
    private var pausedMillis = 0L
    /**
     * Epoch milliseconds at which the pending auto start fires; 0 means none is pending, and
     * countDown stops at 0.
     */
    private var autoStartAt = 0L

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Fixes come at most every 1000 ms with no minimum distance and are delivered on the main
     * looper, the same thread the Handler work runs on.
     */
    @SuppressLint("MissingPermission")
    fun startGps() = locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this, Looper.getMainLooper())

    override fun onLocationChanged(location: Location) {
        gpsState.value = GpsState.OK
        // Every fix marks GPS as found, but only a running recording stores it.
        if (recordingState.value != RecordingState.RUNNING) return
        val last = samples.value.lastOrNull()
        val now = System.currentTimeMillis()
        if (last != null) {
            val result = FloatArray(1)
            Location.distanceBetween(last.lat, last.lon, location.latitude, location.longitude, result)
            distance += result[0]
        }
        samples.value += RouteSample(
            absoluteTime = now, relativeTime = duration(), lat = location.latitude, lon = location.longitude,
            elevation = location.altitude, speed = location.speed.toDouble(),
        )
        tick.value = now
    }

    /** Milliseconds recorded so far, without the pauses. */
    fun duration(): Long {
        val workout = workout ?: return 0
        // While paused the clock is held at pauseTime, so the shown time stops. For example, with
        // start 0 and a pause from 60 000 to 90 000, pausedMillis is 30 000, and at 120 000 the
        // duration is 90 000.
        val end = if (recordingState.value == RecordingState.PAUSED) workout.pauseTime else System.currentTimeMillis()
        return end - workout.start - pausedMillis
    }

    /** Metres per second over the last "currentSpeedAverageTime" seconds where that is on, else of the last fix. */
    fun currentSpeed(): Double {
        val samples = samples.value
        val last = samples.lastOrNull() ?: return 0.0
        val preferences = instance.preferences
        if (!preferences.getBoolean("currentSpeedAverage", false)) return last.speed
        // Start of the averaging window: a last sample at 50 000 ms with 10 s averaging gives 40
        // 000, so every sample from 40 000 on counts.
        val from = last.relativeTime - preferences.getFloat("currentSpeedAverageTime", 10f).toLong() * 1000
        val window = samples.filter { it.relativeTime >= from }
        val seconds = (last.relativeTime - window.first().relativeTime) / 1000.0
        // A window of one sample spans 0 s, so the fix's own speed is used instead of dividing by
        // zero.
        if (seconds <= 0) return last.speed
        var metres = 0.0
        window.zipWithNext { a, b ->
            val result = FloatArray(1)
            Location.distanceBetween(a.lat, a.lon, b.lat, b.lon, result)
            metres += result[0]
        }
        return metres / seconds
    }

    fun start() {
        autoStart.value = null
        workout = Workout(workoutTypeId = workoutTypeId, start = System.currentTimeMillis(), end = 0, duration = 0)
        recordingState.value = RecordingState.RUNNING
        ticking()
    }

    private fun ticking() {
        // The loop ends on its next run once stop sets IDLE; while paused it keeps ticking.
        if (recordingState.value == RecordingState.IDLE) return
        tick.value = System.currentTimeMillis()
        handler.postDelayed(::ticking, 1000)
    }

    fun pause() {
        workout = WorkoutMapLambda2(2).invoke(workout) as Workout
        recordingState.value = RecordingState.PAUSED
    }

    fun resume() {
        val resumed = WorkoutMapLambda2(3).invoke(workout) as Workout
        pausedMillis += resumed.resumeTime - resumed.pauseTime
        workout = resumed
        recordingState.value = RecordingState.RUNNING
    }

    /** Stores the workout with its samples; returns its id. */
    fun stop(): Long {
        // Taken before the state goes to IDLE, because duration reads the state to choose between
        // pauseTime and now.
        val duration = duration()
        val samples = samples.value
        // Elevation steps between samples: 100, 105 and 103 m give +5 and −2, so ascent is 5 and
        // descent is 2.
        val climbs = samples.zipWithNext { a, b -> b.elevation - a.elevation }
        val type = instance.db.workoutType(workoutTypeId)
        val weight = instance.preferences.getFloat("weight", 70f)
        // Calories are MET × kg × hours: MET 8, 70 kg and 3 600 000 ms give 560; an unknown type
        // gives 0.
        val workout = workout!!.copy(
            end = System.currentTimeMillis(), duration = duration, length = distance,
            ascent = climbs.filter { it > 0 }.sum(), descent = -climbs.filter { it < 0 }.sum(),
            calories = Math.round((type?.met ?: 0.0) * weight * duration / 3600000.0).toInt(),
        )
        recordingState.value = RecordingState.IDLE
        locationManager.removeUpdates(this)
        // The new id goes to workoutSaved and is also returned.
        return instance.db.insertWorkout(workout, samples).also(instance::workoutSaved)
    }

    @Subscribe
    fun onAutoStartRequest(event: AutoStartRequestEvent) {
        autoStartAt = System.currentTimeMillis() + event.delay
        countDown()
    }

    private fun countDown() {
        if (autoStartAt == 0L) return
        val remaining = autoStartAt - System.currentTimeMillis()
        if (remaining <= 0) {
            autoStartAt = 0
            start()
            return
        }
        // Whole seconds, rounded up: 2500 ms left shows 3, and 1 ms left shows 1.
        autoStart.value = AutoStartUiState((remaining + 999) / 1000)
        // Waits until the next whole-second step or until the end: with 2500 ms left it waits
        // 1000, with 400 ms left it waits 400.
        handler.postDelayed(::countDown, minOf(remaining, 1000))
    }

    fun cancelAutoStart() {
        // A countDown that is already posted still runs, but it stops at the zero check.
        autoStartAt = 0
        autoStart.value = null
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        locationManager.removeUpdates(this)
        handler.removeCallbacksAndMessages(null)
    }
}
