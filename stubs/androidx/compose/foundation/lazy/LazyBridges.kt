// stubs/: foundation's internal lazy item scope, as the app's compiled code casts to it.
package androidx.compose.foundation.lazy

typealias LazyItemScopeImpl = LazyItemScope
