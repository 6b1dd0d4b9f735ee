/*
 * Building blocks for the settings screens: composable label singletons, click actions that write
 * Compose states, compiled-form composables and the backup transfer. SettingsCategory,
 * ClickableSettingsItem and SliderPickerDialog each open a restart group with a fixed key. Each
 * hands restartGroup a content object holding its arguments, which recomposes it.
 * BackupTransferTask does a backup or restore on whatever thread runs it. It routes every state
 * write, including progress, status and the in-progress flag, through the handler it is given.
 */
package de.quavotix.fitness.ui.settings

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import de.quavotix.fitness.R
import de.quavotix.fitness.data.backup.BackupWriter
import de.quavotix.fitness.ui.dashboard.DashboardFabKtExternalSyntheticLambda7
import de.quavotix.fitness.ui.content
import de.quavotix.fitness.ui.restartGroup
import de.quavotix.fitness.ui.scoped
import kotlin.math.ln

// Labels of the settings dialogs' buttons.
val autoStartCancelLabel = composableLambdaInstance(1053933084, false, ComposableSingletonsAboutScreenKtLambda7(5))
/**
 * Each label is a composable lambda singleton with its own fixed group key, and each passes
 * ComposableSingletonsAboutScreenKtLambda7 its own variant number.
 */
val unitSystemCancelLabel = composableLambdaInstance(1104034265, false, ComposableSingletonsAboutScreenKtLambda7(24))
val okayLabel = composableLambdaInstance(1226633953, false, ComposableSingletonsAboutScreenKtLambda7(25))
val tileServerCancelLabel = composableLambdaInstance(108417428, false, ComposableSingletonsAboutScreenKtLambda7(26))
val announcementIntervalCancelLabel = composableLambdaInstance(-611278271, false, ComposableSingletonsAboutScreenKtLambda7(27))
val backupIntervalCancelLabel = composableLambdaInstance(-826196584, false, ComposableSingletonsAboutScreenKtLambda7(9))
val restoreCancelLabel = composableLambdaInstance(-840351055, false, ComposableSingletonsAboutScreenKtLambda7(11))
/**
 * scoped gives the lambda a RowScope receiver, the type a TextButton's content takes.
 */
val confirmButtonLabel: @Composable RowScope.() -> Unit = scoped(composableLambdaInstance(-1226498392, false, ComposableSingletonsAboutScreenKtLambda7(28)))
val saveLabel = composableLambdaInstance(835712757, false, @Composable { Text(stringResource(R.string.save)) })

/** The unlisted contributors item's icon. */
val logoIcon = composableLambdaInstance(-310563885, false, DashboardFabKtExternalSyntheticLambda7(R.drawable.logo_combined, "FitoTrack"))

/** The same state writes as ResetStateAction, under the name the dialogs' buttons use. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SettingsComponentsLambda14(variant: Int, state: MutableState<Any?>) = ResetStateAction(variant, state as MutableState<Boolean?>)

/** Checks the text of [state]: [state2] (the error flag) becomes whether it is not an http(s) address. */
class StateButtonAction(private val state: MutableState<*>, private val state2: MutableState<*>, private val variant: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The text is trimmed first so leading or trailing spaces do not spoil the scheme. With
        // variant 0, the error flag is set when the scheme is neither http nor https or the host
        // is missing. For example, a bare host name with no scheme has no scheme and so counts as
        // an error.
        val uri = Uri.parse((state.value as String).trim())
        (state2 as MutableState<Any?>).value = variant != 0 || uri.scheme !in listOf("http", "https") || uri.host.isNullOrEmpty()
    }
}

/**
 * Forwards to the top-level functions of the same names. The full package path is needed because
 * inside the object a plain call would resolve to the member itself and recurse.
 */
object AboutScreenKt {
    val dialogButtonLabel = composableLambdaInstance(-1598337036, false, ComposableSingletonsAboutScreenKtLambda7(19))
    val textFieldLabel = composableLambdaInstance(-1406146393, false, @Composable { Text(stringResource(R.string.tileServer)) })
    val textFieldErrorText = composableLambdaInstance(-606146313, false, @Composable { Text(stringResource(R.string.invalidUrl)) })

    fun SettingsCategory(title: String, composer: Composer, changed: Int) = de.quavotix.fitness.ui.settings.SettingsCategory(title, composer, changed)

    fun ClickableSettingsItem(title: String, subtitle: String?, icon: Any?, checked: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, default: Int) =
        de.quavotix.fitness.ui.settings.ClickableSettingsItem(title, subtitle, icon, checked, onClick, composer, changed, default)
}

/** A category title in a settings list (compiled form; DashboardFabKtExternalSyntheticLambda7 recomposes it). */
fun SettingsCategory(title: String, composer: Composer, changed: Int) =
    composer.restartGroup(-1264813290, DashboardFabKtExternalSyntheticLambda7(title, changed)) {
        // 16 dp on three sides but only 4 dp below keeps the title close to the items of its
        // category.
        Text(title, Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
    }

/** A settings entry; [checked] marks the chosen one (compiled form; ClickableSettingsItemContent recomposes it). */
@Suppress("UNCHECKED_CAST")
fun ClickableSettingsItem(
    title: String, subtitle: String? = null, icon: Any? = null, checked: Boolean = false, onClick: Function0<*>,
    composer: Composer, changed: Int, default: Int,
) = composer.restartGroup(
    1381566870,
    ClickableSettingsItemContent(title, subtitle ?: "", icon as Function2<Composer, Int, Unit>?, checked, onClick as () -> Unit, changed, default),
) {
    // supportingContent stays null without a subtitle, so the item gets no empty second line. A
    // check mark is the only trailing content and appears just when checked.
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.clickable(onClick = onClick as () -> Unit),
        supportingContent = subtitle?.let { { Text(it) } },
        leadingContent = icon?.let { content(it) },
        trailingContent = if (checked) ({ Text("✓") }) else null,
    )
}

/** A number on a logarithmic slider with its text field (compiled form; SliderPickerDialogContent recomposes it). */
fun SliderPickerDialog(
    title: String, value: Float, range: ClosedFloatingPointRange<Float>, unit: String, onDismiss: () -> Unit,
    onConfirm: (Float) -> Unit, composer: Composer, changed: Int,
) = composer.restartGroup(1015386209, SliderPickerDialogContent(title, value, range, unit, onDismiss, onConfirm)) {
    // The slider runs in log space: for range 1..100 and value 10 the position is (ln 10 − 0)/(ln
    // 100 − 0) = 0.5, so each factor of ten takes an equal stretch. The range must start above
    // zero for ln to be finite.
    val minValue = ln(range.start)
    val maxValue = ln(range.endInclusive)
    // Values outside the range are clamped to an end. remember keeps the position from the first
    // composition, so a later value argument does not move it.
    val valueState = remember { mutableFloatStateOf(((ln(value) - minValue) / (maxValue - minValue)).coerceIn(0f, 1f)) }
    // The text starts as the rounded value, so 9.6 shows as 10.
    val textState = remember { mutableStateOf(TextFieldValue(Math.round(value).toString())) }
    // SliderTextFieldContent gets both states and the log bounds for the slider and text field.
    // SliderResetButtonContent gets the bounds, valueState and onConfirm for the confirm button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = content(SliderTextFieldContent(range, minValue, maxValue, textState, valueState, unit)),
        confirmButton = content(SliderResetButtonContent(minValue, maxValue, valueState, onConfirm)),
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

object BackupSettingsScreenKt {
    fun setBackupInProgress(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}

/** Shows a backup's progress and status on the main thread; [variant] 0 for a backup, 1 for a restore. */
class ExportStatusUpdate(
    private val status: Int, private val message: String?, private val progressState: MutableFloatState,
    private val statusState: MutableState<*>, private val variant: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // status is a percentage, so 42 becomes 0.42 progress; a null message empties the status
        // text.
        progressState.floatValue = status / 100f
        (statusState as MutableState<Any?>).value = message ?: ""
    }
}

/** Writes a backup to [uri] ([export]) or restores one from it (replacing the data where [replace] says so). */
class BackupTransferTask(
    private val context: Context, private val uri: Uri, private val export: Boolean, private val handler: Handler,
    private val progressState: MutableFloatState, private val statusState: MutableState<String>,
    private val inProgress: MutableState<Boolean>, private val replace: MutableState<Boolean>,
) : Runnable {
    /**
     * A null stream from the resolver throws inside the try, so it is reported like any other
     * failure.
     */
    override fun run() {
        val writer = BackupWriter(context)
        try {
            if (export) {
                // use closes the stream even when writing throws, and progress reaches the UI
                // through ExportStatusForwarder on the handler.
                context.contentResolver.openOutputStream(uri)!!.use { writer.write(it, ExportStatusForwarder(handler, progressState, statusState, 0)) }
            } else {
                // replace is read when the task runs, so whatever value is set by then applies.
                context.contentResolver.openInputStream(uri)!!.use { writer.restore(it, replace.value, ExportStatusForwarder(handler, progressState, statusState, 1)) }
            }
        } catch (e: Exception) {
            // Posted so the state is written on the handler's thread; it shows the exception's
            // message or, when there is none, its text.
            handler.post { statusState.value = e.message ?: e.toString() }
        }
        // Runs after a success and after a caught failure alike, so the in-progress flag is
        // cleared in both cases.
        handler.post { BackupSettingsScreenKt.setBackupInProgress(inProgress, false) }
    }
}

/** The sections of the voice announcement settings: the announcements' keys and their titles. */
enum class AnnouncementSection(val titleRes: Int, val announcements: List<String>, val titles: List<Int>) {
    /**
     * announcements and titles pair by index, so both lists must keep the same length and order.
     */
    Values(
        R.string.announcementValues, listOf("time", "distance", "pace", "speed", "heartRate"),
        listOf(R.string.announcementTime, R.string.distance, R.string.announcementPace, R.string.announcementSpeed, R.string.announcementHeartRate),
    ),
    Events(R.string.announcementEvents, listOf("gpsStatus", "autoPause"), listOf(R.string.announcementGpsStatus, R.string.announcementAutoPause)),
}
