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
import de.quavotix.fitness.ui.dashboard.lambda1445692260
import de.quavotix.fitness.ui.map.WorkoutMapScreenLambda3
import de.quavotix.fitness.ui.settings.SettingsComponentsLambda14
import de.quavotix.fitness.ui.settings.lambda1053933084
import de.quavotix.fitness.ui.settings.lambda1104034265
import de.quavotix.fitness.ui.settings.lambda1226633953
import de.quavotix.fitness.ui.settings.lambda108417428
import de.quavotix.fitness.ui.settings.lambda835712757
import de.quavotix.fitness.ui.settings._lambda_611278271
import de.quavotix.fitness.ui.settings._lambda_826196584
import de.quavotix.fitness.ui.settings._lambda_840351055
import de.quavotix.fitness.ui.settings.interval.lambda1569506603
import de.quavotix.fitness.ui.settings.interval.lambda1582816906
import de.quavotix.fitness.ui.settings.interval.lambda2030601481
import de.quavotix.fitness.ui.settings.workout_type._lambda_1531390975
import de.quavotix.fitness.ui.workout.ShareWorkoutScreenLambda14
import de.quavotix.fitness.ui.workout.show.ShowWorkoutScreenLambda6
import de.quavotix.fitness.ui.workout.show._lambda_1446245310
import de.quavotix.fitness.ui.workout.show._lambda_1678964803
import de.quavotix.fitness.ui.workout.show._lambda_978731701
import de.quavotix.fitness.ui.workout.show.lambda1842135316
import de.quavotix.fitness.ui.workout.show.lambda276050316
import de.quavotix.fitness.ui.workout.show.lambda997719560

// Several merged lambda bodies share this class; classId selects which one runs.
class RecordingScreenLambda3(
    private val classId: Int,
    private val state: MutableState<Any?>,
) : (Any?, Any?) -> Any {
    override fun invoke(o: Any?, o1: Any?): Any {
        val policy = Composer.Empty
        when (classId) {
            0 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val value = state.value as String
                    val changed = composer.changed(state)
                    var o2: Any? = composer.rememberedValue()
                    if (changed || o2 === policy) {
                        o2 = WorkoutMapScreenLambda3(11, state)
                        composer.updateRememberedValue(o2)
                    }
                    OutlinedTextField(value, (o2 as (String) -> Unit), null, false, false, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 0, 0, 8388604)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = MainActivityLambda5(13, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda1445692260, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val value = state.value as String
                    val options = KeyboardOptions(3, 123)
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = WorkoutMapScreenLambda3(9, state)
                        composer.updateRememberedValue(o2)
                    }
                    OutlinedTextField(value, (o2 as (String) -> Unit), null, false, false, null, _lambda_1026146333, null, null, null, null, false, null, options, null, true, 0, 0, null, null, composer, 1572912, 12779520, 8224700)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = MainActivityLambda5(25, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda1053933084, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = MainActivityLambda5(26, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda1226633953, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = MainActivityLambda5(27, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda108417428, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = SettingsComponentsLambda14(3, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda1104034265, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = SettingsComponentsLambda14(5, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, _lambda_840351055, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = SettingsComponentsLambda14(6, state)
                        composer.updateRememberedValue(o2)
                    }
                    FloatingActionButton_X_z6DiA((o2 as () -> Unit), null, null, 0L, 0L, null, lambda835712757, composer, 12582918, 126)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = SettingsComponentsLambda14(4, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, _lambda_826196584, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = SettingsComponentsLambda14(17, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, _lambda_611278271, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = SettingsComponentsLambda14(26, state)
                        composer.updateRememberedValue(o2)
                    }
                    FloatingActionButton_X_z6DiA((o2 as () -> Unit), null, null, 0L, 0L, null, lambda1569506603, composer, 12582918, 126)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = SettingsComponentsLambda14(25, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda2030601481, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = SettingsComponentsLambda14(28, state)
                        composer.updateRememberedValue(o2)
                    }
                    FloatingActionButton_X_z6DiA((o2 as () -> Unit), null, null, 0L, 0L, null, lambda1582816906, composer, 12582918, 126)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = ShareWorkoutScreenLambda14(3, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, _lambda_1531390975, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = ShareWorkoutScreenLambda14(15, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda997719560, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = ShareWorkoutScreenLambda14(16, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, _lambda_1678964803, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var o2: Any? = composer.rememberedValue()
                    if (o2 === policy) {
                        o2 = ShareWorkoutScreenLambda14(19, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, _lambda_1446245310, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    ExposedDropdownMenuDefaults.TrailingIcon(state.value as Boolean, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.changed(state)
                    var o2: Any? = composer.rememberedValue()
                    if (changed || o2 === policy) {
                        o2 = ShareWorkoutScreenLambda14(26, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda1842135316, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val value = state.value as String
                    val changed = composer.changed(state)
                    var o2: Any? = composer.rememberedValue()
                    if (changed || o2 === policy) {
                        o2 = WorkoutMapScreenLambda3(28, state)
                        composer.updateRememberedValue(o2)
                    }
                    OutlinedTextField(value, (o2 as (String) -> Unit), null, false, false, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 0, 0, 8388604)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.changed(state)
                    var o2: Any? = composer.rememberedValue()
                    if (changed || o2 === policy) {
                        o2 = ShowWorkoutScreenLambda6(0, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, _lambda_978731701, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.changed(state)
                    var o2: Any? = composer.rememberedValue()
                    if (changed || o2 === policy) {
                        o2 = ShareWorkoutScreenLambda14(25, state)
                        composer.updateRememberedValue(o2)
                    }
                    TextButton((o2 as () -> Unit), null, false, null, null, null, lambda276050316, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
