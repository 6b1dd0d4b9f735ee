package de.quavotix.fitness.ui.map

import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date

/** ISO-8601 times as GPX files use them. */
object DateUtils {
    /** Parses e.g. 2024-05-01T10:00:00Z, with or without milliseconds, with Z or a ±hh:mm offset. */
    fun parseDate(time: String): Date = Date.from(OffsetDateTime.parse(time).toInstant())

    /** Formats epoch milliseconds as ISO-8601 in UTC, e.g. 2024-05-01T10:00:00Z. */
    fun formatDate(millis: Long): String = Instant.ofEpochMilli(millis).toString()
}
