/*
 * Shows a stored workout. ShowWorkoutScreen reads WorkoutData from ShowWorkoutViewModel, lists
 * summary rows, embeds the route map, and offers a diagram for each sample value that was
 * measured; its buttons open the edit, share, fullscreen map and diagram routes. DiagramType maps
 * each diagram to a converter from ConverterManager, and DiagramPanel draws that converter's
 * values as a line, where a tap selects the nearest sample into the map state's selected value.
 * Deletion runs through a MutableState<Any?> flag: true shows the dialog, and the CONFIRMED marker
 * makes a LaunchedEffect delete the workout and return to the dashboard. SectionHeader and
 * DiagramPanel take a Composer and call restartGroup themselves instead of being marked
 * @Composable.
 */
package de.quavotix.fitness.ui.workout.show

import android.app.Application
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.NavHostController
import de.quavotix.fitness.Instance
import de.quavotix.fitness.R
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.WorkoutData
import de.quavotix.fitness.ui.content
import de.quavotix.fitness.ui.dashboard.DashboardFabKtExternalSyntheticLambda6
import de.quavotix.fitness.ui.map.WorkoutMapContent
import de.quavotix.fitness.ui.map.WorkoutMapContentState
import de.quavotix.fitness.ui.map.WorkoutMapLambda2
import de.quavotix.fitness.ui.map.WorkoutMapScreenLambda14
import de.quavotix.fitness.ui.map.WorkoutMapScreenLambda3
import de.quavotix.fitness.ui.map.showWorkoutModel
import de.quavotix.fitness.ui.navigation.Route
import de.quavotix.fitness.ui.record.RecordingScreenLambda3
import de.quavotix.fitness.ui.restartGroup
import de.quavotix.fitness.ui.settings.ComposableSingletonsAboutScreenKtLambda7
import de.quavotix.fitness.ui.workout.ShareWorkoutScreenLambda14
import de.quavotix.fitness.ui.workout.diagram.AbstractSampleConverter
import de.quavotix.fitness.ui.workout.diagram.ConverterManager
import de.quavotix.fitness.ui.workout.enter.formatAs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable
import java.text.DateFormat
import java.util.Date

/**
 * Serializable because it is passed as an argument of Route.ShowWorkoutMapDiagram.
 */
@Serializable
enum class DiagramType {
    HEART_RATE, HEIGHT, SPEED;

    /**
     * Returns the manager's own instances, so all diagram types drawn from one manager share its
     * converters.
     */
    fun converter(manager: ConverterManager): AbstractSampleConverter = when (this) {
        HEART_RATE -> manager.heartRate
        HEIGHT -> manager.height
        SPEED -> manager.speed
    }
}

/** Labels of the confirmation dialogs' buttons, the delete dialog's first. */
val deleteWorkoutLabel = composableLambdaInstance(1842135316, false, ComposableSingletonsAboutScreenKtLambda7(16))
val deleteWorkoutCancelLabel = composableLambdaInstance(-978731701, false, ComposableSingletonsAboutScreenKtLambda7(17))
val cancelLabel = composableLambdaInstance(997719560, false, ComposableSingletonsAboutScreenKtLambda7(18))
val backupLabel = composableLambdaInstance(-1678964803, false, ComposableSingletonsAboutScreenKtLambda7(4))
val restoreLabel = composableLambdaInstance(-1446245310, false, ComposableSingletonsAboutScreenKtLambda7(8))
val dismissLabel = composableLambdaInstance(276050316, false, ComposableSingletonsAboutScreenKtLambda7(5))

/** Closes the show-workout dialog whose flag is [state]. */
class ShowWorkoutScreenLambda6(private val variant: Int, private val state: androidx.compose.runtime.MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        // Variant 0 stores false, and any other variant stores true.
        state.value = variant != 0
    }
}

/**
 * The workout is read once, at construction, into a StateFlow that only this class could write, so
 * changes made elsewhere appear only in a new model.
 */
class ShowWorkoutViewModel(application: Application, private val workoutId: Long) : AndroidViewModel(application) {
    private val db = Instance.getInstance(application).db
    private val _data = MutableStateFlow(db.workoutData(workoutId))
    val data = _data.asStateFlow()
    private var mapState: WorkoutMapContentState? = null

    /**
     * Created on first request and then kept for the model's lifetime, so the map selection
     * survives recomposition; later calls ignore their data argument.
     */
    fun mapState(data: WorkoutData) = mapState ?: WorkoutMapContentState(data).also { mapState = it }

    /**
     * A workout type with no stored row falls back to its raw workoutTypeId.
     */
    fun typeTitle(data: WorkoutData) = db.workoutType(data.workout.workoutTypeId)?.title ?: data.workout.workoutTypeId

    /**
     * Deletes by id only; the screen navigates away afterwards.
     */
    fun delete() = db.deleteWorkout(workoutId)
}

/** A section's title (compiled form; DashboardFabKtExternalSyntheticLambda6 recomposes it). */
fun SectionHeader(text: String, composer: Composer, changed: Int) =
    composer.restartGroup(-1735213581, DashboardFabKtExternalSyntheticLambda6(text, changed)) {
        Text(text, Modifier.padding(16.dp, 12.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
    }

object SectionHelpersKt {
    /** The values of [type] over the workout; a tap selects the sample there (compiled form). */
    fun DiagramPanel(state: WorkoutMapContentState, type: DiagramType, composer: Composer, changed: Int): Unit =
        composer.restartGroup(-1044146093, { c: Composer, _: Int -> DiagramPanel(state, type, c, changed or 1) }) {
            // A new ConverterManager is built on each recomposition, so the converters read the
            // current unit system.
            val converter = type.converter(ConverterManager(LocalContext.current))
            // Samples without a value for this converter are dropped, so points are spaced by
            // their index among the kept samples, not by time.
            val samples = state.data.samples.filter { converter.value(it) != null }
            // Keyed by relativeTime; when two samples share a time, the later value wins and both
            // are drawn with it.
            val values = samples.associate { it.relativeTime to converter.value(it)!! }
            @Suppress("UNCHECKED_CAST")
            val max = values.entries.maxOfOrNull(WorkoutMapLambda2(1) as (Map.Entry<Long, Double>) -> Double) ?: 0.0
            // With no values, both bounds fall back to 0.0.
            val min = values.values.minOrNull() ?: 0.0
            val select = WorkoutMapScreenLambda3(0, state.selected)
            Column(Modifier.padding(16.dp)) {
                Text(converter.name + " (" + converter.unit + ")", style = MaterialTheme.typography.titleMedium)
                val color = MaterialTheme.colorScheme.primary
                Canvas(
                    Modifier.fillMaxWidth().height(160.dp).semantics { contentDescription = "diagram" }.pointerInput(samples) {
                        detectTapGestures { offset ->
                            if (samples.isNotEmpty()) select(samples[Math.round(offset.x / size.width * (samples.size - 1)).coerceIn(samples.indices)])
                        }
                    }
                ) {
                    // A line needs two points; with fewer the canvas stays empty, though taps
                    // still select.
                    if (samples.size < 2) return@Canvas
                    // A flat series gets range 1, so the division stays finite and every point
                    // lies on the bottom edge.
                    val range = (max - min).takeIf { it > 0 } ?: 1.0
                    val path = Path()
                    samples.forEachIndexed { i, sample ->
                        val point = Offset(size.width * i / (samples.size - 1), (size.height * (1 - (values[sample.relativeTime]!! - min) / range)).toFloat())
                        if (i == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
                    }
                    drawPath(path, color, style = Stroke(4f))
                }
                val selected = state.selected.value as RouteSample?
                if (selected != null) {
                    // A sample selected elsewhere may have no value for this converter, and it is
                    // then shown as 0.0.
                    Text(String.format("%.1f %s", converter.value(selected) ?: 0.0, converter.unit) + "  " + (selected.relativeTime / 1000.0 formatAs null))
                }
            }
        }
}

@Composable
fun ShowWorkoutScreen(workoutId: Long, nav: NavHostController) {
    val context = LocalContext.current
    val instance = remember { Instance.getInstance(context) }
    val model = showWorkoutModel(workoutId, 0)
    // Nothing is drawn while data is null.
    val data = model.data.collectAsState().value ?: return
    val workout = data.workout
    val units = instance.distanceUnitUtils
    // Any? lets the flag hold true, false or the CONFIRMED string.
    val deleteDialog = remember { mutableStateOf<Any?>(false) }
    // Keyed on the flag, so the effect reruns on each change but acts only on CONFIRMED.
    LaunchedEffect(deleteDialog.value) {
        if (deleteDialog.value == ShareWorkoutScreenLambda14.CONFIRMED) {
            model.delete()
            // inclusive false keeps the dashboard and drops this screen and everything above it.
            nav.popBackStack(Route.Dashboard, false)
        }
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(model.typeTitle(data)) },
            navigationIcon = { IconButton(onClick = { nav.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            actions = {
                IconButton(onClick = { nav.navigate(Route.EnterWorkout(workoutId)) }) { Icon(Icons.Filled.Edit, stringResource(R.string.editWorkout)) }
                IconButton(onClick = { nav.navigate(Route.ShareWorkout(workoutId)) }) { Icon(Icons.Filled.Share, stringResource(R.string.share)) }
                IconButton(onClick = { deleteDialog.value = true }) { Icon(Icons.Filled.Delete, stringResource(R.string.deleteWorkout)) }
            },
        )
    }) { padding ->
        val rows = listOfNotNull(
            R.string.startDate to DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, instance.locale).format(Date(workout.start)),
            R.string.duration to (workout.duration / 1000.0 formatAs null),
            R.string.distance to units.distance(workout.length),
            (R.string.averagePace to units.pace(workout.avgPace)).takeIf { workout.length > 0 },
            R.string.averageSpeed to units.speed(workout.avgSpeed),
            (R.string.elevationGain to units.elevation(workout.ascent)).takeIf { workout.ascent > 0 },
            (R.string.elevationLoss to units.elevation(workout.descent)).takeIf { workout.descent > 0 },
            (R.string.averageHeartRate to "${workout.avgHeartRate} bpm").takeIf { workout.avgHeartRate > 0 },
            (R.string.calories to "${workout.calories} kcal").takeIf { workout.calories > 0 },
        )
        val manager = ConverterManager(context)
        // A diagram is offered only if some sample has a non-null, non-zero value, so a route
        // recorded at constant height 0 gets no height diagram.
        val diagrams = DiagramType.entries.filter { type -> data.samples.any { type.converter(manager).value(it)?.let { v -> v != 0.0 } == true } }
        val openDiagram: (Any?) -> Unit = { nav.navigate(Route.ShowWorkoutMapDiagram(workoutId, it as DiagramType)) }
        LazyColumn(Modifier.padding(padding)) {
            item { SectionHeader(stringResource(R.string.workoutType) + ": " + model.typeTitle(data), currentComposer, 0) }
            items(rows) { (label, value) ->
                Row(Modifier.fillMaxWidth().padding(16.dp, 4.dp)) {
                    // The label column is fixed at 180 dp so that the values line up.
                    Column(Modifier.width(180.dp)) { content(DashboardFabKtExternalSyntheticLambda6(stringResource(label), 21, 0.toByte()))() }
                    content(DashboardFabKtExternalSyntheticLambda6(value, 20, 0.toByte()))()
                }
            }
            if (data.samples.isNotEmpty()) item {
                // The second argument opens the fullscreen map for this workout.
                WorkoutMapContent(data, { nav.navigate(Route.ShowWorkoutFullscreenMap(workoutId)) }, false, { _: Any?, _: Any?, _: Any? -> }, currentComposer, 0)
            }
            // The header is shown only when at least one diagram qualifies.
            if (diagrams.isNotEmpty()) item { SectionHeader(stringResource(R.string.diagrams), currentComposer, 0) }
            items(diagrams) { type ->
                ListItem(
                    headlineContent = { Text(type.converter(manager).name) },
                    modifier = Modifier.clickable(onClick = WorkoutMapScreenLambda14(openDiagram, 5 + type.ordinal)),
                )
            }
        }
    }
    // Shown only while the flag is exactly true, so CONFIRMED and false both hide it; a dismiss
    // request resets the flag to false.
    if (deleteDialog.value == true) AlertDialog(
        onDismissRequest = { deleteDialog.value = false },
        title = { Text(stringResource(R.string.deleteWorkout)) },
        confirmButton = content(RecordingScreenLambda3(21, deleteDialog)),
        dismissButton = content(RecordingScreenLambda3(23, deleteDialog)),
    )
}
