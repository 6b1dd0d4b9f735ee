package androidx.room

import de.quavotix.fitness.ui.ImportUiState
import de.quavotix.fitness.ui.workout.enter.EnterWorkoutViewModel

/** The app's merged lambda class that R8 placed in Room's package; [variant] selects the body. */
class RoomDatabaseLambda3(private val variant: Int, private val captured: Any?) : () -> Any {
    override fun invoke(): Any = when (variant) {
        8 -> (captured as ImportUiState.Importing).progress!!
        else -> (captured as EnterWorkoutViewModel).save()
    }
}
