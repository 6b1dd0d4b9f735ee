/*
 * Bundles many small one-argument functions into one class, where classId picks the branch of a
 * single when and that branch runs on each call. Every branch casts p1 to the type it expects and
 * throws ClassCastException on any other type. Branches 10 to 13 and 19 build Compose enter and
 * exit animations, and they get their offset functions by creating new instances of this class
 * with other ids. Any id above 28 falls to the else branch, which does the same as 27.
 */
package de.quavotix.fitness.ui.map

import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavOptionsBuilder
import de.quavotix.fitness.data.ExportTargetConfiguration
import de.quavotix.fitness.data.HeartRateSample
import de.quavotix.fitness.data.Interval
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.data.WorkoutType
import de.quavotix.fitness.ui.navigation.Route
import de.quavotix.fitness.ui.record.RecordingScaffoldLambda21
import de.quavotix.fitness.ui.workout.diagram.AbstractSampleConverter
import de.quavotix.fitness.util.export.gpx.model.TrackPoint
import de.quavotix.fitness.util.export.gpx.model.TrackSegment
import org.mapsforge.map.android.view.MapView

/** Several small lambda bodies, selected by [classId]. */
class WorkoutMapLambda2(val classId: Int) : (Any?) -> Any? {
    /**
     * Needed because new instances of this class are cast to typed function types such as (Int) ->
     * Int, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Used only by branches 2 and 3.
        val workout: Workout
        when (classId) {
            0 -> {
                (p1 as MapView).destroyAll()
                return Unit
            }

            1 ->
                return (p1 as Map.Entry<*, *>).value as Double

            // Branches 2 and 3 stamp the current wall-clock time into pauseTime or resumeTime
            // through copy, so the passed Workout itself is not changed here.
            2 -> {
                workout = (p1 as Workout)
                return workout.copy(pauseTime = System.currentTimeMillis())
            }

            3 -> {
                workout = (p1 as Workout)
                return workout.copy(resumeTime = System.currentTimeMillis())
            }

            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
            4 ->
                return (p1 as Int) / 2

            5 ->
                return (p1 as Int) / 2

            6 ->
                return (p1 as Workout).id

            // Branches 7, 8, 9, 18, 22 and 25 only check the argument's type and return Unit.
            7 -> {
                p1 as Workout
                return Unit
            }

            8 -> {
                p1 as Workout
                return Unit
            }

            9 -> {
                p1 as WorkoutType
                return Unit
            }

            // Enters from the right, starting at the full width (id 14 is identity), so a width of
            // 1080 starts at 1080.
            10 ->
                return slideInHorizontally(initialOffsetX = WorkoutMapLambda2(14) as (Int) -> Int)

            // Exits to the left: id 17 negates the width, so 1080 ends at -1080.
            11 ->
                return slideOutHorizontally(targetOffsetX = WorkoutMapLambda2(17) as (Int) -> Int)

            // Enters from the left through id 15, which negates the width.
            12 ->
                return slideInHorizontally(initialOffsetX = WorkoutMapLambda2(15) as (Int) -> Int)

            13 ->
                return slideOutHorizontally(targetOffsetX = WorkoutMapLambda2(14) as (Int) -> Int)

            14 ->
                return p1 as Int

            15 ->
                return -(p1 as Int)

            16 -> {
                (p1 as NavOptionsBuilder).popUpTo(Route.Dashboard)
                return Unit
            }

            17 ->
                return -(p1 as Int)

            18 -> {
                p1 as Map<*, *>
                return Unit
            }

            // Incoming content fades in over 300 ms while rising from one-sixth of its height
            // below (id 20). Outgoing content fades over 200 ms while moving up by one-sixth (id
            // 21). Size changes use RecordingScaffoldLambda21(0).
            19 ->
                return fadeIn(tween(300)).plus(slideInVertically(tween(300), WorkoutMapLambda2(20) as (Int) -> Int))
                    .togetherWith(fadeOut(tween(200)).plus(slideOutVertically(tween(200), WorkoutMapLambda2(21) as (Int) -> Int))).using(
                        SizeTransform(sizeAnimationSpec = RecordingScaffoldLambda21(0) as (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>)
                    )

            20 ->
                return (p1 as Int) / 6

            // Negation applies before the division, so a height of 600 gives -100 and 7 gives -1.
            21 ->
                return -(p1 as Int) / 6

            22 -> {
                p1 as Map<*, *>
                return Unit
            }

            23 ->
                return (p1 as ExportTargetConfiguration).id

            24 ->
                return (p1 as Interval).id

            25 -> {
                p1 as String
                return Unit
            }

            26 ->
                return (p1 as AbstractSampleConverter).name

            27 ->
                return (p1 as TrackSegment).trkpt

            28 -> {
                val point = p1 as TrackPoint
                // A missing extension chain or missing hr becomes 0, which the check below treats
                // as no reading.
                val heartRate = point.extensions?.gpxTpxExtension?.hr ?: 0
                var result: HeartRateSample? = null
                if (heartRate > 0) {
                    val time = point.time
                    // Only the timestamp and heart rate come from the point, and the other
                    // arguments are fixed constants.
                    result = HeartRateSample(-1L, 0L, DateUtils.parseDate(time).time, -1L, heartRate)
                }
                // Null for any point without a positive heart rate.
                return result
            }

            else ->
                return (p1 as TrackSegment).trkpt

        }
    }
}
