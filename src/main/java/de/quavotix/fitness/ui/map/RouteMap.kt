/*
 * Builds mapsforge map views and draws a workout route onto them. newMapView picks tiles from the
 * preferences: every .map file in the chosen offline folder, else tiles downloaded from the tile
 * server, else none. showRoute swaps out the layers it added on the previous call, tracked per
 * view in routeLayers, so repeated updates redraw the route rather than stacking it. RouteMap ties
 * both into Compose: the view is created once, redrawn on every update with the state's colouring
 * and selected sample, and removed from routeLayers when released.
 */
package de.quavotix.fitness.ui.map

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.documentfile.provider.DocumentFile
import de.quavotix.fitness.Instance
import de.quavotix.fitness.data.RouteSample
import org.mapsforge.core.graphics.Style
import org.mapsforge.core.model.LatLong
import org.mapsforge.core.model.MapPosition
import org.mapsforge.map.android.graphics.AndroidGraphicFactory
import org.mapsforge.map.android.util.AndroidUtil
import org.mapsforge.map.android.view.MapView
import org.mapsforge.map.layer.Layer
import org.mapsforge.map.layer.download.TileDownloadLayer
import org.mapsforge.map.layer.download.tilesource.OnlineTileSource
import org.mapsforge.map.layer.overlay.FixedPixelCircle
import org.mapsforge.map.layer.overlay.Polyline
import org.mapsforge.map.layer.renderer.TileRendererLayer
import org.mapsforge.map.reader.MapFile
import org.mapsforge.map.rendertheme.internal.MapsforgeThemes
import java.io.FileInputStream

/** A mapsforge map with the tiles the settings name: the offline map folder, else the online tile server. */
fun newMapView(context: Context): MapView {
    // The graphic factory must exist before AndroidGraphicFactory.INSTANCE is used below and in
    // showRoute; it is given the application context.
    AndroidGraphicFactory.createInstance(context.applicationContext as Application)
    val map = MapView(context)
    val preferences = Instance.getInstance(context).preferences
    // One tile cache, named tiles, serves whichever tile layer is added, sized from the display's
    // tile size and the frame buffer's overdraw factor.
    val cache = AndroidUtil.createTileCache(context, "tiles", map.model.displayModel.tileSize, 1f, map.model.frameBufferModel.overdrawFactor)
    val folder = preferences.getString("offlineMapDirectoryName", null)
    val server = preferences.getString("tileServer", null)
    // The offline folder wins whenever it is set, even if it holds no .map files; the tile server
    // is then ignored. With neither set the map has no tile layer.
    if (folder != null) {
        // Files are chosen by a .map name suffix, and each one gets its own renderer layer with
        // the default theme, read through a read-only file descriptor.
        DocumentFile.fromTreeUri(context, Uri.parse(folder))?.listFiles()?.filter { it.name?.endsWith(".map") == true }?.forEach { file ->
            val input = FileInputStream(context.contentResolver.openFileDescriptor(file.uri, "r")!!.fileDescriptor)
            val layer = TileRendererLayer(cache, MapFile(input), map.model.mapViewPosition, AndroidGraphicFactory.INSTANCE)
            layer.setXmlRenderTheme(MapsforgeThemes.DEFAULT)
            map.layerManager.layers.add(layer)
        }
    } else if (server != null) {
        val uri = Uri.parse(server)
        // Uri.port is -1 when the address names no port, so the port falls back to 443 for https
        // and 80 for anything else.
        val source = OnlineTileSource(arrayOf(uri.host), if (uri.port > 0) uri.port else if (uri.scheme == "https") 443 else 80)
        // The base URL is the path with exactly one trailing slash: /tiles and /tiles/ both give
        // /tiles/, no path gives /. Tiles are PNG, zoom 0 to 18.
        source.setName("tiles").setAlpha(false).setBaseUrl((uri.path ?: "").trimEnd('/') + "/").setExtension("png")
            .setProtocol(uri.scheme).setZoomLevelMin(0).setZoomLevelMax(18)
        val layer = TileDownloadLayer(cache, map.model.mapViewPosition, source, AndroidGraphicFactory.INSTANCE)
        map.layerManager.layers.add(layer)
        layer.onResume() // starts its download threads; destroyAll() at release finishes them
    }
    return map
}

/**
 * Remembers, per map view, the layers showRoute added so the next call can remove exactly those;
 * RouteMap drops a view's entry when the view is released.
 */
private val routeLayers = HashMap<MapView, MutableList<Layer>>()

/** Draws [samples] as a line, coloured by [coloring], with [selected] marked. */
fun MapView.showRoute(samples: List<RouteSample>, coloring: Any?, selected: RouteSample?) {
    // Previous route layers are removed before the new ones are built, so each call leaves only
    // one route on the map.
    val layers = routeLayers.getOrPut(this) { ArrayList() }
    layers.forEach { layerManager.layers.remove(it) }
    layers.clear()
    // Anything but ByConverter, including None and null, draws the whole route as one blue line.
    val converter = (coloring as? WorkoutMapColoring.ByConverter)?.converter
    if (converter == null) {
        layers.add(line(samples, 0xFF1565C0.toInt()))
    } else {
        // Missing values count as 0. range is max minus min, or 1 when all values are equal, so
        // the division below never divides by zero.
        val values = samples.map { converter.value(it) ?: 0.0 }
        val min = values.minOrNull() ?: 0.0
        val range = ((values.maxOrNull() ?: 0.0) - min).takeIf { it > 0 } ?: 1.0
        // n samples give n−1 segments, each coloured by the value at its end point: blue at the
        // minimum, red at the maximum. With values 2, 4, 6, min is 2 and range 4; the segment
        // ending at 4 gets share 0.5, rgb(127, 0, 127), and the one ending at 6 gets share 1, pure
        // red.
        samples.zipWithNext().forEachIndexed { i, pair ->
            val share = ((values[i + 1] - min) / range).toFloat()
            layers.add(line(pair.toList(), android.graphics.Color.rgb((255 * share).toInt(), 0, (255 * (1 - share)).toInt())))
        }
    }
    // The selected sample is marked with a red circle of 10 px radius that keeps its size at every
    // zoom.
    if (selected != null) {
        val paint = AndroidGraphicFactory.INSTANCE.createPaint().apply { color = 0xFFD32F2F.toInt() }
        layers.add(FixedPixelCircle(LatLong(selected.lat, selected.lon), 10f, paint, null))
    }
    // Layers are added after the tile layers and the marker after the lines, so the marker is
    // drawn over the route.
    layers.forEach { layerManager.layers.add(it) }
    // Each update recentres on the middle sample at zoom 15, e.g. index 2 of 5 samples; with no
    // samples the position stays as it is.
    samples.getOrNull(samples.size / 2)?.let { model.mapViewPosition.mapPosition = MapPosition(LatLong(it.lat, it.lon), 15.toByte()) }
}

/**
 * Every route line uses an 8 px stroke; only the colour differs.
 */
private fun line(samples: List<RouteSample>, color: Int): Polyline {
    val paint = AndroidGraphicFactory.INSTANCE.createPaint().apply {
        this.color = color
        strokeWidth = 8f
        setStyle(Style.STROKE)
    }
    return Polyline(paint, AndroidGraphicFactory.INSTANCE).apply { setPoints(samples.map { LatLong(it.lat, it.lon) }) }
}

/**
 * The unchecked cast lets the view-releasing lambda class be called as a (MapView) -> Unit.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RouteMap(state: WorkoutMapContentState, interactive: Boolean) {
    // Reading both values during composition subscribes this function to them, so a new colouring
    // or selection recomposes it and reruns update. Releasing a view removes its routeLayers entry
    // before handing the view to WorkoutMapLambda2 variant 0.
    val coloring = state.coloring.value
    val selected = state.selected.value as RouteSample?
    AndroidView(
        factory = { newMapView(it).apply { isClickable = interactive } },
        modifier = Modifier.fillMaxSize(),
        onRelease = { map: MapView -> routeLayers.remove(map); (WorkoutMapLambda2(0) as (MapView) -> Unit)(map) },
        update = { it.showRoute(state.data.samples, coloring, selected) },
    )
}
