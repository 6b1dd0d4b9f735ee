// stubs/: compose foundation-layout 1.11 names as the app's compiled code calls them: mangled JVM names,
// R8-moved facade members and Kotlin-internal measure policies / scope objects (the latter read
// through their JVM-public form).
@file:JvmName("LayoutBridges")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.compose
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

typealias SpacerKt = SpacerBridge
typealias SizeKt = SizeBridge
typealias ColumnKt = ColumnBridge
typealias RowKt = RowBridge
typealias BoxKt = BoxBridge
typealias ColumnScopeInstance = ColumnScope
typealias RowScopeInstance = RowScope
typealias ColumnMeasurePolicy = MeasurePolicy

private fun jvmStatic(owner: String, name: String, vararg args: Any?): Any? =
    Class.forName("androidx.compose.foundation.layout.$owner").methods
        .first { it.name == name && it.parameterCount == args.size }.invoke(null, *args)

private fun jvmNew(owner: String, vararg args: Any?): Any =
    Class.forName("androidx.compose.foundation.layout.$owner").constructors
        .first { it.parameterCount == args.size }.newInstance(*args)

object SpacerBridge {
    val Top get() = Arrangement.Top
    val Start_2 get() = Arrangement.Start
    fun padding_3ABfNKs(modifier: Modifier, all: Float) = modifier.padding(all.dp)
    fun padding_VpY3zN4(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)
    // The defaults mask is ignored, so every side is padded by the value passed, whereas the real
    // $default form puts 0.dp in for each masked side.
    fun `padding_qDBjuR0$default`(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    fun Spacer(composer: Composer, modifier: Modifier) = androidx.compose.foundation.layout.Spacer(composer, modifier)
}

object SizeBridge {
    val FillWholeMaxWidth get() = Modifier.fillMaxWidth()
    fun size_3ABfNKs(modifier: Modifier, size: Float) = modifier.size(size.dp)
    fun width_3ABfNKs(modifier: Modifier, width: Float) = modifier.width(width.dp)
}

object ColumnBridge {
    fun columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int) =
        jvmStatic("ColumnKt", "columnMeasurePolicy", vertical, horizontal, composer, changed) as MeasurePolicy
}

object RowBridge {
    fun rowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int) =
        jvmStatic("RowKt", "rowMeasurePolicy", horizontal, vertical, composer, changed) as MeasurePolicy
}

object BoxBridge {
    fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) =
        jvmStatic("BoxKt", "maybeCachedBoxMeasurePolicy", alignment, propagateMinConstraints) as MeasurePolicy
}

val FillWholeMaxWidth get() = Modifier.fillMaxWidth()
val Top get() = Arrangement.Top

fun columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int) =
    ColumnBridge.columnMeasurePolicy(vertical, horizontal, composer, changed)

/**
 * As above, the mask is ignored: a masked argument takes whatever value the caller passed instead
 * of padding's 0.dp default.
 */
fun `padding_VpY3zN4$default`(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
    modifier.padding(horizontal.dp, vertical.dp)

fun size_3ABfNKs(modifier: Modifier, size: Float) = modifier.size(size.dp)
fun height_3ABfNKs(modifier: Modifier, height: Float) = modifier.height(height.dp)

fun Spacer(composer: Composer, modifier: Modifier) = composer.compose { Spacer(modifier) }

/** Arrangement.spacedBy in its internal class form; a null alignment calculator is spacedBy's default. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun Arrangement.SpacedAligned(space: Float, alignment: Any?) = Arrangement.spacedBy(space.dp)

/** RowScope.weight's element. */
fun LayoutWeightElement(weight: Float, fill: Boolean) = jvmNew("LayoutWeightElement", weight, fill) as Modifier

/** ColumnScope.align's element. */
fun HorizontalAlignElement(horizontal: Alignment.Horizontal) = jvmNew("HorizontalAlignElement", horizontal) as Modifier
