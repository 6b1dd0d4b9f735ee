// stubs/: compose-ui's stringResource, which R8 moved into androidx.work's OperationKt in the app's compiled code.
@file:JvmName("WorkBridges")

package androidx.work

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

typealias OperationKt = OperationBridge

object OperationBridge {
    fun stringResource(id: Int, composer: Composer): String = androidx.work.stringResource(id, composer)
}

fun stringResource(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)
