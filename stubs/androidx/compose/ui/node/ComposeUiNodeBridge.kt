// stubs/: the layout-node factory and setters (Kotlin-internal ComposeUiNode.Companion of compose-ui 1.11)
// that the app's inlined Column/Row/Box code passes on; read through their JVM-public form.
@file:JvmName("ComposeUiNodeBridges")

package androidx.compose.ui.node

typealias ComposeUiNode = ComposeUiNodeBridge

@Suppress("UNCHECKED_CAST")
object ComposeUiNodeBridge {
    val Companion get() = this
    private val real = Class.forName("androidx.compose.ui.node.ComposeUiNode").getField("Companion").get(null)
    private fun value(name: String): Any = real.javaClass.getMethod(name).invoke(real)

    val Constructor = value("getConstructor") as () -> Any
    val SetMeasurePolicy = value("getSetMeasurePolicy") as Function2<*, Any?, Unit>
    val SetResolvedCompositionLocals = value("getSetResolvedCompositionLocals") as Function2<*, Any?, Unit>
    val SetCompositeKeyHash = value("getSetCompositeKeyHash") as Function2<*, Any?, Unit>
    val SetModifier = value("getSetModifier") as Function2<*, Any?, Unit>
    val ApplyOnDeactivatedNodeAssertion = value("getApplyOnDeactivatedNodeAssertion") as Function1<*, Unit>
}
