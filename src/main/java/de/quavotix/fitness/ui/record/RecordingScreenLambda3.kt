/*
 * Supplies the bodies of small composable slots used in dialogs and forms. Each instance holds one
 * MutableState and a classId. When Compose calls invoke with a composer and changed flags, it
 * emits a single outlined text field, text button, floating action button or dropdown trailing
 * icon. Every branch first asks the composer whether the body must run, and otherwise skips to the
 * end of the group. Branches that need a callback take it from the composer's remembered slot.
 * They build a callback object bound to the same state only when that slot is empty or, in some
 * branches, when the state instance changed.
 */
package de.quavotix.fitness.ui.record

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FloatingActionButton_X_z6DiA
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.material3.TrailingIcon
import androidx.compose.runtime.MutableState

import de.quavotix.fitness.ui.MainActivityLambda5
import de.quavotix.fitness.ui.dashboard.importErrorOkayLabel
import de.quavotix.fitness.ui.map.WorkoutMapScreenLambda3
import de.quavotix.fitness.ui.settings.SettingsComponentsLambda14
import de.quavotix.fitness.ui.settings.autoStartCancelLabel
import de.quavotix.fitness.ui.settings.unitSystemCancelLabel
import de.quavotix.fitness.ui.settings.okayLabel
import de.quavotix.fitness.ui.settings.tileServerCancelLabel
import de.quavotix.fitness.ui.settings.saveLabel
import de.quavotix.fitness.ui.settings.announcementIntervalCancelLabel
import de.quavotix.fitness.ui.settings.backupIntervalCancelLabel
import de.quavotix.fitness.ui.settings.restoreCancelLabel
import de.quavotix.fitness.ui.settings.interval.createIntervalSetIcon
import de.quavotix.fitness.ui.settings.interval.addIntervalIcon
import de.quavotix.fitness.ui.settings.interval.createIntervalSetCancelLabel
import de.quavotix.fitness.ui.settings.workout_type.deleteWorkoutTypeLabel
import de.quavotix.fitness.ui.workout.ShareWorkoutScreenLambda14
import de.quavotix.fitness.ui.workout.show.ShowWorkoutScreenLambda6
import de.quavotix.fitness.ui.workout.show.restoreLabel
import de.quavotix.fitness.ui.workout.show.backupLabel
import de.quavotix.fitness.ui.workout.show.deleteWorkoutCancelLabel
import de.quavotix.fitness.ui.workout.show.deleteWorkoutLabel
import de.quavotix.fitness.ui.workout.show.dismissLabel
import de.quavotix.fitness.ui.workout.show.cancelLabel

// Several merged lambda bodies share this class; classId selects which one runs.
class RecordingScreenLambda3(
    private val classId: Int,
    private val state: MutableState<Any?>,
) : (Any?, Any?) -> Any {
    /**
     * The first argument must be a GapComposer and the second an Int; any other type makes the
     * cast in the chosen branch throw ClassCastException. The branch only emits UI through the
     * composer, and invoke returns Unit for every classId.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        // rememberedValue hands back this sentinel when nothing has been stored yet in the current
        // slot. Comparing by identity (===) tells a first composition apart from a remembered
        // callback.
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                // The low two bits of the changed flags feed the skip decision: when they equal 2
                // and the composer allows skipping, the body is not run. This pattern repeats in
                // every branch that checks flags.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // state must hold a String here or the cast throws. Reading state.value during
                    // composition subscribes this scope, so each later write to the state
                    // recomposes it.
                    val value = state.value as String
                    // changed reports true when the state instance differs from the one recorded
                    // at this position in the previous composition, and it stores the new one for
                    // the next comparison.
                    val changed = composer.changed(state)
                    var onValueChange: Any? = composer.rememberedValue()
                    // A new callback is built on the first composition (slot holds Composer.Empty)
                    // or when a different state object arrives. Otherwise the stored instance is
                    // reused, so OutlinedTextField sees the same onValueChange object and is not
                    // recomposed for that reason.
                    if (changed || onValueChange === empty) {
                        onValueChange = WorkoutMapScreenLambda3(11, state)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The cast to (String) -> Unit relies on the remembered object being the
                    // WorkoutMapScreenLambda3 stored just above; any other value in that slot
                    // would throw here.
                    OutlinedTextField(value, (onValueChange as (String) -> Unit), null, false, false, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 0, 0, 8388604)
                } else {
                    // Skipping leaves the text field emitted by the previous composition unchanged
                    // in the slot table.
                    composer.skipToGroupEnd()
                }
            }
            // Cases 3 through 19 use the same shape: remember a callback that captures state, then
            // emit one button with a fixed label or icon. Only the callback class, its numeric
            // selector and the content differ between them.
            3 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    // Unlike case 0, the state is not compared here. The callback is created only
                    // when the slot is empty and keeps the state object captured at that first
                    // composition.
                    if (onClick === empty) {
                        onClick = MainActivityLambda5(13, state)
                        composer.updateRememberedValue(onClick)
                    }
                    // The same remembered callback instance is passed on every recomposition, so
                    // the button does not see a new onClick each time.
                    TextButton((onClick as () -> Unit), null, false, null, null, null, importErrorOkayLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Text field with a label, keyboard options and an extra true argument that cases 0
            // and 22 leave false. Like cases 3 to 19, its callback is remembered without checking
            // whether the state changed.
            4 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val value = state.value as String
                    // Unlike the callback, the keyboard options are built again each time this
                    // body runs. Only the callback goes through the remembered slot.
                    val options = KeyboardOptions(3, 123)
                    var onValueChange: Any? = composer.rememberedValue()
                    if (onValueChange === empty) {
                        onValueChange = WorkoutMapScreenLambda3(9, state)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The flag arguments differ from those in cases 0 and 22 because more
                    // parameters are supplied here than there.
                    OutlinedTextField(value, (onValueChange as (String) -> Unit), null, false, false, null, autoStartDelayLabel, null, null, null, null, false, null, options, null, true, 0, 0, null, null, composer, 1572912, 12779520, 8224700)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same callback class as case 3 but a different selector (25 instead of 13), so the
            // two buttons share the class while carrying their own selector.
            5 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = MainActivityLambda5(25, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, autoStartCancelLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Selector 26 of MainActivityLambda5 together with okayLabel as the button content.
            6 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = MainActivityLambda5(26, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, okayLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = MainActivityLambda5(27, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, tileServerCancelLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // From this case on, callbacks come from SettingsComponentsLambda14, each with its own
            // selector (3, 5, 6, 4, 17, 26, 25, 28 across cases 8 to 15).
            8 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsComponentsLambda14(3, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, unitSystemCancelLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsComponentsLambda14(5, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, restoreCancelLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Emits a floating action button instead of a text button; cases 13 and 15 do the same
            // with icon content.
            10 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsComponentsLambda14(6, state)
                        composer.updateRememberedValue(onClick)
                    }
                    // The two 0L arguments and the flags 12582918 / 126 are shared by the three
                    // floating action button branches.
                    FloatingActionButton_X_z6DiA((onClick as () -> Unit), null, null, 0L, 0L, null, saveLabel, composer, 12582918, 126)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsComponentsLambda14(4, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, backupIntervalCancelLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsComponentsLambda14(17, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, announcementIntervalCancelLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Floating action button whose content is createIntervalSetIcon, with the callback
            // selected by 26.
            13 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsComponentsLambda14(26, state)
                        composer.updateRememberedValue(onClick)
                    }
                    FloatingActionButton_X_z6DiA((onClick as () -> Unit), null, null, 0L, 0L, null, createIntervalSetIcon, composer, 12582918, 126)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsComponentsLambda14(25, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, createIntervalSetCancelLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsComponentsLambda14(28, state)
                        composer.updateRememberedValue(onClick)
                    }
                    FloatingActionButton_X_z6DiA((onClick as () -> Unit), null, null, 0L, 0L, null, addIntervalIcon, composer, 12582918, 126)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Cases 16 to 19 take their callbacks from ShareWorkoutScreenLambda14 with selectors
            // 3, 15, 16 and 19, still created only when the slot is empty.
            16 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ShareWorkoutScreenLambda14(3, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, deleteWorkoutTypeLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ShareWorkoutScreenLambda14(15, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, cancelLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ShareWorkoutScreenLambda14(16, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, backupLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ShareWorkoutScreenLambda14(19, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, restoreLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The only branch without a callback. state must hold a Boolean here or the cast
            // throws, and reading it subscribes this scope so the icon recomposes when the value
            // flips.
            20 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    ExposedDropdownMenuDefaults.TrailingIcon(state.value as Boolean, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Like case 0, this branch rebuilds the callback when a different state object
            // arrives. It passes 805306368 instead of 805306374 as the first flags value to
            // TextButton.
            21 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.changed(state)
                    var onClick: Any? = composer.rememberedValue()
                    // Example: if the state passed to this class changes from one MutableState
                    // instance to another, changed is true. A fresh ShareWorkoutScreenLambda14(26,
                    // newState) replaces the old one in the slot.
                    if (changed || onClick === empty) {
                        onClick = ShareWorkoutScreenLambda14(26, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, deleteWorkoutLabel, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Matches case 0 step for step; only the WorkoutMapScreenLambda3 selector differs (28
            // instead of 11).
            22 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val value = state.value as String
                    val changed = composer.changed(state)
                    var onValueChange: Any? = composer.rememberedValue()
                    if (changed || onValueChange === empty) {
                        onValueChange = WorkoutMapScreenLambda3(28, state)
                        composer.updateRememberedValue(onValueChange)
                    }
                    OutlinedTextField(value, (onValueChange as (String) -> Unit), null, false, false, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 0, 0, 8388604)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same change-aware remembering as case 21, with the callback taken from
            // ShowWorkoutScreenLambda6 using selector 0.
            23 -> {
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.changed(state)
                    var onClick: Any? = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = ShowWorkoutScreenLambda6(0, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, deleteWorkoutCancelLabel, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every classId not matched above, including 1, 2 and any number above 23, ends up
                // in this branch. It behaves like case 21 with selector 25 and dismissLabel.
                val composer = composerArg as GapComposer
                val intValue = changedArg as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.changed(state)
                    var onClick: Any? = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = ShareWorkoutScreenLambda14(25, state)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton((onClick as () -> Unit), null, false, null, null, null, dismissLabel, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Unit satisfies the Any return type of the (Any?, Any?) -> Any signature; callers get no
        // value from any branch.
        return Unit
    }
}
