/*
 * Suspends until engine.flush() returns and passes on any exception it throws.
 */
package app.core

internal suspend fun flushCall(engine: FlushableFlow) {
  engine.flush()
}
