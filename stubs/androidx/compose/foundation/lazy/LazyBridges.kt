// stubs/: foundation's internal lazy item scope, as the first commit casts to it.
package androidx.compose.foundation.lazy

typealias LazyItemScopeImpl = LazyItemScope
