package de.quavotix.fitness.ui.workout.diagram

import android.content.Context
import de.quavotix.fitness.Instance
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.util.unit.Metric

/** Reads one value of a sample (for the map colouring and the diagrams); null where the sample has none. */
abstract class AbstractSampleConverter(val name: String, val unit: String) {
    abstract fun value(sample: RouteSample): Double?
}

class SpeedConverter(private val units: Metric) : AbstractSampleConverter("Speed", units.speedUnit) {
    override fun value(sample: RouteSample) = units.speed(sample.speed)
}

class HeightConverter(private val units: Metric) : AbstractSampleConverter("Height", units.shortDistanceUnit) {
    override fun value(sample: RouteSample) = sample.elevation / units.metresPerShortUnit
}

class HeartRateConverter : AbstractSampleConverter("Heart rate", "bpm") {
    override fun value(sample: RouteSample) = sample.heartRate.takeIf { it > 0 }?.toDouble()
}

/** The converters the map can be coloured by, in the user's units. */
class ConverterManager(context: Context) {
    private val units = Instance.getInstance(context).unitSystem
    val speed = SpeedConverter(units)
    val height = HeightConverter(units)
    val heartRate = HeartRateConverter()
    val converters: List<AbstractSampleConverter> = listOf(speed, height, heartRate)
}
