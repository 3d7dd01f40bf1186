/*
 * Splits input.text into the ranges that lie between separators found by input.finder, and yields
 * them lazily. advance computes one range ahead and caches it in current. state is -1 when nothing
 * is cached, 1 when a range is waiting and 0 when iteration is finished.
 */
package app.core

import java.util.NoSuchElementException

class MatchSequenceIterator(
    private val input: StringMatchInput
) : Iterator<IntRange> {
    private var state = -1
    private var nextStart: Int = input.startIndex.coerceIn(0, input.text.length)
    private var nextSearch: Int = nextStart
    private var current: IntRange? = null
    private var matchCount = 0

    private fun advance() {
        if (nextSearch < 0) {
            state = 0 // Done
            current = null
            return
        }

        // Check max limit
        val limit = input.limit
        // Once limit ranges have been counted, the rest of the text becomes the final range; with
        // limit 2 there is one split and then the tail. A limit of 0 or less means there is no
        // cap.
        if (limit > 0 && ++matchCount >= limit || nextSearch > input.text.length) {
            current = IntRange(nextStart, input.text.lastIndex)
            nextSearch = -1
        } else {
            val pair = input.finder(input.text, nextSearch)
            if (pair == null) {
                current = IntRange(nextStart, input.text.lastIndex)
                nextSearch = -1
            } else {
                val (index, length) = pair
                // finder returns the index and length of the next separator; this range ends just
                // before it, and the next range starts right after it.
                current = nextStart until index
                nextStart = index + length
                // Prevent infinite loop on empty matches
                nextSearch = nextStart + if (length == 0) 1 else 0
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) advance()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) advance()
        if (state == 0) throw NoSuchElementException()
        val result = current as IntRange
        current = null
        state = -1
        return result
    }
}
