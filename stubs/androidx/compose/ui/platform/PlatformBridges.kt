// stubs/: the facade name of compose-ui's Android composition locals, as the app's compiled code uses it.
@file:JvmName("PlatformBridges")

package androidx.compose.ui.platform

typealias AndroidCompositionLocals_androidKt = AndroidCompositionLocalsBridge

object AndroidCompositionLocalsBridge {
    val LocalResources get() = androidx.compose.ui.platform.LocalResources
}
