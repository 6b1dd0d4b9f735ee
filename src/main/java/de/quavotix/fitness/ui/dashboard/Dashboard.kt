/*
 * Shows the dashboard: the stored workouts as a list, each opening its detail screen, and an
 * expandable button that starts a recording of the selected workout type, changes that type, opens
 * manual entry or imports a file. The selected type lives in the preferences under
 * selectedWorkoutType and is read back through selectedWorkoutType(). An import runs through
 * ImportViewModel: the file picked with the GetContent launcher goes in with the current type id,
 * and the model's state then drives a progress dialog, a jump to the new workout or an error
 * dialog. A first-start dialog appears until the firstStart preference is set to false.
 */
package de.quavotix.fitness.ui.dashboard

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compose
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import de.quavotix.fitness.Instance
import de.quavotix.fitness.R
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.data.WorkoutType
import de.quavotix.fitness.showWorkout
import de.quavotix.fitness.ui.ImportHandlerLambda15
import de.quavotix.fitness.ui.ImportHandlerLambda16
import de.quavotix.fitness.ui.ImportUiState
import de.quavotix.fitness.ui.ImportViewModel
import de.quavotix.fitness.ui.components.WorkoutTypePickerDialog
import de.quavotix.fitness.ui.content
import de.quavotix.fitness.ui.map.WorkoutMapLambda2
import de.quavotix.fitness.ui.navigation.Route
import de.quavotix.fitness.ui.record.RecordingScreenLambda3
import de.quavotix.fitness.ui.record.RecordingScreenLambda9
import de.quavotix.fitness.ui.restartGroup
import de.quavotix.fitness.ui.scoped
import de.quavotix.fitness.ui.settings.ComposableSingletonsAboutScreenKtLambda7
import de.quavotix.fitness.ui.workout.enter.formatAs
import java.text.DateFormat
import java.util.Date

/** The dashboard's title. */
val dashboardTitle = composableLambdaInstance(1649877871, false, @Composable { Text(stringResource(R.string.app_name)) })

/** Label of the import error dialog's button ("Okay"). */
val importErrorOkayLabel = composableLambdaInstance(1445692260, false, ComposableSingletonsAboutScreenKtLambda7(10))

/**
 * Button labels of the first-start dialog; FirstStartDialog passes them to its TextButtons as
 * scoped content.
 */
private val openSettingsLabel = composableLambdaInstance(-1803375912, false, ComposableSingletonsAboutScreenKtLambda7(14))
private val ignoreLabel = composableLambdaInstance(-1546251117, false, ComposableSingletonsAboutScreenKtLambda7(13))

/**
 * Reads the stored type id, using running when the key is missing. If the database has no type
 * with that id, the first built-in type (running) is returned instead, so callers always get a
 * type.
 */
fun Context.selectedWorkoutType(): WorkoutType {
    val instance = Instance.getInstance(this)
    return instance.db.workoutType(instance.preferences.getString("selectedWorkoutType", "running")!!) ?: WorkoutType.builtIn[0]
}

/**
 * The casts let the launcher and the key function, whose declared types are looser, be passed
 * where typed lambdas are expected.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DashboardScreen(nav: NavHostController) {
    val context = LocalContext.current
    // remember keeps the instance and everything read from it below for the life of this
    // composition.
    val instance = remember { Instance.getInstance(context) }
    // The workout list is read once, when the screen first enters composition; it is not re-read
    // on later recompositions.
    val workouts = remember { instance.db.workouts() }
    // Starts from the stored type; the FAB's type callback updates this state and writes the new
    // id to the preferences, so both stay in step.
    var type by remember { mutableStateOf(context.selectedWorkoutType()) }
    var expanded by remember { mutableStateOf(false) }
    // Copied from the preferences once; firstStartDone clears both the preference and this state.
    var firstStart by remember { mutableStateOf(instance.preferences.getBoolean("firstStart", true)) }
    val importModel: ImportViewModel = viewModel()
    val importState by importModel.state.collectAsState()
    // Holds the message of a failed import; while it is non-null the alert below is shown, and
    // dismissing or confirming it resets it to null.
    val importError = remember { mutableStateOf<Any?>(null) }
    // GetContent delivers null when the user backs out, and then nothing is imported. The type id
    // is read when the result arrives, so the file is imported as whichever type is selected at
    // that moment.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) importModel.import(uri, type.id)
    }
    // Both dialog buttons run this, so the first-start dialog shows only until either is pressed,
    // and never again after the preference is written.
    val firstStartDone = { instance.preferences.edit().putBoolean("firstStart", false).apply(); firstStart = false }

    // The top bar gets two navigation callbacks, settings first and workout types second.
    // DashboardFab takes the current composer and a changed mask of 0.
    Scaffold(
        topBar = content(RecordingScreenLambda9({ nav.navigate(Route.Settings) }, { nav.navigate(Route.WorkoutTypes) })),
        floatingActionButton = {
            DashboardFab(
                expanded, type, { expanded = !expanded }, { nav.navigate(Route.Record(type.id)) },
                { type = it; instance.preferences.edit().putString("selectedWorkoutType", it.id).apply() },
                { nav.navigate(Route.EnterWorkout(0)) },
                ImportHandlerLambda16(launcher as ManagedActivityResultLauncher<String?, *>, 1),
                currentComposer, 0,
            )
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Each row is keyed by the value WorkoutMapLambda2 variant 6 returns for its workout,
            // so rows keep their identity when the list changes.
            items(workouts, key = WorkoutMapLambda2(6) as (Workout) -> Any) { workout ->
                val workoutType = instance.db.workoutType(workout.workoutTypeId)
                // The type is looked up per row; a workout whose type id is unknown shows the raw
                // id as its title. The second line joins date and time in the instance's locale,
                // the duration in seconds, e.g. 3600000 ms passed to formatAs as 3600.0, and the
                // length converted by the distance unit utilities.
                ListItem(
                    headlineContent = { Text(workoutType?.title ?: workout.workoutTypeId) },
                    supportingContent = {
                        Text(
                            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, instance.locale).format(Date(workout.start)) +
                                "  " + (workout.duration / 1000.0 formatAs null) + "  " + instance.distanceUnitUtils.distance(workout.length)
                        )
                    },
                    modifier = Modifier.clickable { nav.navigate(Route.ShowWorkout(workout.id)) },
                )
            }
        }
    }
    // Opening the settings also marks the first start as done; ignoring only marks it done.
    if (firstStart) FirstStartDialog({ firstStartDone(); nav.navigate(Route.Settings) }, firstStartDone, currentComposer, 0)
    // Each import state is handled here. The LaunchedEffects are keyed on the state object, so
    // each Imported or Failed value acts once, even across recompositions. Imported calls done()
    // and then opens the new workout; Failed first hands its message to importError, which
    // outlives this branch, and then calls done().
    when (val state = importState) {
        is ImportUiState.Importing -> Dialog(onDismissRequest = {}) {
            // The empty onDismissRequest keeps back presses and outside taps from closing the
            // progress dialog while the import runs.
            Surface { Column { scoped<ColumnScope>(ImportHandlerLambda15(0, state))() } }
        }
        is ImportUiState.Imported -> LaunchedEffect(state) { importModel.done(); nav.showWorkout(state.workoutId) }
        is ImportUiState.Failed -> LaunchedEffect(state) { importError.value = state.message; importModel.done() }
        // Nothing is shown while no import is running.
        ImportUiState.Idle -> Unit
    }
    // The text shows the stored message through toString(); the dialog disappears as soon as
    // importError goes back to null.
    if (importError.value != null) AlertDialog(
        onDismissRequest = { importError.value = null },
        title = { Text(stringResource(R.string.importWorkout)) },
        text = { Text(importError.value.toString()) },
        confirmButton = content(RecordingScreenLambda3(3, importError)),
    )
}

/** The dashboard's expandable start button (compiled form; DashboardFabKtExternalSyntheticLambda4 recomposes it). */
fun DashboardFab(
    expanded: Boolean, workoutType: WorkoutType, onToggle: () -> Unit, onStart: () -> Unit,
    onTypeSelected: (WorkoutType) -> Unit, onEnter: () -> Unit, onImport: () -> Unit, composer: Composer, changed: Int,
) = composer.restartGroup(
    -1421046587, DashboardFabKtExternalSyntheticLambda4(expanded, workoutType, onToggle, onStart, onTypeSelected, onEnter, onImport, changed)
) {
    // The context is kept for the picker below, which reads the workout types from the database
    // through it.
    val context = LocalContext.current
    // Local to this restart group, so the picker's open state survives recomposition but resets
    // when the dashboard leaves composition.
    var picking by remember { mutableStateOf(false) }
    // Aligned to the end, so the smaller main button lines up on the right under the wider
    // extended buttons, 12 dp apart.
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The four action buttons exist only while expanded; collapsing removes them from
        // composition.
        if (expanded) {
            // The start button takes the selected type's ARGB colour, e.g. 0xFF2196F3 for running.
            ExtendedFloatingActionButton(onClick = onStart, containerColor = Color(workoutType.color)) {
                scoped<RowScope>(ImportHandlerLambda15(6, workoutType))()
            }
            // This opens the picker locally instead of calling a callback; only the final choice
            // goes out through onTypeSelected.
            ExtendedFloatingActionButton(onClick = { picking = true }) { Text(stringResource(R.string.workoutType) + ": " + workoutType.title) }
            ExtendedFloatingActionButton(onClick = onEnter) { Text(stringResource(R.string.createWorkout)) }
            ExtendedFloatingActionButton(onClick = onImport) { Text(stringResource(R.string.importWorkout)) }
        }
        // The accessibility description follows the state: cancel while expanded, add while
        // collapsed.
        val description = stringResource(if (expanded) R.string.cancel else R.string.add)
        FloatingActionButton(onClick = onToggle, Modifier.semantics { contentDescription = description }) {
            content(DashboardFabKtExternalSyntheticLambda3(expanded, 0, 0.toByte()))()
        }
    }
    // Choosing a type reports it first and then closes the picker; dismissing only closes it.
    // Custom and built-in types both come from db.workoutTypes().
    if (picking) {
        WorkoutTypePickerDialog(Instance.getInstance(context).db.workoutTypes(), { picking = false }, { onTypeSelected(it); picking = false }, null)
    }
}

/** The dashboard's top-bar actions: [first] opens the settings, [second] the workout types. */
class DashboardScreenLambda5(private val first: () -> Unit, private val second: () -> Unit, private val variant: Int) : (Any?, Any?, Any?) -> Unit {
    /**
     * Scope and changed are not read; the two icon buttons are composed straight into the given
     * composer, settings first.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = (composer as Composer).compose {
        IconButton(onClick = first) { Icon(Icons.Filled.Settings, stringResource(R.string.settings)) }
        IconButton(onClick = second) { Icon(Icons.AutoMirrored.Filled.List, stringResource(R.string.customWorkoutTypesTitle)) }
    }
}

/** Shown on the very first start (compiled form; RecordingScreenLambda9 variant 2 recomposes it). */
fun FirstStartDialog(onOpenSettings: () -> Unit, onIgnore: () -> Unit, composer: Composer, changed: Int) =
    composer.restartGroup(-1209837216, RecordingScreenLambda9(onOpenSettings, onIgnore, changed, 2)) {
        // Dismissing by back press or an outside tap counts the same as ignoring.
        AlertDialog(
            onDismissRequest = onIgnore,
            title = { Text(stringResource(R.string.firstStartTitle)) },
            text = { Text(stringResource(R.string.firstStartText)) },
            confirmButton = { TextButton(onClick = onOpenSettings, content = scoped(openSettingsLabel)) },
            dismissButton = { TextButton(onClick = onIgnore, content = scoped(ignoreLabel)) },
        )
    }
