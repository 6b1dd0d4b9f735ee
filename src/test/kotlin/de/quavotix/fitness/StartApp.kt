package de.quavotix.fitness

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The host's part of a start: launches MainActivity under Robolectric and prints what its first screen shows. */
@RunWith(AndroidJUnit4::class)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waits for composition to settle; otherwise the printed tree may still be incomplete.
        rule.waitForIdle()
        // Int.MAX_VALUE prints every depth of the unmerged tree, so no nested node is left out.
        println(rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    }
}
