// stubs/: compose-ui's internal focus state class, as the first commit casts to it.
package androidx.compose.ui.focus

typealias FocusStateImpl = FocusState
