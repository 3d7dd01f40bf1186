/*
 * Iterates the non-null entries of source.items in order: computeNext skips null slots, then sets
 * state 1 with nextValue, or state 2 once the array is exhausted.
 */
package app.core

class ArrayMapValueIterator(@JvmField val source: ObjectArrayList) : StepIterator() {
    @JvmField
    var index: Int = -1

    override fun computeNext() {
        do {
            index++
        } while (index < source.items.size && source.items[index] == null)
        if (index >= source.items.size) {
            // 2: no further elements
            state = 2
        } else {
            nextValue = source.items[index]
            // 1: nextValue holds the next element
            state = 1
        }
    }
}
