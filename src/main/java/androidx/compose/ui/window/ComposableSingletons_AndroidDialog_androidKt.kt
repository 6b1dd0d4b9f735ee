package androidx.compose.ui.window

import androidx.compose.runtime.internal.ComposableLambdaImpl

abstract class `ComposableSingletons$AndroidDialog_androidKt` {
    companion object {
        @JvmField
        val `lambda$210148896`: ComposableLambdaImpl = ComposableLambdaImpl(
            210148896,
            `ComposableSingletons$AndroidDialog_androidKt$lambda$210148896$1`.INSTANCE,
            false
        )
    }
}
