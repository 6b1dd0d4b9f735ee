// stubs/: names in package kotlin that R8 used as hosts for Compose code in the app:
// UnsignedKt.painterResource (compose-ui), LazyKt__LazyJVMKt._close (the cached Icons.Filled.Close) and
// kotlin.math.MathKt.getAdd() (Icons.Filled.Add). Only the names are here (compiled with
// -Xallow-kotlin-package); the objects they stand for live beside their libraries, since classes in package
// kotlin are loaded outside Robolectric's sandbox and must not reach androidx classes.
@file:Suppress("ClassName")

package kotlin

typealias UnsignedKt = androidx.compose.ui.res.UnsignedBridge
typealias LazyKt__LazyJVMKt = androidx.compose.material.icons.LazyJvmBridge
