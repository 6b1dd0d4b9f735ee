/*
 * Renders one small piece of UI chosen by an integer id: either a Material Text showing a
 * localized string resource or an Icon with an optional localized description. One class covers
 * many reusable composable bodies, for the share, interval-set and workout-type screens. The id is
 * fixed at construction, so a given instance always draws the same element. Callers use it as a
 * plain @Composable () -> Unit lambda.
 */
package de.quavotix.fitness.ui.workout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.compose
import androidx.compose.ui.res.stringResource
import de.quavotix.fitness.R

/**
 * classId is the only state. Values 0 to 28 have their own branch, and any other value, including
 * negatives, falls through to else and draws the untitled back arrow.
 */
class ComposableSingletonsShareWorkoutScreenKtLambda0(val classId: Int) : @Composable () -> Unit {

    /** The JVM bridge invoke(composer, changed) that the Compose compiler does not emit for a class of a composable type. */
    fun invoke(composer: Any?, changed: Any?): Any? = (composer as Composer).compose { this@ComposableSingletonsShareWorkoutScreenKtLambda0.invoke() }

    /**
     * Several ids draw identical content. For example, 1, 10, 24, 27 and else all draw the back
     * arrow with no description, 3 and 14 both show interval_name, and 19 and 21 both show
     * workoutTypeEditIcon.
     */
    @Composable
    override fun invoke() {
        // classId selects which shared composable body is rendered
        when (classId) {
            0 -> Text(stringResource(R.string.share))
            // A null contentDescription leaves the arrow without a label for accessibility
            // services.
            1 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            2 -> Text(stringResource(R.string.deleteIntervalSetMessage))
            3 -> Text(stringResource(R.string.interval_name))
            4 -> Text(stringResource(R.string.length_in_minutes))
            // Icon descriptions are looked up with stringResource during composition, so they
            // follow the current configuration's locale like the Text labels do.
            5 -> Icon(
                Icons.Filled.Delete,
                contentDescription = stringResource(R.string.deleteIntervalSet)
            )
            6 -> Icon(
                Icons.Filled.Add,
                contentDescription = stringResource(R.string.add_interval)
            )
            7 -> Icon(
                Icons.Filled.Delete,
                contentDescription = stringResource(R.string.delete)
            )
            8 -> Text(stringResource(R.string.deleteIntervalSet))
            9 -> Text(stringResource(R.string.manageIntervalSets))
            10 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            11 -> Icon(
                Icons.Filled.Add,
                contentDescription = stringResource(R.string.createIntervalSet)
            )
            12 -> Text(stringResource(R.string.createIntervalSet))
            13 -> Text(stringResource(R.string.enterName))
            14 -> Text(stringResource(R.string.interval_name))
            15 -> Text(stringResource(R.string.workoutTypeEditId))
            16 -> Text(stringResource(R.string.workoutTypeEditName))
            17 -> Text(stringResource(R.string.workoutTypeEditMinDistance))
            18 -> Text(stringResource(R.string.workoutTypeEditMET))
            19 -> Text(stringResource(R.string.workoutTypeEditIcon))
            // Id 20 deliberately emits nothing.
            20 -> {}
            21 -> Text(stringResource(R.string.workoutTypeEditIcon))
            22 -> Text(stringResource(R.string.deleteWorkoutType))
            23 -> Text(stringResource(R.string.deleteWorkoutTypeConfirmation))
            24 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            25 -> Icon(
                Icons.Filled.Delete,
                contentDescription = stringResource(R.string.deleteWorkoutType)
            )
            26 -> Text(stringResource(R.string.customWorkoutTypesTitle))
            27 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            // Unlike ids 6 and 11, this Add icon carries no description.
            28 -> Icon(Icons.Filled.Add, contentDescription = null)
            else -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
