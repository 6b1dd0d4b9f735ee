package de.quavotix.fitness.ui.settings.workout_type

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.quavotix.fitness.Instance
import de.quavotix.fitness.R
import de.quavotix.fitness.data.WorkoutType
import de.quavotix.fitness.ui.content
import de.quavotix.fitness.ui.dashboard.DashboardFabKtExternalSyntheticLambda3
import de.quavotix.fitness.ui.map.WorkoutMapScreenStateSetter
import de.quavotix.fitness.ui.navigation.Route
import de.quavotix.fitness.ui.record.RecordingScreenLambda3
import de.quavotix.fitness.ui.settings.BackupSettingsContent
import de.quavotix.fitness.ui.settings.ComposableSingletonsAboutScreenKtLambda7
import de.quavotix.fitness.ui.workout.ComposableSingletonsShareWorkoutScreenKtLambda0
import de.quavotix.fitness.ui.workout.ShareWorkoutScreenLambda14
import de.quavotix.fitness.util.Icon

/** Label of the delete dialog's confirm button. */
val deleteWorkoutTypeLabel = composableLambdaInstance(-1531390975, false, ComposableSingletonsAboutScreenKtLambda7(16))

/**
 * Opaque ARGB colours offered as swatches in the editor; entry 0 is the default colour of a new
 * type.
 */
private val colors = listOf(0xFF2196F3, 0xFF4CAF50, 0xFFFF9800, 0xFFE91E63, 0xFF9C27B0, 0xFF607D8B).map { Color(it) }

@Composable
fun WorkoutTypesScreen(nav: NavHostController) {
    val db = Instance.getInstance(LocalContext.current).db
    // Read once and kept across recompositions, so database changes made while this screen stays
    // composed do not show in the list.
    val types = remember { db.workoutTypes() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = content(ComposableSingletonsShareWorkoutScreenKtLambda0(26)),
                navigationIcon = { IconButton(onClick = { nav.popBackStack() }, content = content(ComposableSingletonsShareWorkoutScreenKtLambda0(27))) },
            )
        },
        floatingActionButton = {
            val description = stringResource(R.string.addWorkoutType)
            FloatingActionButton(
                onClick = { nav.navigate(Route.EditWorkoutType("")) }, Modifier.semantics { contentDescription = description },
                content = content(ComposableSingletonsShareWorkoutScreenKtLambda0(28)),
            )
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            items(types) { type ->
                ListItem(
                    headlineContent = { Text(type.title) },
                    leadingContent = { Icon(painterResource(Icon.getIcon(type.icon)), null, tint = Color(type.color)) },
                    modifier = if (type.custom) Modifier.clickable { nav.navigate(Route.EditWorkoutType(type.id)) } else Modifier,
                )
            }
        }
    }
}

/** Adds ([typeId] empty) or edits a custom workout type. */
@Composable
fun EditWorkoutTypeScreen(typeId: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val db = Instance.getInstance(context).db
    // isNew enables the id field, turns on the duplicate-id check and hides the delete button.
    val isNew = typeId.isEmpty()
    // Looked up among custom types only, so an empty or built-in id leaves type null and every
    // field starts from the defaults below.
    val type = remember { db.customWorkoutTypes().firstOrNull { it.id == typeId } }
    var id by remember { mutableStateOf(type?.id ?: "") }
    var name by remember { mutableStateOf(type?.title ?: "") }
    // Numbers are held as text because the fields edit strings; a new type starts at minimum
    // distance 0 and MET 5.
    var minDistance by remember { mutableStateOf(type?.minDistance?.toString() ?: "0") }
    var met by remember { mutableStateOf(type?.met?.toString() ?: "5") }
    // These states are Any?, but save casts icon to String and color to Color, so anything written
    // to them must keep those types.
    val icon = remember { mutableStateOf<Any?>(type?.icon ?: Icon.RUN.name) }
    val color = remember { mutableStateOf<Any?>(Color(type?.color ?: colors[0].toArgb())) }
    val iconPicker = remember { mutableStateOf<Any?>(false) }
    // Holds false (hidden), true (shown) or ShareWorkoutScreenLambda14.CONFIRMED (delete
    // requested).
    val deleteDialog = remember { mutableStateOf<Any?>(false) }
    var message by remember { mutableStateOf<String?>(null) }
    // Keyed on the value, so the effect runs again on every change; the workout type is deleted,
    // and the screen left, only once the value is CONFIRMED.
    LaunchedEffect(deleteDialog.value) {
        if (deleteDialog.value == ShareWorkoutScreenLambda14.CONFIRMED) {
            db.deleteWorkoutType(typeId)
            onBack()
        }
    }
    // The first failing check sets the message; nothing is saved while a message is set.
    val save = {
        val minimum = minDistance.trim().toIntOrNull()
        val metValue = met.trim().toDoubleOrNull()
        message = when {
            id.isBlank() -> context.getString(R.string.idEmpty)
            // Editing keeps the id, so only new ids are checked, and they are compared trimmed
            // against every type, built-in ones included.
            isNew && db.workoutTypes().any { it.id == id.trim() } -> context.getString(R.string.idTaken)
            name.isBlank() -> context.getString(R.string.nameEmpty)
            // A minimum distance of 0 passes, but a negative one does not; MET must be above 0.
            // "abc" or "-1" fails either field.
            minimum == null || minimum < 0 || metValue == null || metValue <= 0 -> context.getString(R.string.invalidValue)
            else -> null
        }
        if (message == null) {
            // The non-null assertions rely on the check above. custom = true keeps the saved type
            // editable from the list.
            db.saveWorkoutType(WorkoutType(id.trim(), name.trim(), minimum!!, metValue!!, icon.value as String, (color.value as Color).toArgb(), true))
            onBack()
        }
    }
    Scaffold(topBar = {
        TopAppBar(
            title = content(DashboardFabKtExternalSyntheticLambda3(isNew, 2, 0.toByte())),
            navigationIcon = { IconButton(onClick = onBack, content = content(ComposableSingletonsShareWorkoutScreenKtLambda0(24))) },
            actions = {
                if (!isNew) IconButton(onClick = { deleteDialog.value = true }, content = content(ComposableSingletonsShareWorkoutScreenKtLambda0(25)))
                IconButton(onClick = save, content = content(DashboardFabKtExternalSyntheticLambda3(isNew, 3, 0.toByte())))
            },
        )
    }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The id can be typed only when adding, so an existing type's id never changes.
            OutlinedTextField(id, { id = it }, label = content(ComposableSingletonsShareWorkoutScreenKtLambda0(15)), enabled = isNew, singleLine = true)
            OutlinedTextField(name, { name = it }, label = content(ComposableSingletonsShareWorkoutScreenKtLambda0(16)), singleLine = true)
            OutlinedTextField(minDistance, { minDistance = it }, label = content(ComposableSingletonsShareWorkoutScreenKtLambda0(17)), singleLine = true)
            OutlinedTextField(met, { met = it }, label = content(ComposableSingletonsShareWorkoutScreenKtLambda0(18)), singleLine = true)
            ListItem(
                headlineContent = content(ComposableSingletonsShareWorkoutScreenKtLambda0(19)),
                leadingContent = content(BackupSettingsContent(icon, color, 4)),
                modifier = Modifier.clickable { iconPicker.value = true },
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A tap replaces the colour; save stores it as an ARGB Int.
                colors.forEach { c -> Box(Modifier.size(32.dp).background(c, CircleShape).clickable { color.value = c }) }
            }
            message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        }
    }
    // Compared with true because the state is Any?; only exactly true shows the picker.
    if (iconPicker.value == true) AlertDialog(
        onDismissRequest = { iconPicker.value = false },
        title = content(ComposableSingletonsShareWorkoutScreenKtLambda0(21)),
        text = {
            Column {
                val pick = WorkoutMapScreenStateSetter(icon, iconPicker, 13)
                Icon.entries.forEach { entry ->
                    ListItem(
                        headlineContent = { Text(entry.name) },
                        leadingContent = { Icon(painterResource(entry.drawable), null) },
                        modifier = Modifier.clickable { pick(entry) },
                    )
                }
            }
        },
        confirmButton = content(ComposableSingletonsShareWorkoutScreenKtLambda0(20)),
    )
    // Only exactly true shows the dialog, so CONFIRMED hides it while the effect deletes.
    if (deleteDialog.value == true) AlertDialog(
        onDismissRequest = { deleteDialog.value = false },
        title = content(ComposableSingletonsShareWorkoutScreenKtLambda0(22)),
        text = content(ComposableSingletonsShareWorkoutScreenKtLambda0(23)),
        confirmButton = content(RecordingScreenLambda3(16, deleteDialog)),
        dismissButton = { TextButton(onClick = { deleteDialog.value = false }) { Text(stringResource(R.string.cancel)) } },
    )
}
