/*
 * Covers the first-start path on the dashboard. Dismissing the welcome dialog, then choosing a
 * workout type on the start sheet and checking after an activity recreate that the welcome stays
 * gone and the chosen type persists. It also checks that an inserted walking workout is listed and
 * opens with its distance.
 */
package de.quavotix.fitness.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.quavotix.fitness.Instance
import de.quavotix.fitness.MainActivity
import de.quavotix.fitness.data.Workout
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DashboardTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartTypeChoiceAndWorkoutList() {
        rule.onNodeWithText("Welcome to FitoTrack").assertExists()
        rule.onNodeWithText("Ignore").performClick()
        rule.onNodeWithText("Welcome to FitoTrack").assertDoesNotExist()

        rule.onNodeWithContentDescription("Add").performClick()
        rule.onNodeWithText("Start Running").assertExists()
        // The start sheet defaults to Running, and picking Cycling changes the start button's
        // label.
        rule.onNodeWithText("Workout type: Running").performClick()
        rule.onNodeWithText("Cycling").performClick()
        rule.onNodeWithText("Start Cycling").assertExists()

        val db = Instance.getInstance(rule.activity).db
        db.insertWorkout(Workout(workoutTypeId = "walking", start = 1_700_000_000_000, end = 1_700_003_600_000, duration = 3_600_000, length = 5000.0), emptyList())
        // Recreating the activity makes the list load the workout inserted straight into the
        // database. It also shows that the dismissed welcome and the Cycling choice survive a
        // restart.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Welcome to FitoTrack").assertDoesNotExist()
        rule.onNodeWithContentDescription("Add").performClick()
        rule.onNodeWithText("Start Cycling").assertExists()
        rule.onNodeWithText("Walking").performClick()
        // A length of 5000 metres is shown as "5.00 km" on the detail screen.
        rule.onNodeWithText("5.00 km").assertExists()
        rule.onNodeWithText("Workout type: Walking").assertExists()
    }
}
