// stubs/: Compose runtime's internal lambda names as the app's compiled code uses them, handed on to the
// public ComposableLambda API.
@file:JvmName("InternalBridges")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

typealias ComposableLambdaImpl = ComposableLambda

typealias PersistentCompositionLocalHashMap = CompositionLocalMap

typealias Expect_jvmKt = ExpectJvmBridge

object ExpectJvmBridge {
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.rememberComposableLambda(key, block, composer)
}

/** The compiled form: the lambda for [block], kept in the composition while [block] stays the same. */
fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda {
    val changed = composer.changed(block)
    var lambda = composer.rememberedValue()
    // This stub makes a new lambda when the block changes, while the runtime updates the
    // remembered one in place.
    if (changed || lambda === Composer.Empty) {
        lambda = composableLambdaInstance(key, true, block)
        composer.updateRememberedValue(lambda)
    }
    return lambda as ComposableLambda
}
