/*
 * Names the recorder's run states and the GPS fix states the recording screen shows.
 */
package de.quavotix.fitness.recording

enum class RecordingState { IDLE, RUNNING, PAUSED }

enum class GpsState { SEARCHING, OK }
