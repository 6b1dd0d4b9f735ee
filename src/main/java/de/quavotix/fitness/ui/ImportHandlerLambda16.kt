package de.quavotix.fitness.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import kotlin.jvm.functions.Function0

class ImportHandlerLambda16(val launcher: ManagedActivityResultLauncher<String?, *>, val classId: Int) : Function0<Unit> {

    override fun invoke() {
        val unit = Unit
        when (classId) {
            0 -> {
                launcher.launch(null)
                return unit
            }
            1 -> {
                launcher.launch("*/*")
                return unit
            }
            else -> {
                launcher.launch(null)
                return unit
            }
        }
    }
}
