/*
 * Adapts a ContentSource to a suspend function of a CoroutineScope, and the scope goes unused.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class SourceLoadAction(val source: ContentSource) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return source.load()
    }
}
