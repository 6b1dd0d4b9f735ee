/*
 * Builds the map coloring menu from two nested composable lambdas that share two states. Id 0 lays
 * out a top-start Box node holding an icon button and a DropdownMenu, whose expanded flag is read
 * from firstState. Its menu content is a second instance with id 1, built with the two states
 * swapped. Id 1 shows ColoringMenuItems and passes it a setter that stores the picked coloring and
 * sets the expanded flag to false.
 */
package de.quavotix.fitness.ui.map

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.end
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import de.quavotix.fitness.ui.MainActivityLambda5
import de.quavotix.fitness.ui.workout.diagram.ConverterManager

/**
 * Composable content of the map coloring menu: id 0 is the button with its dropdown menu,
 * id 1 the menu items.
 */
class WorkoutMapScreenLambda8 private constructor(
    val id: Int,
    val firstState: MutableState<Any?>,
    val converterManager: ConverterManager,
    val secondState: MutableState<Any?>
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Both public constructors take the same three values; only the order of the first two
     * parameters tells them apart and selects id 0 or id 1.
     */
    constructor(
        firstState: MutableState<Any?>,
        converterManager: ConverterManager,
        secondState: MutableState<Any?>
    ) : this(0, firstState, converterManager, secondState)

    constructor(
        converterManager: ConverterManager,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>
    ) : this(1, firstState, converterManager, secondState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val empty = Composer.Empty
        when (id) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The second argument is false only when changed masked with 0x11 equals 16, for
                // example 16 or 48; with 17 it is true. When shouldExecute returns false, the body
                // is skipped to its group end.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = AbsoluteAlignment.materializeModifier(composer, Modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and the setters below bring it up to date.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                    // The click callback is created once and remembered, so later recompositions
                    // reuse the same instance that captures firstState; the dismiss callback below
                    // follows the same pattern.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = MainActivityLambda5(16, firstState)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.IconButton(
                        onClick as Function0<*>, null, false, null, null,
                        WorkoutMapScreenKt.coloringMenuIcon, composer, 1572870, 62
                    )
                    // Reading firstState here subscribes this composition to it, so a change of
                    // the flag recomposes the menu and shows or hides it.
                    val expanded = firstState.value as Boolean
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = MainActivityLambda5(15, firstState)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The nested instance receives secondState as its firstState and firstState as
                    // its secondState. Its setter therefore writes the coloring into the outer
                    // secondState and false into the outer firstState, which is the expanded flag.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                        expanded, onDismiss as Function0<*>, null, 0L, null, null,
                        null, 0L, 0.0F,
                        Expect_jvmKt.rememberComposableLambda(
                            717429968,
                            WorkoutMapScreenLambda8(converterManager, secondState, firstState), composer
                        ),
                        composer, 48
                    )
                    // Closes the node group opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(1 and changed, (changed and 0x11) != 16)) {
                    var onSelect = composer.rememberedValue()
                    if (onSelect === empty) {
                        // Created once and remembered, so ColoringMenuItems receives the same
                        // callback across recompositions.
                        onSelect = WorkoutMapScreenStateSetter(firstState, secondState, 0)
                        composer.updateRememberedValue(onSelect)
                    }
                    ColoringMenuItems(converterManager, onSelect as (WorkoutMapColoring) -> Unit, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
