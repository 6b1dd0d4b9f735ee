/*
 * Renders one of several text composable bodies chosen by classId, all built from the single
 * captured string. Ids 0 to 24 display it with Text, differing only in padding, typography or, for
 * id 2, a lookup that maps it to a string resource title; every other id renders it through
 * SectionHeader. The Text bodies read an Int of changed flags, ask the composer whether to run,
 * and otherwise skip to their group end. Every branch returns Unit.
 */
package de.quavotix.fitness.ui.dashboard

import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.work.OperationKt

import de.quavotix.fitness.data.autoexport.source.ExportSource
import de.quavotix.fitness.ui.workout.show.SectionHeader

import kotlin.Unit
import kotlin.jvm.functions.Function2

class DashboardFabKtExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    // Selects which composable body this instance renders
    val classId: Int
    /**
     * Shown as-is by most bodies, used as the lookup key for a title by body 2, and passed as the
     * header text by the default body.
     */
    val text: String

    /**
     * Sets classId to 25, which matches no explicit case and so always reaches the SectionHeader
     * body.
     */
    constructor(text: String, ignored: Int) {
        this.classId = 25
        this.text = text
    }

    /**
     * The Byte only makes this signature differ from the two-argument one; the classId is stored
     * unchecked, so values outside 0 to 24, negatives included, fall to SectionHeader.
     */
    constructor(text: String, classId: Int, marker: Byte) {
        this.classId = classId
        this.text = text
    }

    /**
     * composerObject must be a GapComposer; every branch except the default also casts
     * changedObject to Int, so a non-Int value there throws ClassCastException.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val tagDetails = this.text
        val unit = Unit
        when (this.classId) {
            0 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                // Runs the body when the composer agrees, given the low bit of changed and whether
                // its low two bits differ from 2; changed 2 gives 0 and false, changed 1 gives 1
                // and true.
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Typography is read from the composition local, so the style follows whatever
                    // LocalTypography is provided at this point.
                    val labelLarge: TextStyle = (gapComposer.consume(TypographyKt.LocalTypography) as Typography).labelLarge
                    // Padding built from 10 and 6 wraps the text; this is the only body here that
                    // passes a modifier.
                    val modifier: Modifier = SpacerKt.padding_VpY3zN4(Modifier.Companion, 10.0f, 6.0f)
                    TextKt.Text_Nvy7gAk(tagDetails, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelLarge, gapComposer, 48, 0, 131068)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Same plain Text call as ids 3 to 19 and 22 to 24: default style, no
                    // modifier.
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // getTitle turns the string into a resource id that stringResource then
                    // resolves, so the screen shows the looked-up title rather than the string
                    // itself.
                    TextKt.Text_Nvy7gAk(OperationKt.stringResource(ExportSource.SourceTitles.getTitle(tagDetails), gapComposer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            // These ids share one body that renders exactly like ids 1, 10 to 19 and 22 to 24, so
            // changing one group's output means editing that group's branch alone.
            3, 4, 5, 6, 7, 8, 9 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            10, 11 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            12, 13, 14, 15, 16, 17 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            19 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            20 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Only ids 20 and 21 pass a theme style without a modifier: bodyLarge here,
                    // labelLarge in the next case.
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (gapComposer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge, gapComposer, 0, 0, 131070)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            21 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (gapComposer.consume(TypographyKt.LocalTypography) as Typography).labelLarge, gapComposer, 0, 0, 131070)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            22, 23, 24 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(tagDetails, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val gapComposer = composerObject as GapComposer
                // Unlike the Text bodies, this one does not read changedObject; it always passes
                // flags derived from the constant 1 and has no skip branch here.
                SectionHeader(tagDetails, gapComposer, Updater.updateChangedFlags(1))
                return unit
            }
        }
    }
}
