/*
 * Suspends until the observer's source finishes its observe call.
 */
package app.core

private suspend fun CodeObserver.observeCode() {
        source.observe()
    }
