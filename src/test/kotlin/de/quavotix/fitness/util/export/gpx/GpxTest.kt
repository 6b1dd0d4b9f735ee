/*
 * Robolectric tests of the GPX code. GpxImporter turns a parsed three-point track into workout
 * data, and GpxWriter output must parse back through GpxParser unchanged. Malformed input must
 * raise IOException, and DateUtils must read and write ISO 8601 times. The importer test computes
 * its expected distance with Location.distanceBetween, so it checks how the legs are summed rather
 * than a fixed number.
 */
package de.quavotix.fitness.util.export.gpx

import android.location.Location
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.data.WorkoutData
import de.quavotix.fitness.ui.map.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import java.io.ByteArrayOutputStream
import java.io.IOException

@RunWith(AndroidJUnit4::class)
class GpxTest {
    private fun parse(xml: String) = GpxParser.parse(xml.byteInputStream())

    /**
     * Three points at 10:00, 10:01 and 10:03 with elevations 34.0, 40.5 and 38.0; only the second
     * carries a heart rate, inside a TrackPointExtension.
     */
    private val gpx = """<?xml version="1.0" encoding="UTF-8"?>
        <gpx version="1.1" creator="test" xmlns="http://www.topografix.com/GPX/1/1"
             xmlns:gpxtpx="http://www.garmin.com/xmlschemas/TrackPointExtension/v1">
          <metadata><name>ignored</name></metadata>
          <trk><name>Morning run</name><trkseg>
            <trkpt lat="52.5200" lon="13.4050"><ele>34.0</ele><time>2024-05-01T10:00:00Z</time></trkpt>
            <trkpt lat="52.5210" lon="13.4060"><ele>40.5</ele><time>2024-05-01T10:01:00Z</time>
              <extensions><gpxtpx:TrackPointExtension><gpxtpx:hr>140</gpxtpx:hr></gpxtpx:TrackPointExtension></extensions></trkpt>
            <trkpt lat="52.5220" lon="13.4080"><ele>38.0</ele><time>2024-05-01T10:03:00Z</time></trkpt>
          </trkseg></trk>
        </gpx>"""

    @Test
    fun importComputesDistanceDurationAndHeartRate() {
        val data = GpxImporter.toWorkoutData(parse(gpx), "running")
        val d = FloatArray(1)
        Location.distanceBetween(52.5200, 13.4050, 52.5210, 13.4060, d)
        var expected = d[0].toDouble()
        Location.distanceBetween(52.5210, 13.4060, 52.5220, 13.4080, d)
        expected += d[0]
        // The sum of both legs, with 0.01 allowed for float rounding.
        assertEquals(expected, data.workout.length, 0.01)
        assertEquals(180_000L, data.workout.duration)
        assertEquals(DateUtils.parseDate("2024-05-01T10:00:00Z").time, data.workout.start)
        // Ascent is 40.5 − 34.0 = 6.5 and descent is 40.5 − 38.0 = 2.5.
        assertEquals(6.5, data.workout.ascent, 1e-9)
        assertEquals(2.5, data.workout.descent, 1e-9)
        // The average is 140 rather than 140 / 3, so points without a heart rate are left out of
        // it; they get 0 in the samples and are absent from heartRateSamples.
        assertEquals(140, data.workout.avgHeartRate)
        assertEquals(listOf(0, 140, 0), data.samples.map { it.heartRate })
        assertEquals(listOf(0L, 60_000L, 180_000L), data.samples.map { it.relativeTime })
        assertEquals(1, data.heartRateSamples.size)
    }

    @Test
    fun writerOutputParsesBack() {
        val t = DateUtils.parseDate("2024-05-01T10:00:00Z").time
        val samples = listOf(
            RouteSample(absoluteTime = t, relativeTime = 0, lat = 52.52, lon = 13.405, elevation = 34.0, heartRate = 120),
            RouteSample(absoluteTime = t + 1500, relativeTime = 1500, lat = 52.521, lon = 13.406, elevation = 35.5),
        )
        val out = ByteArrayOutputStream()
        // The name contains <, so it can only survive the round trip if the writer escapes it as
        // XML text.
        GpxWriter.write(WorkoutData(Workout(workoutTypeId = "running", start = t, end = t + 1500, duration = 1500), samples), "Run <1>", out)
        val track = GpxParser.parse(out.toByteArray().inputStream()).trk.single()
        assertEquals("Run <1>", track.name)
        val points = track.trkseg.single().trkpt
        assertEquals(samples.map { listOf(it.lat, it.lon, it.elevation) }, points.map { listOf(it.lat, it.lon, it.ele) })
        // The samples are 1500 ms apart, so this equality requires the written times to keep
        // milliseconds.
        assertEquals(samples.map { it.absoluteTime }, points.map { DateUtils.parseDate(it.time).time })
        assertEquals(120, points[0].extensions?.gpxTpxExtension?.hr)
        // The second sample sets no heart rate, and no extensions element may be written for it.
        assertNull(points[1].extensions)
    }

    @Test
    fun invalidFilesThrowIOException() {
        assertThrows(IOException::class.java) { parse("<html><body/></html>") }
        assertThrows(IOException::class.java) { parse("this is not xml") }
        // A track whose only segment is empty still parses, but importing it must throw.
        val empty = parse("""<gpx version="1.1"><trk><name>x</name><trkseg/></trk></gpx>""")
        assertThrows(IOException::class.java) { GpxImporter.toWorkoutData(empty, "running") }
    }

    @Test
    fun dateUtilsParsesZOffsetAndMilliseconds() {
        val expected = DateUtils.parseDate("2024-05-01T10:00:00Z")
        // +02:00 names the same instant as 10:00Z, and .000 milliseconds change nothing.
        assertEquals(expected, DateUtils.parseDate("2024-05-01T12:00:00+02:00"))
        assertEquals(expected, DateUtils.parseDate("2024-05-01T10:00:00.000Z"))
        assertEquals(1714557600000L, expected.time)
        // A time with zero milliseconds is formatted as whole seconds in UTC with a Z suffix.
        assertEquals("2024-05-01T10:00:00Z", DateUtils.formatDate(expected.time))
    }
}
