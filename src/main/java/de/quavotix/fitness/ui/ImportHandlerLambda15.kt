/*
 * Draws several small Compose pieces from one Function3 class, with classId choosing which piece
 * and receiver carrying the value that piece needs. Each case casts p1 to a layout or list scope,
 * p2 to the GapComposer and p3 to an Int of change flags. Case 0 draws the import progress column,
 * case 6 a play-icon row, case 7 a map pill button, case 8 a settings category header, case 9 an
 * icon button and case 10 a diagram panel. Cases 0 and 6 emit their layout node directly through
 * the composer. Click and progress lambdas are kept in the composer's slot table and rebuilt only
 * when the captured object changes.
 */
package de.quavotix.fitness.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.end
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.graphics.vector.Builder
import androidx.room._playArrow
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.ComposeUiNode
import androidx.room.Room
import androidx.room.RoomDatabaseLambda3
import androidx.work.OperationKt
import de.quavotix.fitness.R
import de.quavotix.fitness.data.WorkoutType
import de.quavotix.fitness.ui.map.WorkoutMapContentState
import de.quavotix.fitness.ui.record.RecordingMapController
import de.quavotix.fitness.ui.record.RecordingMapOverlaysLambda3
import de.quavotix.fitness.ui.record.RecordingScreenKt
import de.quavotix.fitness.ui.settings.AboutScreenKt
import de.quavotix.fitness.ui.settings.AnnouncementSection
import de.quavotix.fitness.ui.workout.enter.EnterWorkoutScreenKt
import de.quavotix.fitness.ui.workout.enter.EnterWorkoutViewModel
import de.quavotix.fitness.ui.workout.show.DiagramType
import de.quavotix.fitness.ui.workout.show.SectionHelpersKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * The receiver has to be of the type that classId's branch casts it to, or the cast throws
 * ClassCastException. Ids 1 to 5 and any id above 10 fall through to else and draw nothing.
 */
class ImportHandlerLambda15(val classId: Int, val receiver: Any?) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier
        var result: Unit? = null
        // Slot-table reads compare against this sentinel by identity, because rememberedValue
        // returns it when nothing has been stored yet, as on first composition.
        val emptyComposer = Composer.Empty
        var handled = true
        val unitValue = Unit
        val captured = receiver
        when (classId) {
            0 -> {
                val importing = captured as ImportUiState.Importing
                val instance = p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                // Whether the body runs depends on bit 1 of the flags and on whether the 0x11 bits
                // equal 16. When it does not run, skipToGroupEnd keeps the output from the
                // previous composition.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The column gets 24 of padding and 16 of space between children, aligned to
                    // the start edge.
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 24.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.SpacedAligned(16.0f, null),
                            Alignment.Start,
                            composer,
                            6
                    )
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node is started, because the Updater calls below write them into
                    // that node.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // While inserting, which happens on first composition, a new layout node is
                    // created. Otherwise the existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    // The reconcile step comes after the measure policy, locals and key hash are
                    // written and before the modifier is set.
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The title comes from a string resource and is styled with titleMedium from
                    // the current LocalTypography.
                    TextKt.Text_Nvy7gAk(
                            OperationKt.stringResource(R.string.importWorkout, composer),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium,
                            composer,
                            0,
                            0,
                            131070
                    )
                    // A known progress value gives a determinate bar fed by a provider lambda, and
                    // null progress gives an indeterminate bar. Both bars fill the full width.
                    if (importing.progress != null) {
                        // The two branches use different replace-group keys. When progress changes
                        // between null and non-null, the old group is therefore replaced and not
                        // matched against the wrong slots.
                        composer.startReplaceGroup(-125592952)
                        // The provider is rebuilt only when a different Importing instance
                        // arrives, so recompositions with the same state reuse the same lambda.
                        val changedInstance = composer.changedInstance(importing)
                        var progressProvider = composer.rememberedValue()
                        if (changedInstance || progressProvider === emptyComposer) {
                            progressProvider = RoomDatabaseLambda3(8, importing)
                            composer.updateRememberedValue(progressProvider)
                        }
                        ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U(
                                progressProvider as Function0<Float>,
                                SizeKt.FillWholeMaxWidth,
                                0L,
                                0L,
                                0,
                                0.0f,
                                null,
                                composer,
                                48
                        )
                        // This closes the replace group for this branch only. The column node
                        // itself is closed by the end(true) below.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-125368419)
                        ProgressIndicatorKt.LinearProgressIndicator_rIrjwxo(
                                SizeKt.FillWholeMaxWidth,
                                0L,
                                0L,
                                0,
                                0.0f,
                                composer,
                                6
                        )
                        composer.end(false)
                    }
                    // This closes the node group opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            6 -> {
                val type = captured as WorkoutType
                val instance = p1 as RowScopeInstance
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                // The row centers its children vertically. It holds a 20-size white play icon, an
                // 8-wide spacer and white text.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val vertical = Alignment.CenterVertically
                    val measurePolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, vertical, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // Play icon, built once and cached
                    var vector = Room._playArrow
                    // The play-arrow vector is built only on first use and stored in
                    // Room._playArrow, so later compositions reuse it. The path moves to (8,5),
                    // goes 14 down to (8,19), draws a line to (19,12) and closes, which gives a
                    // triangle in a 24 by 24 viewport.
                    if (vector == null) {
                        val builder = ImageVector.Builder(
                                "Filled.PlayArrow",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96
                        )
                        val color = SolidColor(Color.Black)
                        val list = ArrayList<PathNode>(32)
                        list.add(PathNode.MoveTo(8.0f, 5.0f))
                        list.add(PathNode.RelativeVerticalTo(14.0f))
                        list.add(PathNode.RelativeLineTo(11.0f, -7.0f))
                        list.add(PathNode.Close)
                        builder.addPath(list, fill = color)
                        vector = builder.build()
                        Room._playArrow = vector
                    }
                    val white = Color.White
                    IconKt.Icon_ww6aTOc_2(vector, null, SizeKt.size_3ABfNKs(companion, 20.0f), white, composer, 3504, 0)
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    // The label is the literal "Start " followed by the workout type's title, so
                    // it is not taken from string resources.
                    TextKt.Text_Nvy7gAk(
                            "Start " + type.title,
                            null,
                            white,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium,
                            composer,
                            384,
                            0,
                            131066
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            // This case has no shouldExecute check and runs on every invocation. The int flags are
            // cast but not used.
            7 -> {
                val recordingMapController = captured as RecordingMapController
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as GapComposer
                p3 as Int
                // The click handler is kept across recompositions and rebuilt only when a
                // different RecordingMapController instance is captured.
                val changedInstance = composer.changedInstance(recordingMapController)
                var onClick = composer.rememberedValue()
                if (changedInstance || onClick === emptyComposer) {
                    onClick = RecordingMapOverlaysLambda3(recordingMapController, 1)
                    composer.updateRememberedValue(onClick)
                }
                // The button content is a fixed composable from RecordingScreenKt, and only the
                // click handler varies.
                RecordingScreenKt.MapPillButton(
                        onClick as Function0<Unit>,
                        null,
                        RecordingScreenKt.pillButtonContent,
                        composer,
                        384,
                        2
                )
                return unitValue
            }
            8 -> {
                val announcementSection = captured as AnnouncementSection
                val itemScope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                // The header text is resolved from the section's titleRes on each run, so it
                // follows the current resource configuration.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    AboutScreenKt.SettingsCategory(
                            OperationKt.stringResource(announcementSection.titleRes, composer),
                            composer,
                            0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            9 -> {
                val model = captured as EnterWorkoutViewModel
                val instance = p1 as RowScopeInstance
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The click handler is tied to the captured view model instance and recreated
                    // only when that instance changes.
                    val changedInstance = composer.changedInstance(model)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === emptyComposer) {
                        onClick = RoomDatabaseLambda3(16, model)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content is fixed. Apart from the remembered click handler, this
                    // call passes only null or false arguments.
                    CardKt.IconButton(
                            onClick as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            EnterWorkoutScreenKt.iconButtonContent,
                            composer,
                            1572864,
                            62
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            10 -> {
                val diagramType = captured as DiagramType
                val contentState = p1 as WorkoutMapContentState
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                // Only bits 1 to 3 of the incoming flags are passed on (mask 0xe, so values 0 to
                // 14). This case also has no skip check of its own.
                SectionHelpersKt.DiagramPanel(contentState, diagramType, composer, intValue and 0xe)
                return unitValue
            }
            else -> return unitValue
        }
    }
}
