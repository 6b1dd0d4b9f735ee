package de.quavotix.fitness.util

import de.quavotix.fitness.R

/** The icons a workout type can have, by name. */
enum class Icon(val drawable: Int) {
    RUN(R.drawable.ic_run),
    WALK(R.drawable.ic_walk),
    BIKE(R.drawable.ic_bike);

    companion object {
        @JvmStatic
        fun getIcon(name: String): Int = entries.firstOrNull { it.name == name }?.drawable ?: R.drawable.ic_run
    }
}
