package androidx.compose.ui.window

import androidx.compose.runtime.internal.ComposableLambdaImpl

abstract class `ComposableSingletons$AndroidPopup_androidKt` {
    companion object {
        @JvmField
        val `_lambda$_1131826196`: ComposableLambdaImpl = ComposableLambdaImpl(
            -1131826196,
            `ComposableSingletons$AndroidDialog_androidKt$lambda$210148896$1`.`INSTANCE$1`,
            false
        )
    }
}
