/*
 * Hands input to handler.handle and discards whatever it returns.
 */
package app.core

suspend fun repositoryTask(
    handler: TaskHandler,
    input: TaskInput,
) {
    handler.handle(input)
}
