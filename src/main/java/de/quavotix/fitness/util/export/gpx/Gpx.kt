/*
 * Converts between GPX and workouts. GpxParser walks the XML with a pull parser into Gpx, Track,
 * TrackSegment and TrackPoint objects, running one children loop per element level. GpxImporter
 * turns the parsed points into samples and totals. GpxWriter serializes a WorkoutData as GPX 1.1,
 * with heart rate in the track point extension. The writer writes heart rate only where it is
 * positive, and the importer reads a missing one as 0.
 */
package de.quavotix.fitness.util.export.gpx

import android.location.Location
import android.util.Xml
import de.quavotix.fitness.data.HeartRateSample
import de.quavotix.fitness.data.RouteSample
import de.quavotix.fitness.data.Workout
import de.quavotix.fitness.data.WorkoutData
import de.quavotix.fitness.ui.map.DateUtils
import de.quavotix.fitness.ui.map.WorkoutMapLambda2
import de.quavotix.fitness.util.export.gpx.model.Gpx
import de.quavotix.fitness.util.export.gpx.model.GpxTpxExtension
import de.quavotix.fitness.util.export.gpx.model.Track
import de.quavotix.fitness.util.export.gpx.model.TrackPoint
import de.quavotix.fitness.util.export.gpx.model.TrackPointExtension
import de.quavotix.fitness.util.export.gpx.model.TrackSegment
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.roundToInt

/** Reads GPX files, matching elements by local name (the prefix is ignored). */
object GpxParser {
    fun parse(input: InputStream): Gpx {
        val p = Xml.newPullParser()
        try {
            // Namespaces are not processed, so names arrive with their prefix and name() strips
            // it.
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            p.setInput(input, null)
            // Moves to the root start tag, past the prolog; input without one throws and is
            // reported below as not a GPX file.
            p.nextTag()
            if (name(p) != "gpx") throw IOException("not a GPX file")
            val tracks = ArrayList<Track>()
            children(p) { if (it == "trk") tracks.add(track(p)) }
            return Gpx(tracks)
        } catch (e: XmlPullParserException) {
            throw IOException("not a GPX file", e)
        }
    }

    private fun track(p: XmlPullParser): Track {
        var name: String? = null
        val segments = ArrayList<TrackSegment>()
        children(p) {
            // nextText leaves the parser on the element's end tag, one level deeper, so the loop
            // in children does not end early.
            if (it == "name") name = p.nextText()
            if (it == "trkseg") segments.add(TrackSegment(ArrayList<TrackPoint>().apply { children(p) { tag -> if (tag == "trkpt") add(point(p)) } }))
        }
        return Track(name, segments)
    }

    private fun point(p: XmlPullParser): TrackPoint {
        val lat = p.getAttributeValue(null, "lat").toDouble()
        val lon = p.getAttributeValue(null, "lon").toDouble()
        var ele: Double? = null
        var time = ""
        var extensions: TrackPointExtension? = null
        children(p) {
            when (it) {
                "ele" -> ele = p.nextText().toDouble()
                "time" -> time = p.nextText().trim()
                "extensions" -> {
                    // An extensions element without TrackPointExtension still yields an extension,
                    // with null inside; hr stays null when there is no hr child.
                    extensions = TrackPointExtension(null)
                    children(p) { tag ->
                        if (tag == "TrackPointExtension") {
                            var hr: Int? = null
                            children(p) { child -> if (child == "hr") hr = p.nextText().trim().toInt() }
                            extensions = TrackPointExtension(GpxTpxExtension(hr))
                        }
                    }
                }
            }
        }
        return TrackPoint(lat, lon, ele, time, extensions)
    }

    /** Calls [onChild] for each child element of the current one; unhandled children are skipped. */
    private fun children(p: XmlPullParser, onChild: (String) -> Unit) {
        // Depth of the current start tag. Start tags one level deeper are reported, deeper ones
        // are passed over, and the matching end tag ends the loop. For example, inside trkpt, ele
        // is reported and anything nested in an unknown child is skipped.
        val depth = p.depth
        while (true) {
            val event = p.next()
            // END_DOCUMENT also stops the loop on truncated input, where the end tag never comes.
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG && p.depth == depth) return
            if (event == XmlPullParser.START_TAG && p.depth == depth + 1) onChild(name(p))
        }
    }

    /**
     * "gpxtpx:hr" becomes "hr", and a name without a colon stays whole.
     */
    private fun name(p: XmlPullParser) = p.name.substringAfter(':')
}

/** Writes a workout as GPX 1.1 with one track and one segment. */
object GpxWriter {
    private const val GPX = "http://www.topografix.com/GPX/1/1"
    private const val TPX = "http://www.garmin.com/xmlschemas/TrackPointExtension/v1"

    fun write(data: WorkoutData, name: String, out: OutputStream) {
        val s = Xml.newSerializer()
        s.setOutput(out, "UTF-8")
        s.startDocument("UTF-8", true)
        // GPX is the default namespace, so its elements carry no prefix, while extension elements
        // get the gpxtpx prefix.
        s.setPrefix("", GPX)
        s.setPrefix("gpxtpx", TPX)
        s.startTag(GPX, "gpx").attribute(null, "version", "1.1").attribute(null, "creator", "FitoTrack")
        s.startTag(GPX, "trk").startTag(GPX, "name").text(name).endTag(GPX, "name").startTag(GPX, "trkseg")
        for (sample in data.samples) {
            s.startTag(GPX, "trkpt").attribute(null, "lat", "${sample.lat}").attribute(null, "lon", "${sample.lon}")
            s.startTag(GPX, "ele").text("${sample.elevation}").endTag(GPX, "ele")
            s.startTag(GPX, "time").text(DateUtils.formatDate(sample.absoluteTime)).endTag(GPX, "time")
            // Samples without heart rate get no extensions element.
            if (sample.heartRate > 0) {
                s.startTag(GPX, "extensions").startTag(TPX, "TrackPointExtension")
                s.startTag(TPX, "hr").text("${sample.heartRate}").endTag(TPX, "hr")
                s.endTag(TPX, "TrackPointExtension").endTag(GPX, "extensions")
            }
            s.endTag(GPX, "trkpt")
        }
        // Closes elements in the reverse order of opening; endDocument flushes the output but
        // leaves the stream open for the caller.
        s.endTag(GPX, "trkseg").endTag(GPX, "trk").endTag(GPX, "gpx").endDocument()
    }
}

/** Turns the points of all tracks and segments of a GPX into one workout. */
object GpxImporter {
    @Suppress("UNCHECKED_CAST")
    fun toWorkoutData(gpx: Gpx, workoutTypeId: String): WorkoutData {
        // All segments of all tracks are joined, so the step between two segments counts toward
        // length like any other step.
        val points = gpx.trk.flatMap { it.trkseg }.flatMap { WorkoutMapLambda2(27).invoke(it) as List<TrackPoint> }
        if (points.isEmpty()) throw IOException("no track points")
        // The first point's time is the workout start and the zero of all relative times.
        val start = DateUtils.parseDate(points[0].time).time
        val heartRates = points.mapNotNull { WorkoutMapLambda2(28).invoke(it) as HeartRateSample? }
            .map { it.copy(relativeTime = it.absoluteTime - start) }
        val samples = ArrayList<RouteSample>()
        val result = FloatArray(1)
        var length = 0.0
        var ascent = 0.0
        var descent = 0.0
        for (point in points) {
            val time = DateUtils.parseDate(point.time).time
            // A point without elevation counts as 0 m, also for ascent and descent.
            val ele = point.ele ?: 0.0
            var speed = 0.0
            samples.lastOrNull()?.let {
                Location.distanceBetween(it.lat, it.lon, point.lat, point.lon, result)
                length += result[0]
                // Speed in m/s from the step: 50 m in 10 000 ms gives 5.0; a point that is not
                // later than the previous one keeps 0.
                if (time > it.absoluteTime) speed = result[0] * 1000.0 / (time - it.absoluteTime)
                // Equal elevations fall into the else branch and add 0 to descent.
                if (ele > it.elevation) ascent += ele - it.elevation else descent += it.elevation - ele
            }
            val hr = point.extensions?.gpxTpxExtension?.hr ?: 0
            samples.add(RouteSample(0, 0, time, time - start, point.lat, point.lon, ele, speed, hr))
        }
        // end is the last point's time, so duration covers the whole span, including any stops.
        val end = samples.last().absoluteTime
        // The average is rounded to the nearest integer, so 120 and 121 give 121 (120.5 rounds
        // up); with no heart rates it is 0.
        val avgHeartRate = if (heartRates.isEmpty()) 0 else heartRates.map { it.heartRate }.average().roundToInt()
        val workout = Workout(
            workoutTypeId = workoutTypeId, start = start, end = end, duration = end - start,
            length = length, ascent = ascent, descent = descent, avgHeartRate = avgHeartRate,
        )
        return WorkoutData(workout, samples, heartRates)
    }
}
