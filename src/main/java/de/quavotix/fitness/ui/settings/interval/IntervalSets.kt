/*
 * Two screens for interval sets: a list of all sets with a dialog to create one, and an editor for
 * one set's intervals. The editor has dialogs to add an interval and to delete the whole set. Both
 * screens read from the database when first composed and keep the result in remembered state.
 * Every write is followed by a fresh read into that state so the list recomposes. The dialog flags
 * are passed to RecordingScreenLambda3 for the FAB, and those typed Any? are read with == true.
 */
package de.quavotix.fitness.ui.settings.interval

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavHostController
import de.quavotix.fitness.Instance
import de.quavotix.fitness.R
import de.quavotix.fitness.data.Interval
import de.quavotix.fitness.data.IntervalSet
import de.quavotix.fitness.ui.content
import de.quavotix.fitness.ui.map.WorkoutMapLambda2
import de.quavotix.fitness.ui.navigation.Route
import de.quavotix.fitness.ui.record.RecordingScreenLambda3
import de.quavotix.fitness.ui.settings.BackupSettingsContent
import de.quavotix.fitness.ui.settings.ComposableSingletonsAboutScreenKtLambda7
import de.quavotix.fitness.ui.workout.ComposableSingletonsShareWorkoutScreenKtLambda0

object EditIntervalSetScreenKt {
    val intervalFieldLabel = composableLambdaInstance(-1109620453, false, ComposableSingletonsShareWorkoutScreenKtLambda0(13))
    val intervalFieldErrorText = composableLambdaInstance(-1312270357, false, @Composable { Text(stringResource(R.string.nameEmpty)) })
}

/** The FAB contents and the dialogs' cancel label. */
val createIntervalSetIcon = composableLambdaInstance(1569506603, false, ComposableSingletonsShareWorkoutScreenKtLambda0(11))
val addIntervalIcon = composableLambdaInstance(1582816906, false, ComposableSingletonsShareWorkoutScreenKtLambda0(6))
val createIntervalSetCancelLabel = composableLambdaInstance(2030601481, false, ComposableSingletonsAboutScreenKtLambda7(15))

@Composable
fun IntervalSetsScreen(nav: NavHostController) {
    val db = Instance.getInstance(LocalContext.current).db
    // Read on first composition only; after that, only the save below reloads it.
    var sets by remember { mutableStateOf(db.intervalSets()) }
    // The create-dialog flag, name and nameError are untyped states shared with
    // RecordingScreenLambda3 and BackupSettingsContent, which builds the dialog's field.
    val createDialog = remember { mutableStateOf<Any?>(false) }
    val name = remember { mutableStateOf<Any?>("") }
    val nameError = remember { mutableStateOf<Any?>(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = content(ComposableSingletonsShareWorkoutScreenKtLambda0(9)),
                navigationIcon = { IconButton(onClick = { nav.popBackStack() }, content = content(ComposableSingletonsShareWorkoutScreenKtLambda0(10))) },
            )
        },
        floatingActionButton = content(RecordingScreenLambda3(13, createDialog)),
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Tapping a set opens its editor by id.
            items(sets) { set -> ListItem(headlineContent = { Text(set.name) }, modifier = Modifier.clickable { nav.navigate(Route.EditIntervalSet(set.id)) }) }
        }
    }
    // Shown only while the flag is exactly true; a tap outside sets it back to false.
    if (createDialog.value == true) AlertDialog(
        onDismissRequest = { createDialog.value = false },
        title = content(ComposableSingletonsShareWorkoutScreenKtLambda0(12)),
        text = content(BackupSettingsContent(name, nameError, 3)),
        confirmButton = {
            TextButton(onClick = {
                val text = (name.value as String).trim()
                if (text.isEmpty()) {
                    // A name that is empty after trimming keeps the dialog open and flags the
                    // field.
                    nameError.value = true
                } else {
                    db.saveIntervalSet(IntervalSet(name = text))
                    // Reloaded so the new set appears; the name is then cleared so the next create
                    // starts empty.
                    sets = db.intervalSets()
                    name.value = ""
                    createDialog.value = false
                }
            }) { Text(stringResource(R.string.save)) }
        },
        dismissButton = content(RecordingScreenLambda3(14, createDialog)),
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
fun EditIntervalSetScreen(setId: Long, onBack: () -> Unit) {
    val db = Instance.getInstance(LocalContext.current).db
    // Looked up once; if no set has this id, for example just after it was deleted, the screen
    // draws nothing.
    val set = remember { db.intervalSets().firstOrNull { it.id == setId } } ?: return
    var intervals by remember { mutableStateOf(db.intervals(setId)) }
    val addDialog = remember { mutableStateOf<Any?>(false) }
    var deleteDialog by remember { mutableStateOf(false) }
    var name by remember { mutableStateOf("") }
    var length by remember { mutableStateOf("") }
    var lengthError by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(set.name) },
                navigationIcon = { IconButton(onClick = onBack, content = content(ComposableSingletonsShareWorkoutScreenKtLambda0(1))) },
                actions = { IconButton(onClick = { deleteDialog = true }, content = content(ComposableSingletonsShareWorkoutScreenKtLambda0(5))) },
            )
        },
        floatingActionButton = content(RecordingScreenLambda3(15, addDialog)),
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Keys let rows keep their identity when the list is reloaded after a delete or an
            // add.
            items(intervals, key = WorkoutMapLambda2(24) as (Interval) -> Any) { interval ->
                ListItem(
                    headlineContent = { Text(interval.name) },
                    supportingContent = { Text(stringResource(R.string.minutes, interval.lengthMinutes)) },
                    trailingContent = {
                        IconButton(onClick = { db.deleteInterval(interval.id); intervals = db.intervals(setId) }, content = content(ComposableSingletonsShareWorkoutScreenKtLambda0(7)))
                    },
                )
            }
        }
    }
    if (addDialog.value == true) AlertDialog(
        onDismissRequest = { addDialog.value = false },
        title = content(ComposableSingletonsShareWorkoutScreenKtLambda0(14)),
        text = {
            Column {
                OutlinedTextField(name, { name = it }, label = content(ComposableSingletonsShareWorkoutScreenKtLambda0(3)), singleLine = true)
                // Only digits are kept, so "12a" becomes "12", and any edit clears the error.
                OutlinedTextField(
                    length, { text -> length = text.filter(Char::isDigit); lengthError = false },
                    label = content(ComposableSingletonsShareWorkoutScreenKtLambda0(4)), isError = lengthError, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    supportingText = if (lengthError) ({ Text(stringResource(R.string.lengthInvalid)) }) else null,
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val minutes = length.toIntOrNull() ?: 0
                if (minutes <= 0) {
                    // Blank, zero and too-long inputs all end here: "" and "0" give 0, and a
                    // number beyond Int range gives null and so 0.
                    lengthError = true
                } else {
                    // Saved with the trimmed name; the list is then reloaded and both fields
                    // cleared for the next add.
                    db.saveInterval(Interval(setId = setId, name = name.trim(), lengthMinutes = minutes))
                    intervals = db.intervals(setId)
                    name = ""
                    length = ""
                    addDialog.value = false
                }
            }) { Text(stringResource(R.string.save)) }
        },
        dismissButton = { TextButton(onClick = { addDialog.value = false }) { Text(stringResource(R.string.cancel)) } },
    )
    // Deletes the whole set, closes the dialog and leaves with onBack, since the screen's set no
    // longer exists.
    if (deleteDialog) AlertDialog(
        onDismissRequest = { deleteDialog = false },
        title = content(ComposableSingletonsShareWorkoutScreenKtLambda0(8)),
        text = content(ComposableSingletonsShareWorkoutScreenKtLambda0(2)),
        confirmButton = { TextButton(onClick = { db.deleteIntervalSet(setId); deleteDialog = false; onBack() }) { Text(stringResource(R.string.delete)) } },
        dismissButton = { TextButton(onClick = { deleteDialog = false }) { Text(stringResource(R.string.cancel)) } },
    )
}
