// stubs/: Room._playArrow, the cache of Icons.Filled.PlayArrow that R8 placed on androidx.room.Room.
@file:JvmName("RoomBridges")
@file:Suppress("ObjectPropertyName")

package androidx.room

import androidx.compose.ui.graphics.vector.ImageVector

private var playArrow: ImageVector? = null

var Room._playArrow: ImageVector?
    get() = playArrow
    set(value) {
        playArrow = value
    }
