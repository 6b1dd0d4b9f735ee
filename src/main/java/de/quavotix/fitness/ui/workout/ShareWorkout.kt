/*
 * Shows a workout's summary with a share action that writes the workout as GPX into the app cache
 * and hands it to other apps through the system chooser. ShareWorkoutScreen builds a
 * ShareWorkoutViewModel through a factory, fills its body from the model's data and typeTitle, and
 * routes the top bar's share button into share. share returns without doing anything when the
 * workout could not be loaded. ShareWorkoutScreenLambda14 writes a result into a dialog's
 * MutableState, and ShowWorkoutScreen watches that state for CONFIRMED.
 */
package de.quavotix.fitness.ui.workout

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.quavotix.fitness.Instance
import de.quavotix.fitness.ui.content
import de.quavotix.fitness.ui.map.WorkoutMapScreenLambda14
import de.quavotix.fitness.ui.map.WorkoutMapScreenLambda18
import de.quavotix.fitness.ui.workout.enter.formatAs
import de.quavotix.fitness.util.export.gpx.GpxWriter
import java.io.File
import java.text.DateFormat
import java.util.Date

/** The buttons of the confirmation dialogs: confirm (variants 3, 26) or close. */
class ShareWorkoutScreenLambda14(private val variant: Int, private val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        // Variants 3 and 26 store the CONFIRMED marker and every other variant stores false, so a
        // state typed Any? can tell a confirmation apart from a plain close.
        state.value = if (variant == 3 || variant == 26) CONFIRMED else false
    }

    companion object {
        /**
         * A String, so it can never equal the Boolean true or false that the same state holds
         * while the dialog is shown or closed; it is compared by equality.
         */
        const val CONFIRMED = "confirmed"
    }
}

/**
 * Loads the workout and its type title once, at construction; data is null when the id has no
 * workout, and typeTitle is then empty.
 */
class ShareWorkoutViewModel(application: Application, workoutId: Long) : AndroidViewModel(application) {
    private val db = Instance.getInstance(application).db
    val data = db.workoutData(workoutId)
    /**
     * A workout type with no stored row falls back to its raw workoutTypeId.
     */
    val typeTitle = data?.let { db.workoutType(it.workout.workoutTypeId)?.title ?: it.workout.workoutTypeId } ?: ""

    /** Writes the workout as [format] ("workout-gpx") into the cache and offers it through the share sheet. */
    fun share(context: Context, format: String) {
        // Nothing to share when loading failed.
        val data = data ?: return
        // Example: format workout-gpx and id 42 give cache/shared/workout-gpx-42.gpx, so sharing
        // the same workout again overwrites that file.
        val file = File(context.cacheDir, "shared/$format-${data.workout.id}.gpx")
        // mkdirs creates the shared directory on the first share and does nothing once it exists.
        file.parentFile!!.mkdirs()
        file.outputStream().use { GpxWriter.write(data, typeTitle, it) }
        // The authority must match a FileProvider configured to cover this directory; otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // The read grant lets the receiving app open the content URI without needing its own
        // storage permission.
        val send = Intent(Intent.ACTION_SEND).setType("application/gpx+xml").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null title leaves the chooser with the system's default title.
        context.startActivity(Intent.createChooser(send, null))
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun ShareWorkoutScreen(workoutId: Long, onBack: () -> Unit) {
    val context = LocalContext.current
    val model: ShareWorkoutViewModel = viewModel(factory = viewModelFactory {
        initializer(WorkoutMapScreenLambda18(context, workoutId, 1) as CreationExtras.() -> ShareWorkoutViewModel)
    })
    val units = Instance.getInstance(context).distanceUnitUtils
    Scaffold(topBar = {
        TopAppBar(
            title = content(shareTitle),
            navigationIcon = { IconButton(onClick = onBack, content = content(backIcon)) },
            actions = {
                IconButton(onClick = WorkoutMapScreenLambda14({ model.share(context, it as String) }, 3), content = content(shareIcon))
            },
        )
    }) { padding ->
        val workout = model.data?.workout ?: return@Scaffold
        Column(Modifier.padding(padding).padding(16.dp)) {
            Text(model.typeTitle, style = MaterialTheme.typography.headlineSmall)
            Text(DateFormat.getDateTimeInstance().format(Date(workout.start)))
            // Duration is stored in milliseconds but formatAs takes seconds, so 3 723 000 ms is
            // shown as 1:02:03.
            Text(workout.duration / 1000.0 formatAs null)
            Text(units.distance(workout.length))
            content(emptyContent)()
        }
    }
}
