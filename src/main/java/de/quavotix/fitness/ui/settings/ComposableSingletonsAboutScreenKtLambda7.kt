/*
 * Renders small fixed pieces of settings UI through a single Function3, where the classId given at
 * construction picks one branch in invoke. Each call receives a scope receiver, the active
 * composer and the changed-flags integer, then casts them to concrete types. It asks the composer
 * whether the branch must run, and if not, it skips to the end of the current group so the earlier
 * output stays. Branches typed on LazyItemScopeImpl emit list rows: category headers, a clickable
 * contributors entry, and a column with the logo and version text. Branches typed on
 * RowScopeInstance each emit one text label. The instance holds no state besides classId.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.FillWholeMaxWidth
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Top
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.foundation.layout.`padding_VpY3zN4$default`
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.end
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.work.stringResource

import de.quavotix.fitness.R

/**
 * Composable content lambdas of the settings screens; [classId] selects which one runs.
 */
class ComposableSingletonsAboutScreenKtLambda7(
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on classId. The parameters are untyped, so the casts at the top of each branch
     * fix their types. A receiver of the wrong scope type, or a flags value that is not an Int,
     * makes the cast throw before anything is emitted.
     */
    override fun invoke(
        receiver: Any?,
        composerParam: Any?,
        changedParam: Any?
    ): Any? {
        // Ids 0 to 28 each have their own branch. Any other value, including negative ones, falls
        // through to else and shows the cancel label.
        when (classId) {
            0 -> {
                // This branch requires a LazyItemScopeImpl receiver. A RowScopeInstance here fails
                // the cast.
                val item = receiver as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                // The changed flags arrive boxed as Any? and are unboxed here to an Int for the
                // bit tests below.
                val flags = changedParam as Int
                // The second argument is false only when bit 4 is set and bit 0 is clear. For
                // example, flags = 16 gives 16 and 17 = 16, so false, while flags = 17 gives 17
                // and flags = 0 gives 0, both true. Both values go to shouldExecute, which decides
                // whether the branch composes now or is skipped.
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // The trailing content handed to ClickableSettingsItem is the shared logoIcon
                    // composable lambda, passed through unchanged.
                    val trailing: ComposableLambdaImpl = logoIcon
                    // Reads this group's remembered slot. On first composition it holds
                    // Composer.Empty.
                    var onClick = composer.rememberedValue()
                    // A new no-op click handler is created and stored only on first composition.
                    // Later recompositions therefore pass ClickableSettingsItem the same lambda
                    // instance, so that argument does not change between passes.
                    if (onClick == Composer.Companion.Empty) {
                        onClick = {}
                        composer.updateRememberedValue(onClick)
                    }
                    // The title is the unlisted-contributors string. The null, false and two
                    // trailing integers go to ClickableSettingsItem unchanged, and that function
                    // interprets them. The cast is needed because rememberedValue returns Any?.
                    @Suppress("UNCHECKED_CAST")
                    ClickableSettingsItem(
                        stringResource(
                            R.string.aboutUnlistedContributors, composer
                        ),
                        null,
                        trailing,
                        false,
                        onClick as () -> Unit,
                        composer,
                        24960,
                        10
                    )
                } else {
                    // When skipped, the item composed on an earlier pass stays in place and none
                    // of the calls above run.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val item = receiver as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                // Uses the same flag test as branch 0. A skip here keeps the whole logo column
                // from the previous pass.
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Column with the app logo and the version text, built node by node
                    val modifier = `padding_VpY3zN4$default`(FillWholeMaxWidth, 0f, 24f, 1)
                    val horizontal: Alignment.Horizontal = Alignment.Companion.CenterHorizontally
                    // Children stack from the top and are centered horizontally. The policy must
                    // exist before the node opens because it is installed through SetMeasurePolicy
                    // below.
                    val policy: ColumnMeasurePolicy = columnMeasurePolicy(Top, horizontal, composer, 48)
                    // Hashes the composer's current key. This value is later stored on the node
                    // through SetCompositeKeyHash.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    // Captures the composition locals in effect at this point so they can be
                    // handed to the node.
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    // Resolves the modifier against the composer before it is set on the node.
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Opens the layout node. Every Updater call and child emission up to
                    // composer.end(true) belongs to this node, so the start and end must stay
                    // paired.
                    composer.startReusableNode()
                    // On first composition a new layout node is created, and on later passes the
                    // existing one is reused. The Updater calls below run in both cases, so a
                    // reused node is brought up to date as well.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Installs the measure policy first, then the composition locals, the key hash
                    // and the modifier, each through its own ComposeUiNode setter.
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    // reconcile_impl runs its block against the node on every pass, not only when
                    // some value has changed.
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // Loads the combined logo drawable as a painter for the image below.
                    val painter: Painter = painterResource(R.drawable.logo_combined, composer)
                    val mod = Modifier.Companion
                    // Draws the logo at a size of 72 in both directions, clipped to a circle. The
                    // nulls and 0f fill the remaining image parameters.
                    Image(
                        painter,
                        clip(size_3ABfNKs(mod, 72f), CircleShape),
                        null,
                        null,
                        0f,
                        composer,
                        56
                    )
                    // Adds a vertical gap of 12 between the logo and the version text.
                    Spacer(
                        composer,
                        height_3ABfNKs(mod, 12f)
                    )
                    // Shows the localized version label followed by the fixed literal " 16.2", so
                    // the displayed number changes only by editing this literal. The style is the
                    // bodyMedium entry of the Typography read from LocalTypography.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.aboutVersion, composer
                        ) + " 16.2",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(LocalTypography) as Typography).bodyMedium,
                        composer,
                        0,
                        0,
                        131070
                    )
                    // Closes the node opened by startReusableNode, which ends the column after its
                    // three children.
                    composer.end(true)
                } else {
                    // When skipped, the existing column with its image, spacer and text stays as
                    // it was.
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val item = receiver as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits a category header titled with the backup string.
                    SettingsCategory(
                        stringResource(
                            R.string.backup, composer
                        ),
                        composer,
                        0
                    )
                } else {
                    // When skipped, the header from the previous pass is kept.
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val item = receiver as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits a category header titled with the auto-backup title string.
                    SettingsCategory(
                        stringResource(
                            R.string.autoBackupTitle, composer
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                // Row branches require a RowScopeInstance receiver. Passing a lazy item scope here
                // fails the cast.
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the backup label as plain text. Unlike the version text in branch 1,
                    // null is passed in the style position.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.backup, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    // When skipped, the label composed earlier is kept.
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the replace label.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.replace, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the merge label.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.merge, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the restore label.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.restore, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Shows the same cancel label as branch 5, but each branch reads the resource
                    // on its own. Editing the string resource changes every cancel label, while
                    // editing this call changes only id 9.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the okay label.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.okay, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label for id 11.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the okay label for id 12.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.okay, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            13 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the ignore label.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.ignore, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the open-settings label.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.openSettings, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label for id 15.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            16 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the delete label.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.delete, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            17 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label for id 17.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            18 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label for id 18.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            19 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the okay label for id 19.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.okay, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            20 -> {
                val item = receiver as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits a category header titled with the map preferences string.
                    SettingsCategory(
                        stringResource(
                            R.string.preferencesCategoryMap, composer
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            21 -> {
                val item = receiver as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits a category header titled with the appearance preferences string.
                    SettingsCategory(
                        stringResource(
                            R.string.preferencesCategoryAppearance,
                            composer
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            22 -> {
                val item = receiver as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits a category header titled with the voice feedback preferences string.
                    SettingsCategory(
                        stringResource(
                            R.string.preferenceCategoryVoiceFeedback, composer
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            23 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the okay label for id 23.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.okay, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            24 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label for id 24.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            25 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the okay label for id 25.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.okay, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            26 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label for id 26.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            27 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label for id 27.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            28 -> {
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the okay label for id 28.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.okay, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Covers every id not matched above, so an out-of-range classId still renders a
                // cancel label instead of failing. Like the other row branches, it needs a
                // RowScopeInstance receiver.
                val row = receiver as RowScopeInstance
                val composer = composerParam as GapComposer
                val flags = changedParam as Int
                if (composer.shouldExecute(
                        flags and 1, flags and 17 != 16
                    )
                ) {
                    // Emits the cancel label for the fallback branch.
                    Text_Nvy7gAk(
                        stringResource(
                            R.string.cancel, composer
                        ),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch ends here. Unit is returned because Function3 requires an Any? result and
        // the emitted UI is the only output.
        return Unit
    }
}
