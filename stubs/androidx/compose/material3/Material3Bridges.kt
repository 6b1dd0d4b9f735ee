// stubs/: material3 1.4 composables as the app calls them in compiled form (mangled JVM names,
// R8-moved facade members, trimmed parameter lists with composer, changed flags and default masks).
// Each draws the real material3 composable on the given composer.
@file:JvmName("Material3Bridges")
@file:Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST", "FunctionName")

package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compose
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeScoped
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

typealias TextKt = TextBridge
typealias IconKt = IconBridge
typealias CardKt = CardBridge
typealias SwitchKt = SwitchBridge
typealias SliderKt = SliderBridge
typealias ProgressIndicatorKt = ProgressIndicatorBridge
typealias TypographyKt = TypographyBridge
typealias AndroidMenu_androidKt = MenuBridge

private fun content(lambda: Any?): (@Composable () -> Unit)? = lambda?.let { { (it as @Composable () -> Unit)() } }
private fun rowContent(lambda: Any?): @Composable RowScope.() -> Unit = { if (lambda != null) invokeScoped(lambda, this, currentComposer) }
private fun color(value: Any?): Color = when (value) {
    is Color -> value
    is ULong -> Color(value)
    else -> Color.Unspecified
}

@Composable
private fun Color.orContent() = if (this == Color.Unspecified) LocalContentColor.current else this

val LocalTypography = Class.forName("androidx.compose.material3.TypographyKt").getMethod("getLocalTypography")
    .invoke(null) as ProvidableCompositionLocal<Typography>

object TypographyBridge {
    val LocalTypography get() = androidx.compose.material3.LocalTypography
}

/**
 * fontSize, fontStyle, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines and
 * minLines are dropped, so text here is never cut to maxLines or ellipsized, unlike material3
 * Text.
 */
fun Text_Nvy7gAk(
    text: String, modifier: Modifier?, color: Any?, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
    textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composer.compose { Text(text, modifier ?: Modifier, color(color), style = style ?: LocalTextStyle.current) }

object TextBridge {
    fun Text_Nvy7gAk(
        text: String, modifier: Modifier?, color: Any?, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = androidx.compose.material3.Text_Nvy7gAk(
        text, modifier, color, fontSize, fontStyle, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults,
    )
}

object IconBridge {
    fun Icon_ww6aTOc(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, defaults: Int) =
        composer.compose {
            // An Unspecified or unrecognised tint becomes LocalContentColor, whereas material3
            // Icon draws an Unspecified tint with no colour filter.
            Icon(painter, contentDescription, modifier ?: Modifier, color(tint).orContent())
        }

    fun Icon_ww6aTOc_2(vector: ImageVector?, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, defaults: Int) =
        composer.compose {
            Icon(vector!!, contentDescription, modifier ?: Modifier, color(tint).orContent())
        }
}

/**
 * enabled, shape, colors and elevation are dropped, so a button passed enabled = false stays
 * clickable here, unlike material3.
 */
fun TextButton(
    onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
    elevation: ButtonElevation?, content: Any?, composer: Composer, changed: Int, defaults: Int,
) = composer.compose { TextButton(onClick as () -> Unit, modifier ?: Modifier, content = rowContent(content)) }

fun OutlinedTextField(
    value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
    textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?,
    isError: Boolean, visualTransformation: Any?, keyboardOptions: KeyboardOptions?, keyboardActions: Any?,
    singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Shape?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composer.compose {
    // enabled, readOnly, visualTransformation, placeholder, leadingIcon, keyboardActions, maxLines
    // and minLines are dropped, so a read-only or masked field is editable and shown in plain text
    // here.
    OutlinedTextField(
        value, onValueChange as (String) -> Unit, modifier ?: Modifier,
        label = content(label), trailingIcon = content(trailingIcon), supportingText = content(supportingText),
        isError = isError, keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, singleLine = singleLine,
    )
}

fun FloatingActionButton_X_z6DiA(
    onClick: () -> Unit, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long,
    elevation: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int,
) = composer.compose { FloatingActionButton(onClick, modifier ?: Modifier, content = content(content)!!) }

fun TopAppBar_GHTll3U(
    title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
    windowInsets: Any?, colors: Any?, composer: Composer, changed: Int, defaults: Int,
) = composer.compose {
    TopAppBar(content(title)!!, modifier ?: Modifier, navigationIcon = content(navigationIcon) ?: {}, actions = rowContent(actions))
}

fun ExposedDropdownMenuDefaults.TrailingIcon(expanded: Boolean, modifier: Modifier?, composer: Composer, changed: Int) =
    composer.compose { TrailingIcon(expanded) }

object CardBridge {
    fun TextButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = androidx.compose.material3.TextButton(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, defaults)

    fun OutlinedTextField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: Any?, keyboardOptions: KeyboardOptions?, keyboardActions: Any?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Shape?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = androidx.compose.material3.OutlinedTextField(
        value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
        supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
        interactionSource, shape, composer, changed, changed1, defaults,
    )

    fun IconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose { IconButton(onClick as () -> Unit, modifier ?: Modifier, content = content(content)!!) }
}

object SwitchBridge {
    /**
     * enabled is dropped, so a disabled switch still toggles here, unlike material3.
     */
    fun Switch(checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Switch(checked, onCheckedChange as (Boolean) -> Unit, modifier ?: Modifier) }
}

object SliderBridge {
    /**
     * onValueChangeFinished is never called and enabled is dropped, whereas material3 Slider calls
     * it when a drag or tap ends.
     */
    fun Slider(
        value: Float, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>, steps: Int, onValueChangeFinished: Any?, colors: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose { Slider(value, onValueChange as (Float) -> Unit, modifier ?: Modifier, valueRange = valueRange, steps = steps) }
}

object ProgressIndicatorBridge {
    fun LinearProgressIndicator_GJbTh5U(
        progress: Function0<Float>, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
        drawStopIndicator: Any?, composer: Composer, changed: Int,
    ) = composer.compose { LinearProgressIndicator(progress, modifier) }

    fun LinearProgressIndicator_rIrjwxo(modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int) =
        composer.compose { LinearProgressIndicator(modifier) }
}

object MenuBridge {
    fun DropdownMenu_IlH_yew(
        expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier?, offset: Long, scrollState: Any?,
        properties: Any?, shape: Any?, containerColor: Long, tonalElevation: Float, content: Any,
        composer: Composer, changed: Int,
    ) = composer.compose {
        DropdownMenu(expanded, onDismissRequest as () -> Unit, modifier ?: Modifier) { invokeScoped(content, this, currentComposer) }
    }
}
