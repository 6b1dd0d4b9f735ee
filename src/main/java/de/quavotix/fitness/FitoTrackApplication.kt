package de.quavotix.fitness

import android.app.Application
import androidx.work.Configuration

/** Gives WorkManager its configuration (library initializers are not merged into the manifest). */
class FitoTrackApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
}
