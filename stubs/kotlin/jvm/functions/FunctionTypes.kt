// stubs/: the app's compiled code imports kotlin.jvm.functions.Function0..3 (the JVM names of Kotlin's function
// types); Kotlin 2.2 treats such an import as a type apart from () -> R, so the names stand for the types.
@file:JvmName("FunctionTypes")

package kotlin.jvm.functions

typealias Function0<R> = () -> R
typealias Function1<P1, R> = (P1) -> R
typealias Function2<P1, P2, R> = (P1, P2) -> R
typealias Function3<P1, P2, P3, R> = (P1, P2, P3) -> R
