package de.quavotix.fitness.util.export.gpx.model

/** The part of a GPX 1.1 document that workouts use. [TrackPoint.time] is ISO-8601, [TrackPoint.ele] in metres. */
data class Gpx(val trk: List<Track>)

data class Track(val name: String?, val trkseg: List<TrackSegment>)

data class TrackSegment(val trkpt: List<TrackPoint>)

data class TrackPoint(val lat: Double, val lon: Double, val ele: Double?, val time: String, val extensions: TrackPointExtension?)

data class TrackPointExtension(val gpxTpxExtension: GpxTpxExtension?)

/** The Garmin TrackPointExtension (gpxtpx:TrackPointExtension). */
data class GpxTpxExtension(val hr: Int?)
