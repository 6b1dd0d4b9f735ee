/*
 * Holds reusable composable lambdas for a workout-sharing screen: a title, a back icon, a share
 * icon and an empty slot. Each is created once when the file loads, with a fixed integer key and
 * the tracked flag off. The share icon builds its vector on first composition, caches it in the
 * file-level share variable, and reuses it on every later composition.
 */
package de.quavotix.fitness.ui.workout

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.quavotix.fitness.R

// Share icon vector, built once on first use and reused afterwards
private var share: ImageVector? = null

@JvmField
val shareTitle: ComposableLambda =
    composableLambdaInstance(-1659205067, false, ComposableSingletonsShareWorkoutScreenKtLambda0(0))

@JvmField
val backIcon: ComposableLambda =
    composableLambdaInstance(-760268075, false, ComposableSingletonsShareWorkoutScreenKtLambda0(29))

@JvmField
val shareIcon: ComposableLambda = composableLambdaInstance(-1865094142, false, @Composable {
    // Null only until the first composition has built the vector.
    var imageVector = share
    if (imageVector == null) {
        // The 24 dp size matches the 24-unit viewport, so one path unit is one dp at default size;
        // autoMirror false keeps the icon unflipped in right-to-left layouts.
        val builder = ImageVector.Builder(
            name = "Filled.Share",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        )
        val pathBuilder = PathBuilder()
        // Relative commands offset from the previous end point, and reflective curves mirror the
        // prior control point, so later coordinates are not absolute positions.
        pathBuilder.moveTo(18f, 16.08f)
        pathBuilder.curveToRelative(-0.76f, 0f, -1.44f, 0.3f, -1.96f, 0.77f)
        pathBuilder.lineTo(8.91f, 12.7f)
        pathBuilder.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
        pathBuilder.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
        pathBuilder.lineToRelative(7.05f, -4.11f)
        pathBuilder.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
        pathBuilder.curveToRelative(1.66f, 0f, 3f, -1.34f, 3f, -3f)
        pathBuilder.reflectiveCurveToRelative(-1.34f, -3f, -3f, -3f)
        pathBuilder.reflectiveCurveToRelative(-3f, 1.34f, -3f, 3f)
        pathBuilder.curveToRelative(0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
        pathBuilder.lineTo(8.04f, 9.81f)
        pathBuilder.curveTo(7.5f, 9.31f, 6.79f, 9f, 6f, 9f)
        pathBuilder.curveToRelative(-1.66f, 0f, -3f, 1.34f, -3f, 3f)
        pathBuilder.reflectiveCurveToRelative(1.34f, 3f, 3f, 3f)
        pathBuilder.curveToRelative(0.79f, 0f, 1.5f, -0.31f, 2.04f, -0.81f)
        pathBuilder.lineToRelative(7.12f, 4.16f)
        pathBuilder.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
        pathBuilder.curveToRelative(0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
        pathBuilder.curveToRelative(1.61f, 0f, 2.92f, -1.31f, 2.92f, -2.92f)
        pathBuilder.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f)
        pathBuilder.close()
        // The black fill is overridden by Icon's default tint, the local content color.
        builder.addPath(pathBuilder.nodes, fill = SolidColor(Color.Black))
        imageVector = builder.build()
        // Caching here lets later compositions skip rebuilding the path.
        share = imageVector
    }
    // The share string resource gives the accessibility description.
    Icon(
        imageVector,
        stringResource(R.string.share)
    )
})

@JvmField
val emptyContent: ComposableLambda = composableLambdaInstance(-1631878848, false, @Composable {
})
