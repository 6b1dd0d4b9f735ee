/*
 * Holds the arguments for one ClickableSettingsItem call and replays them into the composer it is
 * invoked with, so the item can be recomposed from the same title, subtitle, icon, checked flag
 * and click handler.
 */
package de.quavotix.fitness.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

class ClickableSettingsItemContent(
    private val title: String,
    private val subtitle: String,
    private val icon: Function2<Composer, Int, Unit>?,
    private val checked: Boolean,
    private val onClick: () -> Unit,
    private val flags: Int,
    private val defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        p1: GapComposer,
        p2: Int,
    ) {
        ClickableSettingsItem(
            title = title,
            subtitle = subtitle,
            icon = icon,
            checked = checked,
            onClick = onClick,
            composer = p1,
            changed = updateChangedFlags(flags or 1),
            default = defaults,
        )
    }
}
