/*
 * Shows a workout's map, either as a full screen or as a panel inside another screen.
 * WorkoutMapScreen loads the workout through a ShowWorkoutViewModel and places WorkoutMapContent
 * under a top bar that can offer the colouring menu. WorkoutMapContent asks the same model for the
 * map state of the workout, draws RouteMap from it and passes that state on to the caller's
 * content as its receiver. The model is requested under the key show_ plus the workout id, so
 * within one view-model store the screen and the panel of a workout get the same model. The
 * remaining functions hand other screens the shared lambda classes under other names.
 */
package de.quavotix.fitness.ui.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.quavotix.fitness.data.WorkoutData
import de.quavotix.fitness.ui.restartGroup
import de.quavotix.fitness.ui.scoped
import de.quavotix.fitness.ui.workout.diagram.AbstractSampleConverter
import de.quavotix.fitness.ui.workout.diagram.ConverterManager
import de.quavotix.fitness.ui.workout.show.ShowWorkoutViewModel

/** How the route line is coloured: plain, or by the values of one converter. */
sealed interface WorkoutMapColoring {
    /**
     * Draws the route as one plain line.
     */
    data object None : WorkoutMapColoring

    /**
     * Colours each route segment by this converter's values, scaled between their minimum and
     * maximum.
     */
    data class ByConverter(val converter: AbstractSampleConverter) : WorkoutMapColoring
}

/** What a map's content panel sees: the workout, the colouring and the selected sample. */
class WorkoutMapContentState(val data: WorkoutData) {
    /**
     * Starts as None; RouteMap reads it and showRoute treats anything but ByConverter as plain.
     */
    val coloring: MutableState<Any?> = mutableStateOf(WorkoutMapColoring.None)
    /**
     * Holds the selected RouteSample, or null for none; RouteMap casts it back to RouteSample?.
     */
    val selected: MutableState<Any?> = mutableStateOf(null)
}

/** The colouring button's icon. */
object WorkoutMapScreenKt {
    /**
     * The icon's content description is the fixed English text "Coloring".
     */
    val coloringMenuIcon = composableLambdaInstance(-2086734473, false, @Composable { Icon(Icons.Filled.MoreVert, "Coloring") })
}

// The same lambda bodies under the names other screens know them by.
@Suppress("UNCHECKED_CAST")
fun StateSetter(id: Int, state: MutableState<*>) = WorkoutMapScreenLambda3(id, state as MutableState<Any?>)

/**
 * Builds the same class as StateSetter, for a text-field state.
 */
@Suppress("UNCHECKED_CAST")
fun StateCallback(id: Int, state: MutableState<TextFieldValue>) = WorkoutMapScreenLambda3(id, state as MutableState<Any?>)

/**
 * The two states come first and the id last, unlike the other builders.
 */
@Suppress("UNCHECKED_CAST")
fun TextFieldChangeHandler(state: MutableState<*>, state2: MutableState<*>, id: Int) =
    WorkoutMapScreenStateSetter(state as MutableState<Any?>, state2 as MutableState<Any?>, id)

/**
 * The String callback is widened to take Any? with an unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
fun CallbackInvoker(function: (String) -> Unit, id: Int) = WorkoutMapScreenLambda14(function as (Any?) -> Unit, id)

/**
 * The model is requested under the key show_ plus the workout id; the factory runs only when no
 * model exists under that key yet, so the id argument takes effect only for the caller that
 * creates it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showWorkoutModel(workoutId: Long, id: Int): ShowWorkoutViewModel {
    val context = LocalContext.current
    return viewModel(
        key = "show_$workoutId",
        factory = viewModelFactory { initializer(WorkoutMapScreenLambda18(context, workoutId, id) as CreationExtras.() -> ShowWorkoutViewModel) },
    )
}

/**
 * Used in place of a null content, so the map is drawn with nothing below it.
 */
private val noContent: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

/**
 * A workout's map on its own screen (compiled form; WorkoutMapScreenLambda19 recomposes it):
 * with [coloringMenu] the top bar offers the colouring, [content] is drawn below the map.
 */
fun WorkoutMapScreen(
    workoutId: Long, onBack: () -> Unit, coloringMenu: Boolean, content: Function3<Any?, Any?, Any?, Unit>?,
    composer: Composer, changed: Int, defaults: Int,
) = composer.restartGroup(-1543036471, WorkoutMapScreenLambda19(workoutId, onBack, coloringMenu, content ?: noContent, changed, defaults)) {
    // The context feeds the ConverterManager behind the colouring menu.
    val context = LocalContext.current
    // The title and the map stay empty until the model's data flow delivers a workout.
    val model = showWorkoutModel(workoutId, 3)
    val data = model.data.collectAsState().value
    // The menu's open flag, typed Any? so it fits the state-setting lambda classes.
    val expanded = remember { mutableStateOf<Any?>(false) }
    // The title is empty while the workout loads.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(data?.let { model.typeTitle(it) } ?: "") },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            actions = {
                if (coloringMenu && data != null) {
                    // The colouring menu is offered only when the caller asks for it and the
                    // workout has loaded; its choice goes into the colouring of
                    // model.mapState(data).
                    scoped<RowScope>(WorkoutMapScreenLambda8(expanded, ConverterManager(context), model.mapState(data).coloring))()
                }
            },
        )
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // On its own screen the map is interactive and needs no click action.
            if (data != null) WorkoutMapContent(data, {}, true, content ?: noContent, currentComposer, 0)
        }
    }
}

/** The map of [data] with [content] below it (compiled form; WorkoutMapScreenLambda2 id 0 recomposes it). */
fun WorkoutMapContent(
    data: WorkoutData, onClick: () -> Unit, interactive: Boolean, content: Function3<Any?, Any?, Any?, Unit>,
    composer: Composer, changed: Int,
) = composer.restartGroup(-306417284, WorkoutMapScreenLambda2(data, onClick, interactive, content, changed, 0)) {
    // Taking the state from the model, rather than creating it here, lets the caller's content and
    // the top bar's menu work on the state the model holds.
    val state = showWorkoutModel(data.workout.id, 4).mapState(data)
    // Interactive maps fill the screen and give the map all height the content leaves; otherwise
    // the map is a 200 dp tall strip that runs onClick when tapped.
    Column(if (interactive) Modifier.fillMaxSize() else Modifier) {
        val size = Modifier.fillMaxWidth().semantics { contentDescription = "Map" }
        Box(size.then(if (interactive) Modifier.weight(1f) else Modifier.height(200.dp).clickable(onClick = onClick))) {
            RouteMap(state, interactive)
        }
        // The caller's content runs with the map state as its receiver, so it can read or change
        // the colouring and the selected sample.
        scoped<WorkoutMapContentState>(content)(state)
    }
}

/** The colouring choices: none, then one per converter (compiled form). */
fun ColoringMenuItems(converterManager: ConverterManager, onSelect: (WorkoutMapColoring) -> Unit, composer: Composer, changed: Int): Unit =
    composer.restartGroup(1208170431, { c: Composer, _: Int -> ColoringMenuItems(converterManager, onSelect, c, changed or 1) }) {
        // The cast lets the Any?-typed lambda class call onSelect; the restart lambda above calls
        // this function again with bit 1 set in changed.
        @Suppress("UNCHECKED_CAST")
        val select = onSelect as (Any?) -> Unit
        // "None" always comes first; then each converter adds an entry labelled by
        // WorkoutMapLambda2 variant 26, which selects colouring by that converter.
        DropdownMenuItem(text = { Text("None") }, onClick = WorkoutMapScreenLambda14(select, 0))
        // One entry per converter, in the manager's order.
        converterManager.converters.forEach { converter ->
            DropdownMenuItem(text = { Text(WorkoutMapLambda2(26).invoke(converter) as String) }, onClick = { select(WorkoutMapColoring.ByConverter(converter)) })
        }
    }
