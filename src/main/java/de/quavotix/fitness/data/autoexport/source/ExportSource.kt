package de.quavotix.fitness.data.autoexport.source

import de.quavotix.fitness.R

/** The kinds of data that can be exported automatically into a folder. */
object ExportSource {
    const val BACKUP = "backup"
    const val WORKOUT_GPX = "workout-gpx"

    object SourceTitles {
        fun getTitle(name: String): Int = when (name) {
            BACKUP -> R.string.autoExportBackupTitle
            WORKOUT_GPX -> R.string.workoutGPXExportTitle
            else -> throw IllegalArgumentException("Unknown export source $name")
        }
    }
}
