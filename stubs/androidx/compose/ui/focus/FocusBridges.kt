// stubs/: compose-ui's internal focus state class, as the app's compiled code casts to it.
package androidx.compose.ui.focus

typealias FocusStateImpl = FocusState
