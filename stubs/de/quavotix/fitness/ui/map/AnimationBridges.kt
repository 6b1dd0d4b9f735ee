// stubs/: AnimatedContentTransitionScope.using (a member of the scope in compose-animation 1.11), as the
// app's compiled code calls it on a ContentTransform outside that scope.
@file:JvmName("AnimationBridges")

package de.quavotix.fitness.ui.map

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform

/**
 * This returns a new ContentTransform, while the real one sets sizeTransform on this and returns
 * it.
 */
infix fun ContentTransform.using(sizeTransform: SizeTransform?) =
    ContentTransform(targetContentEnter, initialContentExit, targetContentZIndex, sizeTransform)
