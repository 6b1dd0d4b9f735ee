/*
 * Applies one settings choice, and the constructor that built the instance decides which branch
 * runs. An interval string updates the UI state, is saved under autoBackupInterval and triggers
 * AutoExportPlanner.planAutoBackup. A picked Uri first gets persistable read and write permission,
 * then is saved and shown in the state.
 */
package de.quavotix.fitness.ui.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.MutableState
import de.quavotix.fitness.data.autoexport.AutoExportPlanner
import kotlin.Unit

class AutoBackupSettingCallback : (Any?) -> Unit {

    // 0: auto backup interval chosen, 1: directory picked
    val variant: Int
    val context: Context
    val preferences: SharedPreferences
    val state: MutableState<String>

    /**
     * Only the parameter order tells the two constructors apart: context first selects the Uri
     * branch, preferences first selects the interval branch.
     */
    constructor(context: Context, preferences: SharedPreferences, state: MutableState<String>) {
        this.variant = 1
        this.context = context
        this.preferences = preferences
        this.state = state
    }

    constructor(preferences: SharedPreferences, context: Context, state: MutableState<String>) {
        this.variant = 0
        this.preferences = preferences
        this.context = context
        this.state = state
    }

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // The cast throws ClassCastException on a non-String and a
                // NullPointerException-style failure on null, so this branch needs a real interval
                // string.
                val interval = p1 as String
                state.value = interval
                // apply() writes to disk later but updates the in-memory preferences at once, so
                // the new interval is already there when planning starts on the next line.
                preferences.edit().putString("autoBackupInterval", interval).apply()
                AutoExportPlanner(context).planAutoBackup()
            }

            else -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    // The grant comes before saving, so if it throws, nothing is stored and the
                    // shown state keeps its old value.
                    context.contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    preferences.edit().putString("offlineMapDirectoryName", uri.toString()).apply()
                    state.value = uri.toString()
                }
            }
        }

    }


}
