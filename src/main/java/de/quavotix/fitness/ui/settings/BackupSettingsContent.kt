/*
 * Renders one of five small composable bodies, chosen by the variant number, and each one reads
 * and writes the two MutableState objects it was built with. invoke receives the composer and a
 * change bit mask. Each branch first asks whether it may skip and otherwise emits its UI.
 * Callbacks are created on first use and kept in the composer's remembered slot, so later
 * recompositions reuse the same instance while the states carry the changing values. Variant 0 is
 * a dialog button, 1 and 3 are text fields with error text, 2 is a switch with an optional seconds
 * slider, and any other value draws a tinted icon.
 */
package de.quavotix.fitness.ui.settings

import android.content.res.Resources
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.end
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.work.OperationKt
import de.quavotix.fitness.R
import de.quavotix.fitness.ui.map.StateSetter
import de.quavotix.fitness.ui.map.TextFieldChangeHandler
import de.quavotix.fitness.ui.settings.interval.EditIntervalSetScreenKt
import de.quavotix.fitness.util.Icon
import kotlin.Unit
import kotlin.UnsignedKt

/**
 * The state types are unchecked, so each variant casts the values to what it needs. A value of the
 * wrong type throws ClassCastException during composition.
 */
class BackupSettingsContent : (Any?, Any?) -> Unit {

    // Which of the merged composable contents this instance renders
    val variant: Int
    /**
     * Primary value, depending on the variant: field text, switch flag or icon name.
     */
    val state: MutableState<*>
    /**
     * Secondary value, depending on the variant: error flag, seconds for the slider or tint color.
     */
    val state2: MutableState<*>

    constructor(
        state: MutableState<*>, state2: MutableState<*>, variant: Int
    ) {
        this.variant = variant
        this.state = state
        this.state2 = state2
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // rememberedValue returns this sentinel for a slot that has never been written, and the
        // checks below use it to build each callback only once.
        val empty = Composer.Companion.Empty
        val composer2 = p1 as GapComposer
        val changed = p2 as Int

        when (variant) {
            0 -> {
                // The second argument is false only when the low two bits of changed equal exactly
                // 2. In that case the composer may skip, and the else branch jumps to the group
                // end.
                if (composer2.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer2.rememberedValue()
                    if (onClick === empty) {
                        // The action is built with both states, so it sees their current values
                        // when clicked even though it is never rebuilt.
                        onClick = StateButtonAction(state, state2, 0)
                        composer2.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<*>, null, false, null, null, null,
                        AboutScreenKt.dialogButtonLabel, composer2, 805306374, 510
                    )
                } else {
                    composer2.skipToGroupEnd()

                }
            }

            1 -> {
                if (composer2.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // In this variant state must hold a String and state2 a Boolean.
                    val value_ = state.value as String
                    val flag = state2.value as Boolean
                    // The error supporting text appears only while state2 is true. The same flag
                    // is also passed on as its own argument further down.
                    val composableLambda = if (state2.value as Boolean) {
                        AboutScreenKt.textFieldErrorText
                    } else {
                        null
                    }
                    val keyboardOptions = KeyboardOptions(5, 123)
                    val modifier = SizeKt.FillWholeMaxWidth
                    var onValueChange = composer2.rememberedValue()
                    if (onValueChange === empty) {
                        // Created once and remembered, so every edit goes through the same handler
                        // instance, which holds both states.
                        onValueChange = TextFieldChangeHandler(state, state2, 1)
                        composer2.updateRememberedValue(onValueChange)
                    }
                    CardKt.OutlinedTextField(
                        value_,
                        onValueChange as Function1<*, *>,
                        modifier,
                        false,
                        false,
                        null,
                        AboutScreenKt.textFieldLabel,
                        null,
                        null,
                        null,
                        composableLambda,
                        flag,
                        null,
                        keyboardOptions,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer2, 1573296,
                        12779520,
                        8212408
                    )
                } else {
                    composer2.skipToGroupEnd()

                }
            }

            2 -> {
                if (composer2.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Builds a Column layout node by hand. Its measure policy, composition locals,
                    // key hash, deactivation check and modifier are applied in this order to the
                    // node.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        SpacerKt.Top, Alignment.Companion.Start, composer2, 0
                    )
                    val columnKeyHash = composer2.compositeKeyHashCode.hashCode()
                    val columnLocals = composer2.currentCompositionLocalScope()
                    val companion = Modifier.Companion
                    val columnModifier = AbsoluteAlignment.materializeModifier(composer2, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // On first composition a new node is created; on recomposition the existing
                    // one is reused. The setters below write only values that differ from what the
                    // node already holds.
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(constructor)
                    } else {
                        composer2.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composer2, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composer2, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.set_impl(composer2, columnKeyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer2, deactivatedAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer2, columnModifier, setModifier)
                    val vertical = Alignment.Companion.CenterVertically
                    val fillWidth = SizeKt.FillWholeMaxWidth
                    // A Row nested in the column puts the title and the switch on one line,
                    // vertically centred and filling the width.
                    val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, vertical, composer2, 48)
                    val rowKeyHash = composer2.compositeKeyHashCode.hashCode()
                    val rowLocals = composer2.currentCompositionLocalScope()
                    val rowModifier = AbsoluteAlignment.materializeModifier(composer2, fillWidth)
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(constructor)
                    } else {
                        composer2.useNode()
                    }
                    Updater.set_impl(composer2, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer2, rowLocals, setLocals)
                    Updater.set_impl(composer2, rowKeyHash, setKeyHash)
                    Updater.reconcile_impl(composer2, deactivatedAssertion)
                    Updater.set_impl(composer2, rowModifier, setModifier)
                    // A weight of 1 lets the title take all the width the switch does not need,
                    // which pushes the switch to the end of the row.
                    TextKt.Text_Nvy7gAk(
                        OperationKt.stringResource(R.string.preferenceCurrentSpeedAverageTimeTitle, composer2),
                        LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer2, 0, 0, 262140
                    )
                    val enabled = state.value as Boolean
                    var onCheckedChange = composer2.rememberedValue()
                    if (onCheckedChange === empty) {
                        // The change callback is built around state, the same value the switch
                        // shows and the branch below tests.
                        onCheckedChange = StateSetter(13, state)
                        composer2.updateRememberedValue(onCheckedChange)
                    }
                    SwitchKt.Switch(enabled, onCheckedChange as Function1<*, *>, null, false, null, composer2, 48, 124)
                    // Closes the Row node, so what follows is placed in the Column under it.
                    composer2.end(true)
                    // The caption and slider exist only while state is true. The two distinct
                    // replace-group keys let the composer tell the branches apart, and the empty
                    // else group keeps the group structure balanced.
                    if (state.value as Boolean) {
                        composer2.startReplaceGroup(-473063217)
                        // The stored number is truncated to whole seconds both for the plural
                        // choice and for the format argument, so 37.8 is shown as 37 seconds.
                        val seconds = (state2.value as Number).toFloat().toInt()
                        val formatArgs = arrayOf<Any?>((state2.value as Number).toFloat().toInt())
                        val quantityString =
                            (composer2.consume(AndroidCompositionLocals_androidKt.LocalResources) as Resources)
                                .getQuantityString(R.plurals.seconds, seconds, *formatArgs)
                        // A 16 dp top padding separates the caption from the switch row above it.
                        val modifier2 = SpacerKt.`padding_qDBjuR0$default`(companion, 0.0f, 16.0f, 0.0f, 0.0f, 13)
                        val horizontal = Alignment.Companion.CenterHorizontally
                        TextKt.Text_Nvy7gAk(
                            quantityString, modifier2.then(HorizontalAlignElement(horizontal)),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262140
                        )
                        val sliderValue = (state2.value as Number).toFloat()
                        var onValueChange = composer2.rememberedValue()
                        if (onValueChange === empty) {
                            onValueChange = StateSetter(14, state2)
                            composer2.updateRememberedValue(onValueChange)
                        }
                        // A range of 0 to 120 with 119 steps gives 121 positions one second apart,
                        // so a drag always lands on a whole number.
                        SliderKt.Slider(
                            sliderValue, onValueChange as Function1<*, *>, null, false, 0.0f..120.0f,
                            119, null, null, composer2, 196656, 460
                        )
                        // Closes the replace group opened for the true branch.
                        composer2.end(false)
                    } else {
                        composer2.startReplaceGroup(-472519291)
                        composer2.end(false)
                    }
                    // Closes the Column node opened at the start of this branch.
                    composer2.end(true)
                } else {
                    composer2.skipToGroupEnd()

                }
            }

            3 -> {
                if (composer2.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val value_2 = state.value as String
                    val flag2 = state2.value as Boolean
                    // Same pattern as variant 1, with the interval field's own label and error
                    // text, and no modifier or keyboard options.
                    val composableLambda2 = if (state2.value as Boolean) {
                        EditIntervalSetScreenKt.intervalFieldErrorText
                    } else {
                        null
                    }
                    var onValueChange = composer2.rememberedValue()
                    if (onValueChange === empty) {
                        // Remembered the same way, but built with the number 8 instead of 1.
                        onValueChange = TextFieldChangeHandler(state, state2, 8)
                        composer2.updateRememberedValue(onValueChange)
                    }
                    CardKt.OutlinedTextField(
                        value_2,
                        onValueChange as Function1<*, *>,
                        null,
                        false,
                        false,
                        null,
                        EditIntervalSetScreenKt.intervalFieldLabel,
                        null,
                        null,
                        null,
                        composableLambda2,
                        flag2,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer2, 1572912,
                        12582912,
                        8245180
                    )
                } else {
                    composer2.skipToGroupEnd()

                }
            }

            else -> {
                if (composer2.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The icon name in state goes through Icon.getIcon, and the result is loaded
                    // as a painter resource.
                    val painter = UnsignedKt.painterResource(
                        Icon.getIcon(
                            state.value as String
                        ), composer2
                    )
                    // state2 must hold a Color here. Its packed value is passed as the tint.
                    val color2 = (state2.value as Color).value
                    IconKt.Icon_ww6aTOc(painter, null, null, color2, composer2, 56, 4)
                } else {
                    composer2.skipToGroupEnd()

                }
            }

        }

    }


}
