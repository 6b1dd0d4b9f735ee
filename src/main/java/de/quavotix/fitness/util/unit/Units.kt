/*
 * Turns metre-based values into display strings in metric or imperial units. Metric holds the unit
 * names and conversion factors, Imperial overrides every one of them, and DistanceUnitUtils reads
 * them through the chosen system. All text uses Locale.US, so decimals always print with a point.
 */
package de.quavotix.fitness.util.unit

import java.util.Locale

/** The metric unit system; [Imperial] overrides its units. Base values: metres, metres per second, min per km. */
open class Metric {
    open val distanceUnit = "km"
    open val metresPerDistanceUnit = 1000.0
    open val shortDistanceUnit = "m"
    open val metresPerShortUnit = 1.0
    open val speedUnit = "km/h"

    /**
     * Converts metres per second to distance units per hour: 5 m/s gives 18 km/h in Metric and
     * about 11.18 mph in Imperial.
     */
    fun speed(metresPerSecond: Double) = metresPerSecond * 3600.0 / metresPerDistanceUnit

    /** Minutes per [distanceUnit] for a pace in minutes per kilometre. */
    fun pace(minutesPerKm: Double) = minutesPerKm * metresPerDistanceUnit / 1000.0

    companion object {
        val METRIC = Metric()
    }
}

object Imperial : Metric() {
    override val distanceUnit = "mi"
    override val metresPerDistanceUnit = 1609.344
    override val shortDistanceUnit = "ft"
    override val metresPerShortUnit = 0.3048
    override val speedUnit = "mph"
}

/** Formats distances, speeds and paces in [unitSystem]. */
class DistanceUnitUtils(val unitSystem: Metric) {
    /**
     * Below half a distance unit, the short unit is used instead: 400 m prints "400 m" in Metric,
     * but in Imperial gives "1312 ft".
     */
    fun distance(metres: Double): String = if (metres >= unitSystem.metresPerDistanceUnit / 2) {
        String.format(Locale.US, "%.2f %s", metres / unitSystem.metresPerDistanceUnit, unitSystem.distanceUnit)
    } else {
        String.format(Locale.US, "%d %s", Math.round(metres / unitSystem.metresPerShortUnit), unitSystem.shortDistanceUnit)
    }

    fun speed(metresPerSecond: Double): String =
        String.format(Locale.US, "%.1f %s", unitSystem.speed(metresPerSecond), unitSystem.speedUnit)

    fun pace(minutesPerKm: Double): String {
        // Rounds to whole seconds before splitting into minutes and seconds, so 5.5 min/km prints
        // "5:30 min/km" in Metric and "8:51 min/mi" in Imperial.
        val seconds = Math.round(unitSystem.pace(minutesPerKm) * 60)
        return String.format(Locale.US, "%d:%02d min/%s", seconds / 60, seconds % 60, unitSystem.distanceUnit)
    }

    fun elevation(metres: Double): String =
        String.format(Locale.US, "%d %s", Math.round(metres / unitSystem.metresPerShortUnit), unitSystem.shortDistanceUnit)
}
