// stubs/: kotlin.jvm.internal.SpreadBuilder as R8 left it in the app's compiled code: Compose's PathBuilder
// merged into it (constructor (Byte, Int), path commands, the node list).
@file:JvmName("SpreadBuilderBridge")

package de.quavotix.fitness.ui.dashboard

import androidx.compose.ui.graphics.vector.PathBuilder

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun SpreadBuilder(marker: Byte, size: Int) = PathBuilder()

val PathBuilder.list get() = nodes
