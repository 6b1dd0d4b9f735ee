/*
 * Shows the workout types as a tappable list inside an alert dialog and reports the chosen one
 * through onSelect, which leaves closing the dialog to the caller. Each row draws the type's icon
 * tinted with the type's colour. The confirm slot holds the settings button only when onManage is
 * given. Cancel and taps outside the dialog both go to onDismiss.
 */
package de.quavotix.fitness.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.quavotix.fitness.R
import de.quavotix.fitness.data.WorkoutType
import de.quavotix.fitness.util.Icon

/** Lists [types] to choose one; [onManage], where given, opens the workout-type settings. */
@Composable
fun WorkoutTypePickerDialog(types: List<WorkoutType>, onDismiss: () -> Unit, onSelect: (WorkoutType) -> Unit, onManage: (() -> Unit)?) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.workoutType)) },
        text = {
            LazyColumn {
                // Icon.getIcon falls back to the run drawable for an icon name it does not know,
                // so every row still gets an icon.
                items(types) { type ->
                    ListItem(
                        headlineContent = { Text(type.title) },
                        modifier = Modifier.clickable { onSelect(type) },
                        leadingContent = { Icon(painterResource(Icon.getIcon(type.icon)), null, tint = Color(type.color)) },
                    )
                }
            }
        },
        confirmButton = { if (onManage != null) TextButton(onClick = onManage) { Text(stringResource(R.string.customWorkoutTypesTitle)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
