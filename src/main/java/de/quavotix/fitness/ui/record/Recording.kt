/*
 * Shows the recording screen: a live map of the route, the recording and GPS status, the running
 * figures and the buttons that move a GpsRecordingViewModel between idle, running and paused until
 * it is stopped and saved. GPS starts once fine-location permission is held, after asking for it
 * if needed. The model's flows drive recomposition; each map update redraws the route and stores
 * the latest fix in a RecordingMapController, which the position button uses to re-centre. Around
 * this sit smaller pieces called with the current composer: a status pill, a keep-screen-on
 * effect, a stop confirmation and an auto-start count-down, plus a dialog for the start delay.
 */
package de.quavotix.fitness.ui.record

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import de.quavotix.fitness.Instance
import de.quavotix.fitness.R
import de.quavotix.fitness.recording.GpsState
import de.quavotix.fitness.recording.RecordingState
import de.quavotix.fitness.showWorkout
import de.quavotix.fitness.ui.ImportHandlerLambda15
import de.quavotix.fitness.ui.content
import de.quavotix.fitness.ui.dashboard.DashboardFabKtExternalSyntheticLambda3
import de.quavotix.fitness.ui.map.WorkoutMapLambda2
import de.quavotix.fitness.ui.map.WorkoutMapScreenLambda2
import de.quavotix.fitness.ui.map.WorkoutMapScreenLambda3
import de.quavotix.fitness.ui.map.newMapView
import de.quavotix.fitness.ui.map.showRoute
import de.quavotix.fitness.ui.restartGroup
import de.quavotix.fitness.ui.scoped
import de.quavotix.fitness.ui.workout.enter.formatAs
import de.quavotix.fitness.util.unit.DistanceUnitUtils
import org.mapsforge.core.model.LatLong
import org.mapsforge.map.android.view.MapView

/** Label of the auto-start delay field. */
val autoStartDelayLabel = composableLambdaInstance(-1026146333, false, @Composable { Text(stringResource(R.string.autoStartDelay)) })

/** The size animation of the recording status. */
class RecordingScaffoldLambda21(@Suppress("unused") private val variant: Int) : (IntSize, IntSize) -> FiniteAnimationSpec<IntSize> {
    // Every size change animates over 300 ms, whatever the start and end sizes.
    override fun invoke(initial: IntSize, target: IntSize): FiniteAnimationSpec<IntSize> = tween(300)
}

/** The recording map: follows the route, re-centres on the last position. */
class RecordingMapController {
    /**
     * Set by the recording map's factory; until then, and while lastPosition is null,
     * centerOnLastPosition does nothing.
     */
    var map: MapView? = null
    /**
     * Rewritten on each map update from the latest sample; null while there are no samples.
     */
    var lastPosition: LatLong? = null

    /**
     * Moves the map without changing its zoom.
     */
    fun centerOnLastPosition() {
        lastPosition?.let { map?.setCenter(it) }
    }
}

/**
 * Re-centres only for variant 1; any other variant does nothing when invoked.
 */
class RecordingMapOverlaysLambda3(private val controller: RecordingMapController, private val variant: Int) : () -> Unit {
    override fun invoke() {
        // Only variant 1 acts.
        if (variant == 1) controller.centerOnLastPosition()
    }
}

object RecordingScreenKt {
    /**
     * The position button's content: a location icon followed by the "my position" text.
     */
    val pillButtonContent = composableLambdaInstance(1118563811, false, @Composable {
        Icon(Icons.Filled.LocationOn, null)
        Text(stringResource(R.string.myPosition))
    })

    /** A rounded button over the map (compiled form). */
    fun MapPillButton(onClick: () -> Unit, modifier: Modifier?, content: Any, composer: Composer, changed: Int, defaults: Int): Unit =
        composer.restartGroup(-905406140, { c: Composer, _: Int -> MapPillButton(onClick, modifier, content, c, changed or 1, defaults) }) {
            // content is cast to composable content, so it must be a (Composer, Int) lambda such
            // as pillButtonContent. The restart lambda calls this function again with bit 1 set in
            // changed; a null modifier means a plain Modifier.
            Button(onClick = onClick, modifier = modifier ?: Modifier, shape = CircleShape) { content(content)() }
        }
}

/** The recording and GPS state (compiled form; WorkoutMapScreenLambda2 recomposes it). */
fun StatusPill(recordingState: RecordingState, gpsState: GpsState, showGps: Boolean, modifier: Modifier, composer: Composer, changed: Int) =
    composer.restartGroup(1740126911, WorkoutMapScreenLambda2(recordingState, gpsState, showGps, modifier, changed, 1)) {
        // Green only while running; idle and paused share the grey.
        val color = if (recordingState == RecordingState.RUNNING) Color(0xFF2E7D32) else Color(0xFF616161)
        Surface(modifier, shape = CircleShape, color = color, contentColor = Color.White) {
            // Only two GPS texts exist: ok for OK, searching for anything else.
            val gps = if (gpsState == GpsState.OK) "GPS ok" else "GPS searching"
            // The state name is lower-cased and the GPS text appended only when requested, e.g.
            // RUNNING with a fix gives "running · GPS ok".
            Text(recordingState.name.lowercase() + if (showGps) " · $gps" else "", Modifier.padding(12.dp, 6.dp))
        }
    }

/** Keeps the screen on while [active] (compiled form; DashboardFabKtExternalSyntheticLambda3 variant 1 recomposes it). */
fun RecordingWindowEffects(active: Boolean, composer: Composer, changed: Int) =
    composer.restartGroup(-1922183262, DashboardFabKtExternalSyntheticLambda3(active, changed)) {
        // Without an Activity context the window is null and the effect changes nothing.
        val window = (LocalContext.current as? Activity)?.window
        // Keyed on active: when it flips, the old effect's onDispose clears the flag before the
        // new effect runs, and leaving composition clears it too, so the flag is set only while
        // active is true.
        DisposableEffect(active) {
            if (active) window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            onDispose { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        }
    }

/** Asks before a recording is stopped and saved (compiled form; RecordingScreenLambda9 variant 0 recomposes it). */
fun StopConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
    composer.restartGroup(1484216155, RecordingScreenLambda9(onConfirm, onDismiss, changed, 0)) {
        // Dismissing by back press or an outside tap does the same as cancel.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.stopRecording)) },
            confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.save)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        )
    }

/** The count-down before an auto start (compiled form; RecordingScreenLambda5 recomposes it). */
fun AutoStartOverlay(state: AutoStartUiState, utils: DistanceUnitUtils, onCancel: () -> Unit, composer: Composer, changed: Int) =
    composer.restartGroup(-1389271946, RecordingScreenLambda5(state, utils, onCancel, changed, 0)) {
        // Spans the full width in the primary container colour, above the map.
        Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primaryContainer) {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The remaining seconds fill the placeholder of the autoStartIn string.
                Text(stringResource(R.string.autoStartIn, state.remainingSeconds), style = MaterialTheme.typography.headlineMedium)
                TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
            }
        }
    }

/**
 * The button fades in and out with visible; its content re-centres through the controller.
 */
@Composable
private fun PositionButton(visible: Boolean, controller: RecordingMapController, modifier: Modifier) =
    AnimatedVisibility(visible, modifier) { scoped<AnimatedVisibilityScope>(ImportHandlerLambda15(7, controller))() }

@Suppress("UNCHECKED_CAST")
@Composable
fun RecordingScreen(workoutTypeId: String, nav: NavHostController) {
    // The context doubles as the source of the application the view model is built with.
    val context = LocalContext.current
    // Looked up once; it supplies the database, the distance units and the workout type title.
    val instance = remember { Instance.getInstance(context) }
    // The factory runs only when this store owner has no such model yet, so workoutTypeId takes
    // effect only on creation.
    val model: GpsRecordingViewModel = viewModel(factory = viewModelFactory {
        initializer { GpsRecordingViewModel(context.applicationContext as Application, workoutTypeId) }
    })
    // Each collected flow recomposes the screen when it emits.
    val recordingState by model.recordingState.collectAsState()
    val gpsState by model.gpsState.collectAsState()
    val samples by model.samples.collectAsState()
    val autoStart by model.autoStart.collectAsState()
    // The value is discarded; reading it only subscribes the screen, so the duration and speed,
    // which come from plain model calls, are redrawn on each tick.
    model.tick.collectAsState().value
    // Shared between the map's factory and update and the position button.
    val controller = remember { RecordingMapController() }
    // Controls the stop confirmation dialog.
    var stopDialog by remember { mutableStateOf(false) }
    // Typed Any? so they fit the lambda classes; the delay text starts at "10", meaning 10
    // seconds.
    val autoStartDialog = remember { mutableStateOf<Any?>(false) }
    val delay = remember { mutableStateOf<Any?>("10") }
    // A granted request starts GPS; a refusal leaves GPS off with no further prompt.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) model.startGps() }
    // Keyed on Unit, so the permission check runs once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        // With the permission already granted, GPS starts without a request.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            model.startGps()
        } else {
            // The result arrives in the launcher's callback above.
            permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
    // The screen stays on while a recording is running or paused, and turns back to normal at idle
    // or when the screen is left.
    RecordingWindowEffects(recordingState != RecordingState.IDLE, currentComposer, 0)
    // Converts distances and speeds for the figures below.
    val units = instance.distanceUnitUtils
    // The title falls back to the raw type id when the database has no such type.
    Scaffold(topBar = { TopAppBar(title = { Text(instance.db.workoutType(workoutTypeId)?.title ?: workoutTypeId) }) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The count-down appears only while the model has an auto-start pending; cancelling
            // goes to the model.
            autoStart?.let { AutoStartOverlay(it, units, model::cancelAutoStart, currentComposer, 0) }
            // The map takes all height left between the count-down and the figures.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                // The factory hands the new view to the controller. Each update redraws the
                // collected samples as one plain line with nothing selected, and stores the latest
                // fix for re-centring.
                AndroidView(
                    factory = { newMapView(it).also { map -> controller.map = map } },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = WorkoutMapLambda2(0) as (MapView) -> Unit,
                    update = { map ->
                        map.showRoute(samples, null, null)
                        controller.lastPosition = samples.lastOrNull()?.let { LatLong(it.lat, it.lon) }
                    },
                )
                // Always shows the GPS state, at the top centre of the map.
                StatusPill(recordingState, gpsState, true, Modifier.align(Alignment.TopCenter).padding(8.dp), currentComposer, 0)
                // Shown only once there is at least one sample, since before that there is no
                // position to centre on.
                PositionButton(samples.isNotEmpty(), controller, Modifier.align(Alignment.BottomEnd).padding(16.dp))
            }
            // Switches content when the recording state changes, using the transition
            // WorkoutMapLambda2 variant 19 builds. Duration goes to formatAs in seconds, e.g.
            // 90500 ms as 90.5; the figures turn grey while paused.
            AnimatedContent(recordingState, transitionSpec = { WorkoutMapLambda2(19).invoke(this) as ContentTransform }) { state ->
                Text(
                    (model.duration() / 1000.0 formatAs null) + "   " + units.distance(model.distance) + "   " + units.speed(model.currentSpeed()),
                    Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall,
                    color = if (state == RecordingState.PAUSED) Color.Gray else Color.Unspecified,
                )
            }
            // Buttons follow the state: start and auto-start when idle, pause when running, resume
            // when paused.
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The when covers every RecordingState.
                when (recordingState) {
                    RecordingState.IDLE -> {
                        Button(onClick = model::start) { Text(stringResource(R.string.start)) }
                        Button(onClick = { autoStartDialog.value = true }) { Text(stringResource(R.string.autoStart)) }
                    }
                    // While running only pause is offered.
                    RecordingState.RUNNING -> Button(onClick = model::pause) { Text(stringResource(R.string.pause)) }
                    // Resuming returns to the running state.
                    RecordingState.PAUSED -> Button(onClick = model::resume) { Text(stringResource(R.string.resume)) }
                }
                // Stop is offered in every state but idle, and only opens the confirmation.
                if (recordingState != RecordingState.IDLE) Button(onClick = { stopDialog = true }) { Text(stringResource(R.string.stop)) }
            }
        }
    }
    // Confirming closes the dialog, stops the model and opens the workout that model.stop()
    // returns.
    if (stopDialog) StopConfirmDialog({ stopDialog = false; nav.showWorkout(model.stop()) }, { stopDialog = false }, currentComposer, 0)
    // The delay text is read as whole seconds and turned into milliseconds: "10" gives 10000; text
    // that is not a number, including an empty field, gives 0. That value goes to
    // WorkoutMapScreenLambda3, built with the model and the dialog flag.
    if (autoStartDialog.value == true) AlertDialog(
        onDismissRequest = { autoStartDialog.value = false },
        title = { Text(stringResource(R.string.autoStart)) },
        text = content(RecordingScreenLambda3(4, delay)),
        confirmButton = {
            val request = WorkoutMapScreenLambda3(model, autoStartDialog)
            TextButton(onClick = { request((delay.value as String).toLongOrNull()?.times(1000) ?: 0L) }) { Text(stringResource(R.string.start)) }
        },
        dismissButton = content(RecordingScreenLambda3(5, autoStartDialog)),
    )
}
