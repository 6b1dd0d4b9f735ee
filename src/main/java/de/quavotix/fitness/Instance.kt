/*
 * Bundles the app-wide shared preferences, the database and settings derived from them into one
 * object. getInstance caches a single instance tied to the application context and builds a new
 * one only when a different application context arrives. The locale, unit system and distance
 * helper are recomputed on every read, so a changed preference takes effect on the next access.
 */
package de.quavotix.fitness

import android.content.Context
import android.content.SharedPreferences
import de.quavotix.fitness.data.FitnessDatabase
import de.quavotix.fitness.data.autoexport.WorkoutGpxAutoExport
import de.quavotix.fitness.util.unit.DistanceUnitUtils
import de.quavotix.fitness.util.unit.Imperial
import de.quavotix.fitness.util.unit.Metric
import java.util.Locale

/** The app-wide object: preferences, database, locale and the user's unit system. */
class Instance private constructor(val context: Context) {
    /**
     * packageName + "_preferences" is the file name Android's default shared preferences use, so
     * settings written through the default preferences are read here.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    val db = FitnessDatabase(context)

    val locale: Locale get() = Locale.getDefault()

    /**
     * Only the exact string "imperial" selects Imperial; a missing key or any other value gives
     * metric.
     */
    val unitSystem: Metric get() = if (preferences.getString("unitSystem", "metric") == "imperial") Imperial else Metric.METRIC

    val distanceUnitUtils: DistanceUnitUtils get() = DistanceUnitUtils(unitSystem)

    /** After a workout is stored: its GPX goes to the "workout-gpx" export folders. */
    fun workoutSaved(id: Long) = WorkoutGpxAutoExport.export(context, id)

    companion object {
        private var instance: Instance? = null

        @JvmStatic
        fun getInstance(context: Context): Instance {
            val app = context.applicationContext
            // The cached instance is reused only if it was built for this same application context
            // object; otherwise a new one replaces it.
            return instance?.takeIf { it.context === app } ?: Instance(app).also { instance = it }
        }
    }
}
