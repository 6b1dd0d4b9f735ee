// stubs/: kotlin.math.MathKt as the app's compiled code uses it: R8 put the getter of Icons.Filled.Add there.
package kotlin.math

typealias MathKt = androidx.compose.material.icons.MathBridge
