// stubs/: compose-ui's stringResource, which R8 moved into androidx.work's OperationKt in the first commit,
// plus the R8 outline that ends an inlined Layout (key hash + deactivation assertion).
@file:JvmName("WorkBridges")
@file:Suppress("ClassName")

package androidx.work

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.LocalContext

typealias OperationKt = OperationBridge

object OperationBridge {
    fun stringResource(id: Int, composer: Composer): String = androidx.work.stringResource(id, composer)
}

fun stringResource(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)

object `OperationKt$$ExternalSyntheticLambda0` {
    fun m(keyHash: Int, composer: Composer, setKeyHash: Function2<*, Int, Unit>, composer2: Composer, assertion: Function1<*, Unit>) {
        Updater.set_impl(composer, keyHash, setKeyHash)
        Updater.reconcile_impl(composer2, assertion)
    }
}
