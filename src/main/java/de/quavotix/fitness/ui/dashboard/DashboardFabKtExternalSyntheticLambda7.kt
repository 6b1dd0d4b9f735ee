/*
 * Renders either an icon from a drawable id or a settings category, chosen by which constructor
 * built the instance. The two constructors differ only in argument order: (Int, String) selects
 * the icon body and (String, Int) the category body.
 */
package de.quavotix.fitness.ui.dashboard

import androidx.compose.material3.IconKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.Updater

import de.quavotix.fitness.ui.settings.SettingsCategory

import kotlin.Unit
import kotlin.UnsignedKt
import kotlin.jvm.functions.Function2

class DashboardFabKtExternalSyntheticLambda7 : Function2<Any?, Any?, Any?> {
    // Selects which composable body this instance renders
    val classId: Int
    // Drawable id for the icon body, changed flags for the category body
    val number: Int
    val text: String

    constructor(number: Int, text: String) {
        this.classId = 0
        this.number = number
        this.text = text
    }

    constructor(text: String, number: Int) {
        this.classId = 1
        this.text = text
        this.number = number
    }

    /**
     * The icon body needs changedObject to be an Int and may skip its group; the category body
     * ignores changedObject entirely.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val unit = Unit
        when (this.classId) {
            0 -> {
                val gapComposer = composerObject as GapComposer
                val intValue = changedObject as Int
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // number is the drawable loaded by painterResource and text becomes the
                    // content description.
                    IconKt.Icon_ww6aTOc(UnsignedKt.painterResource(number, gapComposer), text, null, 0L, gapComposer, 8, 12)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val gapComposer = composerObject as GapComposer
                // or 1 forces the low bit on before converting, so number 0 becomes 1 and 6
                // becomes 7.
                val updateChangedFlags = Updater.updateChangedFlags(number or 1)
                SettingsCategory(text, gapComposer, updateChangedFlags)
                return unit
            }
        }
    }
}
