// stubs/: bridges for the names of Compose runtime 1.11 that the app calls in their compiled
// (Kotlin-internal or R8-merged) form; each hands on to the public runtime API.
@file:JvmName("RuntimeBridges")

package androidx.compose.runtime

import androidx.compose.runtime.internal.composableLambdaInstance

/** The composer the compiled-form code receives. */
typealias GapComposer = Composer

typealias ParcelableSnapshotMutableFloatState = MutableFloatState

typealias Updater = UpdaterBridge

/** `Updater.x(..)` of the compiled code: the inlined node updates and the changed-flags helper. */
object UpdaterBridge {
    fun updateChangedFlags(flags: Int): Int = changedFlags(flags)

    @Suppress("UNCHECKED_CAST")
    fun <V> set_impl(composer: Composer, value: V, block: Function2<*, V, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply<V, Any?>(value) { (block as Function2<Any?, V, Unit>)(this, it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun reconcile_impl(composer: Composer, block: Function1<*, Unit>) {
        composer.apply<Unit, Any?>(Unit) { (block as Function1<Any?, Unit>)(this) }
    }
}

/** The runtime's internal updateChangedFlags, as two app files import it. */
fun updateChangedFlags(flags: Int): Int = changedFlags(flags)

/** The runtime's own rule for passing `$changed` on to a recomposed call. */
fun changedFlags(flags: Int): Int {
    val low = flags and 0b001_001_001_001_001_001_001_001_001_001_0
    val high = flags and (0b001_001_001_001_001_001_001_001_001_001_0 shl 1)
    val other = (0b001_001_001_001_001_001_001_001_001_001_0 or (0b001_001_001_001_001_001_001_001_001_001_0 shl 1)).inv()
    return (flags and other) or (low or (high shr 1)) or ((low shl 1) and high)
}

/** `shouldExecute` with the compiled code's argument order. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** `end(true)` closes a node, `end(false)` a replace group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.currentCompositionLocalScope(): CompositionLocalMap = currentCompositionLocalMap

/**
 * Calls a compiled-form content lambda with a receiver `(receiver, composer, changed)`. A ComposableLambda is
 * called through its own interface: it implements every arity, so a cast to a function type of arity 3 fails.
 */
@Suppress("UNCHECKED_CAST")
fun invokeScoped(lambda: Any, receiver: Any?, composer: Composer) {
    if (lambda is androidx.compose.runtime.internal.ComposableLambda) lambda.invoke(receiver, composer, 0)
    else (lambda as (Any?, Composer, Int) -> Any?)(receiver, composer, 0)
}

/** Runs a composable [block] on this composer from compiled-form code and returns its result. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(block: @Composable () -> T): T =
    (composableLambdaInstance(0x5b0b, true, block) as (Composer, Int) -> T)(this, 0)
