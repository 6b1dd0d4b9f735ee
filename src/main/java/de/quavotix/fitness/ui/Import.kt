/*
 * Imports a GPX file as a workout and publishes each step as a StateFlow of ImportUiState. import
 * sets Importing(null), then a new thread parses the file, reports 0.5, converts it with
 * GpxImporter, stores it and triggers the GPX auto export. The thread ends in Imported with the
 * new id or Failed with the error text. done returns to Idle after the UI has handled a result.
 */
package de.quavotix.fitness.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import de.quavotix.fitness.Instance
import de.quavotix.fitness.util.export.gpx.GpxImporter
import de.quavotix.fitness.util.export.gpx.GpxParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

sealed interface ImportUiState {
    data object Idle : ImportUiState

    /** [progress] is null while it is not known how far the import is. */
    data class Importing(val progress: Float?) : ImportUiState

    data class Imported(val workoutId: Long) : ImportUiState

    data class Failed(val message: String) : ImportUiState
}

/** Imports a GPX file off the main thread as one workout of the selected type. */
class ImportViewModel(application: Application) : AndroidViewModel(application) {
    private val _state = MutableStateFlow<ImportUiState>(ImportUiState.Idle)
    val state = _state.asStateFlow()

    fun import(uri: Uri, workoutTypeId: String) {
        // Set before the thread starts, so observers see Importing at once.
        _state.value = ImportUiState.Importing(null)
        val app = getApplication<Application>()
        // A plain thread, not bound to the ViewModel's lifetime; it runs to the end even if the
        // screen goes away.
        Thread {
            val result: ImportUiState = try {
                // A null stream throws here and ends as Failed.
                val gpx = app.contentResolver.openInputStream(uri)!!.use { GpxParser.parse(it) }
                _state.value = ImportUiState.Importing(0.5f)
                val data = GpxImporter.toWorkoutData(gpx, workoutTypeId)
                val instance = Instance.getInstance(app)
                // workoutSaved runs on this thread after the insert and receives the new id
                // through also.
                ImportUiState.Imported(instance.db.insertWorkout(data.workout, data.samples, data.heartRateSamples).also(instance::workoutSaved))
            } catch (e: Exception) {
                // Exceptions without a message fall back to their toString.
                ImportUiState.Failed(e.message ?: e.toString())
            }
            _state.value = result
        }.start()
    }

    fun done() {
        _state.value = ImportUiState.Idle
    }
}
