// stubs/: kotlin.math.MathKt as the first commit uses it: R8 put the getter of Icons.Filled.Add there.
package kotlin.math

typealias MathKt = androidx.compose.material.icons.MathBridge
