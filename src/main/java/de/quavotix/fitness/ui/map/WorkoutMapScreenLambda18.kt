/*
 * Creates a view model for one workout when a view model factory calls it, with id choosing the
 * type; the CreationExtras it receives are ignored. Each branch gets the Application from the
 * captured context and passes it with workoutId to the constructor, so the same workout id reaches
 * whichever model is built.
 */
package de.quavotix.fitness.ui.map

import android.app.Application
import android.content.Context

import androidx.lifecycle.viewmodel.CreationExtras

import de.quavotix.fitness.ui.workout.ShareWorkoutViewModel
import de.quavotix.fitness.ui.workout.enter.EnterWorkoutViewModel
import de.quavotix.fitness.ui.workout.show.ShowWorkoutViewModel

/** View model initializer for the workout with [workoutId]; the created type depends on [id]. */
class WorkoutMapScreenLambda18(
    val context: Context,
    val workoutId: Long,
    val id: Int
) : (CreationExtras) -> Any {

    override fun invoke(extras: CreationExtras): Any {
        return when (id) {
            0 -> {
                // The cast throws ClassCastException if the application context is not an
                // Application.
                val application = context.applicationContext as Application
                ShowWorkoutViewModel(application, workoutId)
            }
            1 -> {
                val application = context.applicationContext as Application
                ShareWorkoutViewModel(application, workoutId)
            }
            2 -> {
                val application = context.applicationContext as Application
                EnterWorkoutViewModel(application, workoutId)
            }
            // Id 3 and every id other than 0, 1 and 2 build the same ShowWorkoutViewModel as id 0.
            3 -> {
                val application = context.applicationContext as Application
                ShowWorkoutViewModel(application, workoutId)
            }
            else -> {
                val application = context.applicationContext as Application
                ShowWorkoutViewModel(application, workoutId)
            }
        }
    }
}
