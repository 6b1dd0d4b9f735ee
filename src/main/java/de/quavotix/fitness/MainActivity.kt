/*
 * Starts the single activity and builds the navigation graph that maps each Route to its screen.
 * onCreate draws App inside FitoTrackTheme. App creates the nav controller, starts at the
 * dashboard, and gives each screen either the controller or a callback that pops one entry. Route
 * arguments such as ids are read back with toRoute inside each destination. showWorkout opens a
 * workout using navigation options supplied by WorkoutMapLambda2(16).
 */
package de.quavotix.fitness

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import de.quavotix.fitness.ui.ImportHandlerLambda15
import de.quavotix.fitness.ui.dashboard.DashboardScreen
import de.quavotix.fitness.ui.map.WorkoutMapLambda2
import de.quavotix.fitness.ui.map.WorkoutMapScreen
import de.quavotix.fitness.ui.navigation.Route
import de.quavotix.fitness.ui.record.RecordingScreen
import de.quavotix.fitness.ui.settings.AboutScreen
import de.quavotix.fitness.ui.settings.BackupSettingsScreen
import de.quavotix.fitness.ui.settings.SettingsScreen
import de.quavotix.fitness.ui.settings.VoiceAnnouncementsScreen
import de.quavotix.fitness.ui.settings.interval.EditIntervalSetScreen
import de.quavotix.fitness.ui.settings.interval.IntervalSetsScreen
import de.quavotix.fitness.ui.settings.workout_type.EditWorkoutTypeScreen
import de.quavotix.fitness.ui.settings.workout_type.WorkoutTypesScreen
import de.quavotix.fitness.ui.theme.FitoTrackTheme
import de.quavotix.fitness.ui.theme.ThemeLambda0
import de.quavotix.fitness.ui.workout.ShareWorkoutScreen
import de.quavotix.fitness.ui.workout.enter.EnterWorkoutScreen
import de.quavotix.fitness.ui.workout.show.ShowWorkoutScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // App is wrapped as a composable lambda and handed to FitoTrackTheme through ThemeLambda0,
        // so every screen is drawn inside the theme.
        val app = composableLambdaInstance(-1017203112, true, @Composable { App() })
        setContent { FitoTrackTheme(composableLambdaInstance(1873262935, true, ThemeLambda0(app)), currentComposer, 0) }
    }
}

/**
 * A function on the animated content scope of a back stack entry that yields an enter or exit
 * transition of type T.
 */
private typealias Transition<T> = AnimatedContentTransitionScope<NavBackStackEntry>.() -> T

/**
 * Builds a transition lambda that calls WorkoutMapLambda2 with the given selector and casts its
 * result to T; each call site picks T to match the NavHost parameter it fills.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> transition(classId: Int): Transition<T> = { WorkoutMapLambda2(classId).invoke(this) as T }

@Suppress("UNCHECKED_CAST")
@Composable
fun App() {
    val nav = rememberNavController()
    // Pops a single back stack entry; passed to every screen that only needs to go back.
    val back: () -> Unit = { nav.popBackStack() }
    // The four transitions use four different selector values, one each for enter, exit, pop-enter
    // and pop-exit.
    NavHost(
        nav, startDestination = Route.Dashboard,
        enterTransition = transition<EnterTransition>(10), exitTransition = transition<ExitTransition>(11),
        popEnterTransition = transition<EnterTransition>(12), popExitTransition = transition<ExitTransition>(13),
    ) {
        composable<Route.Dashboard> { DashboardScreen(nav) }
        composable<Route.Record> { RecordingScreen(it.toRoute<Route.Record>().workoutTypeId, nav) }
        composable<Route.EnterWorkout> {
            val id = it.toRoute<Route.EnterWorkout>().id
            // The save callback receives a string. Empty means nothing to show, so the stack pops
            // back to the dashboard and keeps it (inclusive is false). Otherwise the string is
            // parsed as the saved workout's id, for example "42" opens workout 42 through
            // showWorkout.
            EnterWorkoutScreen(id, back, { saved ->
                if (saved.isEmpty()) nav.popBackStack(Route.Dashboard, false) else nav.showWorkout(saved.toLong())
            }, { nav.navigate(Route.WorkoutTypes) })
        }
        composable<Route.ShowWorkout> { ShowWorkoutScreen(it.toRoute<Route.ShowWorkout>().id, nav) }
        composable<Route.ShowWorkoutFullscreenMap> {
            // The fullscreen map gets true and no diagram handler.
            WorkoutMapScreen(it.toRoute<Route.ShowWorkoutFullscreenMap>().id, back, true, null, currentComposer, 0, 8)
        }
        composable<Route.ShowWorkoutMapDiagram> {
            val route = it.toRoute<Route.ShowWorkoutMapDiagram>()
            // The diagram map gets false and a handler built from the route's diagramType, cast to
            // a three-argument function.
            WorkoutMapScreen(route.id, back, false, ImportHandlerLambda15(10, route.diagramType) as (Any?, Any?, Any?) -> Unit, currentComposer, 0, 0)
        }
        composable<Route.ShareWorkout> { ShareWorkoutScreen(it.toRoute<Route.ShareWorkout>().id, back) }
        composable<Route.Settings> { SettingsScreen(nav) }
        composable<Route.About> { AboutScreen(back) }
        composable<Route.BackupSettings> { BackupSettingsScreen(back) }
        composable<Route.VoiceAnnouncementsSettings> { VoiceAnnouncementsScreen(back) }
        composable<Route.WorkoutTypes> { WorkoutTypesScreen(nav) }
        composable<Route.EditWorkoutType> { EditWorkoutTypeScreen(it.toRoute<Route.EditWorkoutType>().id, back) }
        composable<Route.IntervalSets> { IntervalSetsScreen(nav) }
        composable<Route.EditIntervalSet> { EditIntervalSetScreen(it.toRoute<Route.EditIntervalSet>().id, back) }
    }
}

/** Opens a saved workout with the dashboard below it. */
@Suppress("UNCHECKED_CAST")
fun NavHostController.showWorkout(id: Long) =
    navigate(Route.ShowWorkout(id), WorkoutMapLambda2(16) as androidx.navigation.NavOptionsBuilder.() -> Unit)
