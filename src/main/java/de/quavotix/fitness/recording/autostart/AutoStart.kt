package de.quavotix.fitness.recording.autostart

enum class AutoStartMode { INSTANT }

/** Asks the recorder to start after [delay] milliseconds. */
data class AutoStartRequestEvent(val mode: AutoStartMode, val delay: Long)
