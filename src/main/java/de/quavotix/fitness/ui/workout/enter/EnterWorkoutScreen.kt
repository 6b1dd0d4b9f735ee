/*
 * Shows a form for creating or editing one workout, backed by an EnterWorkoutViewModel created per
 * workout id. EnterWorkoutScreen collects the model's state, draws the form only while it is
 * Ready, and reports the saved id through onFinished once the state becomes Saved.
 * EnterWorkoutContent lists the values as clickable rows. Summary values are edited in a dialog
 * whose field, input and error text live in the model's form. The type, start, end and duration
 * pickers are opened by local remembered flags, and confirming one sends the value to the model
 * and clears its flag.
 */
@file:JvmName("EnterWorkoutScreenComposables")

package de.quavotix.fitness.ui.workout.enter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import de.quavotix.fitness.Instance
import de.quavotix.fitness.R
import de.quavotix.fitness.ui.components.WorkoutTypePickerDialog

import java.text.SimpleDateFormat

/**
 * Entry point. It chooses what to draw from the model's state and leaves navigation to the
 * caller's callbacks.
 */
@Composable
internal fun EnterWorkoutScreen(
    workoutId: Long,
    onClose: () -> Unit,
    onFinished: (String) -> Unit,
    openHistory: () -> Unit,
) {
    val context = LocalContext.current
    // The key includes workoutId, so each workout gets its own model in the store. The factory
    // captures context and workoutId but only runs when no model exists yet for that key.
    val model: EnterWorkoutViewModel = viewModel(
        key = "enter_workout_$workoutId",
        factory = viewModelFactory {
            initializer { EnterWorkoutViewModel(context, workoutId) }
        }
    )
    val uiState by model.uiState.collectAsState()
    // Restarts on every state change, so onFinished fires each time the state becomes Saved. The
    // explicit cast is needed because a delegated property cannot be smart cast.
    LaunchedEffect(uiState) {
        if (uiState is EnterWorkoutUiState.Saved) onFinished((uiState as EnterWorkoutUiState.Saved).workoutId)
    }

    // Loading and Saved draw nothing. Only Ready has a form to show.
    when (val state = uiState) {
        is EnterWorkoutUiState.Loading -> Unit
        is EnterWorkoutUiState.Ready -> EnterWorkoutContent(state, model, onClose, openHistory)
        is EnterWorkoutUiState.Saved -> Unit
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EnterWorkoutContent(
    ready: EnterWorkoutUiState.Ready,
    model: EnterWorkoutViewModel,
    onClose: () -> Unit,
    openHistory: () -> Unit,
) {
    val form = ready.form
    val context = LocalContext.current
    // Remembered so the lookup runs once while this content stays composed. It supplies the locale
    // and the unit settings used by the formatters below.
    val instance = remember { Instance.getInstance(context) }
    var showType by remember { mutableStateOf(false) }
    var showStartDate by remember { mutableStateOf(false) }
    var showEndDate by remember { mutableStateOf(false) }
    var showDuration by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the message, so a null message does nothing. showSnackbar suspends until the
    // snackbar is gone, and only then is the model told to clear the message. If a new message
    // arrives first, this run is cancelled and the clearing call is skipped for the old one.
    LaunchedEffect(ready.snackbarMessage) {
        val message = ready.snackbarMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        model.onSnackbarMessageShown()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(if (form.endMillis == null) R.string.createWorkout else R.string.editWorkout))
                },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(painterResource(R.drawable.ic_close_24), stringResource(R.string.cancel))
                    }
                },
                actions = {
                    if (form.endMillis != null) {
                        // Deleting is offered only in edit mode, the same condition that picks the
                        // title.
                        IconButton(onClick = model::deleteWorkout) {
                            Icon(painterResource(R.drawable.ic_delete_24), stringResource(R.string.deleteWorkout))
                        }
                    }
                    IconButton(onClick = model::save) {
                        Icon(painterResource(R.drawable.ic_check_24), stringResource(R.string.confirm))
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item {
                FormListItem(
                    stringResource(R.string.startDate),
                    SimpleDateFormat("EEE, LLL dd yyyy - HH:mm", instance.locale).format(form.start.time),
                    { showStartDate = true }
                )
            }
            // The end date and duration rows exist only when there is an end time.
            if (form.endMillis != null) {
                item {
                    FormListItem(
                        stringResource(R.string.endDate),
                        SimpleDateFormat("EEE, LLL dd yyyy - HH:mm", instance.locale).format(form.end.time),
                        { showEndDate = true }
                    )
                }
                item {
                    // Milliseconds become seconds as a Double before formatting, for example 90500
                    // ms becomes 90.5.
                    FormListItem(stringResource(R.string.duration), form.durationMillis / 1000.0 formatAs null, { showDuration = true })
                }
            }
            item {
                FormListItem(stringResource(R.string.distance), form.meters.metersToUserDistance(instance), { model.editSummary(EnterWorkoutSummaryField.Distance) })
            }
            item {
                // A pace of zero or less shows the invalid-value text instead of being converted.
                FormListItem(stringResource(R.string.averagePace), form.pace.takeIf { it > 0 }?.pacePerKmToUserPace(instance) ?: stringResource(R.string.invalidValue), { model.editSummary(EnterWorkoutSummaryField.Pace) })
            }
            item {
                FormListItem(stringResource(R.string.averageCadence), form.cadence.toString(), { model.editSummary(EnterWorkoutSummaryField.Cadence) })
            }
            item {
                // Speed is derived as meters per second before unit conversion, for example 5000 m
                // over 1,500,000 ms is 5000 / 1500 ≈ 3.33 m/s.
                FormListItem(stringResource(R.string.averageSpeed), (form.meters / (form.durationMillis / 1000.0)).metersPerSecondToUserSpeed(instance), { model.editSummary(EnterWorkoutSummaryField.Speed) })
            }
            item {
                FormListItem(stringResource(R.string.elevationGain), form.ascend.toString(), { model.editSummary(EnterWorkoutSummaryField.Ascend) })
            }
            item {
                FormListItem(stringResource(R.string.elevationLoss), form.descend.toString(), { model.editSummary(EnterWorkoutSummaryField.Descend) })
            }
            item {
                FormListItem(stringResource(R.string.averageHeartRate), form.heartRate.toString(), { model.editSummary(EnterWorkoutSummaryField.HeartRate) })
            }
            item {
                FormListItem(stringResource(R.string.averageTemperature), form.temperature.toStringWithUnit("°C"), { model.editSummary(EnterWorkoutSummaryField.Temperature) })
            }
            item {
                FormListItem(stringResource(R.string.calories), form.calories.toString(), { model.editSummary(EnterWorkoutSummaryField.Calories) })
            }
            item {
                FormListItem(stringResource(R.string.workoutType), form.workoutType.displayName, { showType = true })
            }
        }
    }
    // The dialog stays open while the model's form names a field. editSummary opens it, and
    // confirmSummary or closeSummary are expected to clear it.
    if (form.summaryField != null) {
        SummaryFieldDialog(
            field = form.summaryField,
            input = form.summaryInput,
            invalidMessage = form.summaryInvalid,
            onInputChanged = model::updateSummaryInput,
            onConfirm = model::confirmSummary,
            onDismiss = model::closeSummary
        )
    }

    // The second and third callbacks both close the picker. The fourth also calls openHistory
    // after closing.
    if (showType) WorkoutTypePickerDialog(ready.allWorkoutTypes, { showType = false }, { model.updateWorkoutType(it); showType = false }, { showType = false; openHistory() })
    // Keyed on Unit, the effect runs once each time the flag turns true. The flag is cleared on
    // confirm or cancel, so the next tap opens the picker again. Nothing is done on dispose.
    if (showStartDate) DisposableEffect(Unit) {
        Opener().openDateTimePicker(context, form.start, { model.updateStartDate(it); showStartDate = false }, { showStartDate = false })
        onDispose { }
    }
    // Same pattern as the start picker, but seeded with and updating the end date.
    if (showEndDate) DisposableEffect(Unit) {
        Opener().openDateTimePicker(context, form.end, { model.updateEndDate(it); showEndDate = false }, { showEndDate = false })
        onDispose { }
    }
    if (showDuration) DurationPickerDialog(form.durationMillis, { showDuration = false }, { model.updateDuration(it); showDuration = false })
}

/**
 * Edits a duration as separate hour, minute and second fields, then returns the total in
 * milliseconds.
 */
@Composable
private fun DurationPickerDialog(initialDurationMillis: Long, onDismiss: () -> Unit, onConfirm: (Long) -> Unit) {
    // Splits the start value, for example 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5 s. Hours
    // are not wrapped at 24.
    var hours by remember { mutableIntStateOf((initialDurationMillis / 1000 / 60 / 60).toInt()) }
    var minutes by remember { mutableIntStateOf((initialDurationMillis / 1000 / 60 % 60).toInt()) }
    var seconds by remember { mutableIntStateOf((initialDurationMillis / 1000 % 60).toInt()) }
    // Confirm recombines the parts as seconds in Int arithmetic and only then widens to Long
    // milliseconds, so 1:02:05 becomes 3725 × 1000 = 3,725,000. Minutes and seconds above 59 are
    // simply added in.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Adjust duration") },
        text = {
            Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
                DurationNumberField(hours, { hours = it }, "hh", Modifier.width(100.dp))
                Text(":")
                DurationNumberField(minutes, { minutes = it }, "mm", Modifier.width(100.dp))
                Text(":")
                DurationNumberField(seconds, { seconds = it }, "ss", Modifier.width(100.dp))
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm((hours * 3600 + minutes * 60 + seconds) * 1000L) }) { Text("Confirm") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}

@Composable
private fun DurationNumberField(value: Int, onValueChange: (Int) -> Unit, label: String, modifier: Modifier) {
    // The text and selection are held here so the selection can be set on focus. The value is
    // remembered without a key, so later changes to value do not reach the shown text.
    val selection = remember {
        mutableStateOf(
            TextFieldValue(value.toString())
        )
    }

    // Empty or non-numeric text reports 0 to the caller, while the field keeps showing what was
    // typed.
    OutlinedTextField(
        value = selection.value,
        onValueChange = {
            selection.value = it
            onValueChange(
                it.text.toIntOrNull() ?: 0
            )
        },
        label = { Text(label) },
        singleLine = true,
        // Select the whole text so typing replaces the old value
        modifier = modifier.onFocusChanged { selection.value = selection.value.copy(selection = TextRange(0, selection.value.text.length)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}

/**
 * A clickable row with the title as a small overline above the value. The icon slot is optional.
 */
@Composable
private fun FormListItem(
    title: String,
    value: String,
    onClick: () -> Unit,
    icon: (@Composable () -> Unit)? = null,
) {
    ListItem(
        headlineContent = { Text(value) },
        modifier = Modifier.clickable(onClick = onClick),
        overlineContent = { Text(title) },
        leadingContent = icon,
    )
}
